/*
 * A form screen that creates, customizes or edits a food, chosen by the CustomizeFoodArgs subtype
 * it receives. User input flows one way: text fields, image picking, dialog buttons and results
 * from SaveFoodOrRecipeFragment become CustomizeFoodAction values handed to postAction. The view
 * model answers in two ways: one-off CustomizeFoodCommand values, handled in renderCommand, and a
 * CustomizeFoodUiState stream that setViews redraws from while the view is STARTED.
 * CustomizeFoodFormManager is shared state between the two: setupForm binds it to the input
 * layouts, commands drive its validation and population, and onDestroy releases it.
 */
package com.velrodor.feature.customize_meal.food

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrodor.R
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory
import com.velrodor.base.datasource.model.recipe.NetworkRecipeCategory
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.inputText
import com.velrodor.base.extension.requireAutoComplete
import com.velrodor.base.extension.requireEditText
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.extension.textChanges
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.view.imageselector.ImageSelectorView
import com.velrodor.base.ui.view.toolbar.CustomToolbar
import com.velrodor.base.util.getAsFile
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.permission.galleryAndCameraPermissions
import com.velrodor.databinding.FragmentCustomizeFoodBinding
import com.velrodor.feature.addingredient.adapter.AddIngredientCategoryAdapter
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.customize_meal.food.interaction.CustomizeFoodAction
import com.velrodor.feature.customize_meal.food.interaction.CustomizeFoodCommand
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodUiState
import com.velrodor.feature.customize_meal.food.validation.CustomizeFoodFormManager
import com.velrodor.feature.customize_meal.food.validation.CustomizeFoodInput
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.save_food_or_recipe.SaveFoodOrRecipeFragment
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Screen driven by commands and actions: the base InteractionFragment pairs the binding with the
 * view model so that commands arrive in renderCommand and postAction sends actions back.
 */
internal class CustomizeFoodFragment :
  InteractionFragment<FragmentCustomizeFoodBinding, CustomizeFoodCommand, CustomizeFoodAction, CustomizeFoodViewModel>() {

  /**
   * Receives every action posted from this fragment and supplies the uiState collected in
   * observeUiChanges.
   */
  override val viewModel: CustomizeFoodViewModel by viewModel()
  /**
   * Lives as long as the fragment instance rather than its view: setupForm re-initialises it with
   * the current layouts on each onViewCreated, and it is released only in onDestroy.
   */
  private val formManager: CustomizeFoodFormManager = CustomizeFoodFormManager()

  companion object {
    // Bundle key under which saveResult stores the food title.
    const val ARGS_KEY = "CustomizeFoodFragment_ARGS_KEY"

    // Request key that saveResult publishes under, for whichever fragment listens for this
    // screen's result.
    const val RESULT_KEY = "CustomizeFoodFragment_RESULT_KEY"
  }

  /**
   * Read lazily on first use, so the arguments must be attached by then; requireArguments throws
   * if they are missing.
   */
  val args: CustomizeFoodArgs by lazy {
    CustomizeFoodFragmentArgs.fromBundle(requireArguments()).args
  }

  /**
   * Shared with the hosting activity, so an updated meal plan sent here is visible to other
   * screens of the same activity.
   */
  private val mealPlanActivityViewModel: MealPlanActivityViewModel by activityViewModel()

  /**
   * Registered when the fragment is constructed, as the Activity Result API requires. The picker
   * opens only if every requested permission was granted; any denial ends the flow silently.
   */
  private val permReqLauncher =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
      if (map.values.all { it }) {
        openImagePicker()
      }
    }

  /**
   * The URI is null when the user leaves the picker without choosing, and getAsFile may also yield
   * null; in either case no action is posted.
   */
  private val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
    registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
      uri?.let { u ->
        u.getAsFile(requireContext())?.let {
          postAction(CustomizeFoodAction.OnImageChanged(it))
        }
      }
    }

  override fun inflateBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentCustomizeFoodBinding =
    FragmentCustomizeFoodBinding
      .inflate(inflater, parent, attachToParent)


  /**
   * The setup calls run before observeUiChanges so that the listeners, adapters and form bindings
   * exist before the first state is rendered.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
    setupImageSelector()
    setupForm()
    setupListeners()
    setupDescription()
    setupResultListeners()

    observeUiChanges()
  }

  /**
   * Maps each command from the view model to a single UI effect. The when covers every command
   * type, so adding a command requires handling it here.
   */
  override fun renderCommand(command: CustomizeFoodCommand) {
    when (command) {
      CustomizeFoodCommand.NavigateBack -> findNavController().popBackStack()
      is CustomizeFoodCommand.SaveResult -> saveResult(command.title)
      is CustomizeFoodCommand.RenderValidations -> formManager.renderValidations(
        requireContext(),
        command.validations
      )

      is CustomizeFoodCommand.ShowSnackbar -> errorHandler.makeError(command.message)
      // Form checks run in the form manager; the results come back to this screen as
      // RenderValidations commands.
      CustomizeFoodCommand.ValidateForm -> formManager.validate()
      is CustomizeFoodCommand.PopulateInputs -> formManager.populateInput(
        command.name,
        command.amount,
        command.unit,
        command.note
      )

      is CustomizeFoodCommand.ShowBottomDialog -> showBottomDialog(command.isCustomFood)
      CustomizeFoodCommand.ShowFoodAlert -> showRecipeAlert()
      CustomizeFoodCommand.PopToMacroTracker -> popToMacroTracker()
      CustomizeFoodCommand.PopToMealPlan -> popToMealPLan()
      is CustomizeFoodCommand.NavigateToAddMeal -> navigateToAddMeal(command.args)
      is CustomizeFoodCommand.SaveUpdatesMealPlan -> mealPlanActivityViewModel.sendUpdatedMealPlan(
        null to command.mealPlan
      )

      CustomizeFoodCommand.ShowDialogReplaceCustomizedMeal -> showDialogReplaceCustomizedMeal()
      // The same message resource is shared by meal types; "food" is passed as its format
      // argument.
      CustomizeFoodCommand.ShowSnackbarWithDuplicatedTitle -> errorHandler.makeError(
        getString(
          R.string.custom_meal_must_have_different_name,
          "food"
        )
      )

      is CustomizeFoodCommand.PopulateAmount -> {
        // After the text is replaced, the cursor moves to the end so further typing appends to the
        // new value.
        binding.amount.inputText = command.amount
        binding.amount.requireEditText()
          .setSelection(binding.amount.inputText.length)
      }

      is CustomizeFoodCommand.NavigateToSaveFoodOrRecipeFragment -> navigateToSaveFoodOrRecipeFragment(
        command.args
      )

      CustomizeFoodCommand.ShowNutritionAllZerosWarning -> showNutritionAllZerosWarning()
    }
  }

  /**
   * repeatOnLifecycle stops collecting below STARTED and restarts when the view returns, so
   * setViews runs again with the latest state after the user comes back.
   */
  private fun observeUiChanges() {
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { setViews(it) }
      }
    }
  }

  /**
   * On API 33 and up the typed getParcelable is used; older versions fall back to the untyped call
   * and a safe cast. A missing or wrongly typed parcel gives null, and no action is posted.
   */
  private fun setupResultListeners() {
    setFragmentResultListener(SaveFoodOrRecipeFragment.RESULT_KEY) { _, bundle ->
      val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable(SaveFoodOrRecipeFragment.RESULT, SaveFoodOrRecipeResult::class.java)
      } else {
        @Suppress("DEPRECATION")
        bundle.getParcelable<Parcelable>(SaveFoodOrRecipeFragment.RESULT) as? SaveFoodOrRecipeResult
      }
      result?.let {
        postAction(CustomizeFoodAction.OnSaveResultSelected(it))
      }
    }
  }

  private fun openImagePicker() {
    // Launch the photo picker and let the user choose only images.
    pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
  }

  /**
   * From API 33 the photo picker needs no runtime permission. Below that, the picker opens at once
   * only if galleryAndCameraPermissions are already held; otherwise they are requested, and
   * permReqLauncher opens the picker once every one is granted.
   */
  internal fun openImageSelectorOrAksForPermissions() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      openImagePicker()
    } else {
      if (hasPermissions(galleryAndCameraPermissions.toTypedArray()))
        openImagePicker()
      else
        permReqLauncher.launch(galleryAndCameraPermissions.toTypedArray())
    }
  }

  /**
   * Only CustomizeFoodContext gets the customize text; Create and Edit contexts both fall through
   * to the create text.
   */
  private fun setupDescription() {
    binding.infoText.text =
      when (args) {
        is CustomizeFoodArgs.CustomizeFoodContext -> getString(R.string.customize_food_info)
        else -> getString(R.string.create_food_info)
      }
  }

  private fun setupToolbar() {
    val toolbarCustomize: CustomToolbar = binding.toolbar

    toolbarCustomize
      .onLeftIconClick = {
        findNavController().popBackStack()
      }

    // A new ToolbarSaveAction is built on every tap, with the toolbar and this fragment as its
    // inputs.
    toolbarCustomize
      .onRightIconClick = {
        ToolbarSaveAction(toolbarCustomize, this@CustomizeFoodFragment).invoke()
      }

    // No else branch here, so a new CustomizeFoodArgs subtype will not compile until it is given a
    // title.
    toolbarCustomize.title =
      when (args) {
        is CustomizeFoodArgs.CreateFoodContext -> getString(R.string.create_food)
        is CustomizeFoodArgs.CustomizeFoodContext -> getString(R.string.customize_food)
        is CustomizeFoodArgs.EditFoodContext -> getString(R.string.edit_food)
      }
  }

  private fun setupImageSelector() {
    val imageSelector: ImageSelectorView = binding.imageSelector

    imageSelector.setAddImageButtonText(R.string.add_food_image)
    imageSelector.setOnAddImageClickListener {
      openImageSelectorOrAksForPermissions()
    }

    imageSelector.setOnUpdateImageClickListener {
      openImageSelectorOrAksForPermissions()
    }

    // Placeholder images are not shown as the food's own image
    val existingImageUrl = when (val foodArgs = args) {
      is CustomizeFoodArgs.CreateFoodContext -> null
      is CustomizeFoodArgs.CustomizeFoodContext -> foodArgs.imageUrl?.takeIf { !it.contains("placeholder") }
      is CustomizeFoodArgs.EditFoodContext -> foodArgs.imageUrl?.takeIf { !it.contains("placeholder") }
    }

    // Only a non-null URL that survived the placeholder filter is shown; CreateFoodContext never
    // pre-fills an image.
    existingImageUrl?.let {
      imageSelector.setImage(it)
    }

    // Clearing posts the same action as picking, with null instead of a file, so the view model
    // handles both through one path.
    imageSelector.setOnClearImageClickListener {
      postAction(CustomizeFoodAction.OnImageChanged(null))
    }
  }

  /**
   * Maps every CustomizeFoodInput value to its layout. The exhaustive when makes a new enum value
   * fail to compile until it is mapped here.
   */
  private fun setupForm() {
    val inputToLayoutMap = CustomizeFoodInput.values().associateWith { input ->
      when (input) {
        CustomizeFoodInput.NAME -> binding.name
        CustomizeFoodInput.AMOUNT -> binding.amount
        CustomizeFoodInput.UNITS -> binding.units
        CustomizeFoodInput.NOTES -> binding.notes
        CustomizeFoodInput.CATEGORIES -> binding.categories
      }
    }

    with(formManager) {
      // Every form update is forwarded unchanged as FormUpdated, so form state reaches the view
      // model only through this callback.
      init(
        inputs = inputToLayoutMap,
        onUpdate = { update -> postAction(CustomizeFoodAction.FormUpdated(update)) }
      )

      binding.run {
        // The name, units and notes fields get extra configuration beyond the shared map; name
        // changes are also reported separately as NameUpdated.
        otherInputConfig(name, unitsEditText, notes, onNameUpdated = {
          postAction(CustomizeFoodAction.NameUpdated(it))
        })
      }

    }
  }

  /**
   * Runs on every state emission with a fresh adapter. The drop-down is opened only when the field
   * has text and focus, so suggestions refresh while the user types but do not pop up over an
   * untouched field.
   */
  private fun submitUnits(unitsList: List<String>) {
    val adapter = ArrayAdapter(
      requireContext(),
      R.layout.item_ingredient_suggestion,
      unitsList
    )

    binding.unitsEditText.setAdapter(adapter)
    val editable = binding.unitsEditText.text
    if (editable.isNotEmpty() && binding.unitsEditText.hasFocus()) {
      binding.unitsEditText.showDropDown()
    }
  }

  /**
   * Called for every emitted state, so each step must tolerate repeats with unchanged data.
   */
  internal fun setViews(uiState: CustomizeFoodUiState) {
    submitCategories(uiState.categories, uiState.category)

    binding.errorView.apply {
      setupErrorView(this, uiState.errorMessage)
    }

    binding.progressView.apply {
      setupProgressView(this, uiState.isProgressBarVisible)
    }

    with(binding) {
      val foodInfo = uiState.foodInfo

      // Prevent overwriting of input
      val shouldKeepUnitInputAsIs = units.inputText == uiState.unit
        && units.inputText == foodInfo?.scaling?.baseUnit

      // Example: with the field showing "g", uiState.unit "g" and baseUnit "g", the text is kept.
      // If the user typed "ml" while both are "g", the field is reset to "g". If foodInfo is null,
      // uiState.unit is used, then "".
      if (!shouldKeepUnitInputAsIs) {
        units.inputText = foodInfo?.scaling?.baseUnit ?: uiState.unit ?: ""
      }

      // The nutrients are replaced on every emission.
      nutrientsEditor.nutrients = uiState.nutrients

      // Category and notes are written only when present; null leaves whatever the field already
      // holds.
      uiState.category?.let { categories.inputText = it.name }
      foodInfo?.notes?.let { notes.inputText = it }
    }

    submitUnits(uiState.units)

    // Edit and Create contexts turn the nutrients into editable inputs; CustomizeFoodContext
    // leaves the editor as set above.
    when (args) {
      is CustomizeFoodArgs.EditFoodContext, is CustomizeFoodArgs.CreateFoodContext -> {
        with(binding) {
          nutrientsEditor.setNutrientsAsInputs()
        }
      }

      else -> {
      }
    }
  }

  /**
   * Rebuilds the category suggestions, shows the selected category with its icon, and routes a
   * picked suggestion to its icon.
   */
  private fun submitCategories(
    categoriesItems: List<NetworkIngredientCategory>,
    selectedCategory: NetworkRecipeCategory?
  ) {
    with(binding) {
      val adapter = AddIngredientCategoryAdapter(
        requireContext(),
        R.layout.item_ingredient_suggestion,
        categoriesItems
      )

      categoriesEditText.setAdapter(adapter)
      val editable = categoriesEditText.text
      if (editable.isNotEmpty() && categoriesEditText.hasFocus()) {
        categoriesEditText.showDropDown()
      }

      // setText with filter set to false puts the name in the field without filtering the list or
      // opening the drop-down.
      selectedCategory?.let { category ->
        categories.requireAutoComplete().setText(
          category.name,
          false
        )
        loadCategoryImage(category.coverImage)
      }

      // The position indexes the categoriesItems list captured by this call, which is also the
      // list behind the adapter set above. Each call replaces the listener, so it always matches
      // the current adapter.
      categories.requireAutoComplete().setOnItemClickListener { _, _, position, _ ->
        loadCategoryImage(categoriesItems[position].coverImage)
        categories.requireAutoComplete().clearFocus()
        notes.requireEditText().requestFocus()
      }
    }
  }

  /**
   * Loads the category icon into the categories field's start icon, with a question-mark drawable
   * as placeholder and on error.
   */
  private fun loadCategoryImage(imageUrl: String?) {
    val iconSize = getDimenPixel(R.dimen.category_icon_size)

    Glide.with(this)
      .asBitmap()
      .load(imageUrl)
      .placeholder(R.drawable.ic_question_mark)
      .error(R.drawable.ic_question_mark)
      .into(
        object : CustomTarget<Bitmap>() {
          override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
          ) {
            // The bitmap is scaled to an iconSize square and tinted black with SRC_ATOP, so the
            // icon draws as a black shape that keeps its own transparency.
            val bitmapDrawable = BitmapDrawable(
              requireContext().resources,
              Bitmap.createScaledBitmap(resource, iconSize, iconSize, true)
            )

            bitmapDrawable.colorFilter =
              BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(requireContext(), R.color.black),
                BlendModeCompat.SRC_ATOP
              )
            binding.categories.startIconDrawable = bitmapDrawable
          }

          override fun onLoadFailed(errorDrawable: Drawable?) {
            // The error drawable gets the same black tint so a failed load matches a loaded icon;
            // a null drawable leaves the icon empty.
            errorDrawable?.colorFilter =
              BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(requireContext(), R.color.black),
                BlendModeCompat.SRC_ATOP
              )

            binding.categories.startIconDrawable = errorDrawable
          }

          // Called when Glide clears the request; the placeholder replaces the bitmap drawable
          // that was built from the released resource.
          override fun onLoadCleared(placeholder: Drawable?) {
            binding.categories.startIconDrawable = placeholder
          }
        }
      )
  }

  /**
   * Blank text is filtered out, so clearing a field posts nothing. The debounce sends only the
   * value left after 400 ms (amount) or 100 ms (units) with no typing, and launchIn ties both
   * flows to the view lifecycle.
   */
  private fun setupListeners() {
    with(binding) {
      amount.requireEditText()
        .textChanges()
        .filterNot { it.isNullOrBlank() }
        .debounce(400)
        .onEach { postAction(CustomizeFoodAction.OnAmountChanged(it.toString())) }
        .launchIn(viewLifecycleOwner.lifecycleScope)


      units.requireEditText()
        .textChanges()
        .filterNot { it.isNullOrBlank() }
        .debounce(100)
        .onEach { postAction(CustomizeFoodAction.OnUnitChanged(it.toString())) }
        .launchIn(viewLifecycleOwner.lifecycleScope)
    }
  }

  /**
   * Builds the save options sheet. Its three rows are looked up as nullable views, and the third
   * row stays hidden unless the navigation context is Recipes.
   */
  private fun showBottomDialog(isCustomFood: Boolean) {
    val dialog = BottomSheetDialog(requireContext())
    dialog.setContentView(R.layout.bottomsheet_customize_recipe)
    dialog.setCancelable(true)

    val backCLayout = dialog.findViewById<ConstraintLayout>(R.id.firstOption)
    val replaceCLayout = dialog.findViewById<ConstraintLayout>(R.id.secondOption)
    val replaceText = dialog.findViewById<TextView>(R.id.secondOptionText)
    val mealBuilder = dialog.findViewById<ConstraintLayout>(R.id.thirdOption)
    val title = dialog.findViewById<TextView>(R.id.bs_title)

    mealBuilder?.visibility = View.GONE

    when (args.navigationContext) {
      is NavigationContext.MacroTracker -> {
        // Browsing changes only the title and the second row's label; the actions below depend on
        // isCustomFood, not on browsing.
        if (args.browsingContext) {
          title?.text = getString(R.string.save_mt_bottom_sheet_title_food_browsing)
          replaceText?.text = getString(R.string.save_and_add)
        } else {
          title?.text = getString(R.string.save_mt_bottom_sheet_title_food)
          replaceText?.text = getString(R.string.customize_save_and_replace)
        }

        // For a custom food the first row is hidden, so the second row, which posts
        // OnSaveAndReplaceCustomRecipe, is the visible choice.
        if (isCustomFood) {
          backCLayout?.visibility = View.GONE
          backCLayout?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnSaveCustomRecipe)
          }

          replaceCLayout?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnSaveAndReplaceCustomRecipe)
          }
        } else {
          // For a non-custom food both rows stay visible: save as new, or save as new and update
          // the meal plan.
          backCLayout?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnSaveAsNewRecipe)
          }
          replaceCLayout?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnSaveAsNewRecipeAndUpdateMealPlan)
          }
        }
      }

      is NavigationContext.MealPlan -> {
        // Uses the same actions as the MacroTracker branch; only the title strings differ.
        if (args.browsingContext) {
          title?.text = getString(R.string.save_ml_bottom_sheet_title_food_browsing)
          replaceText?.text = getString(R.string.save_and_add)
        } else {
          title?.text = getString(R.string.save_ml_bottom_sheet_title_food)
          replaceText?.text = getString(R.string.customize_save_and_replace)
        }


        if (isCustomFood) {
          backCLayout?.visibility = View.GONE
          backCLayout?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnSaveCustomRecipe)
          }

          replaceCLayout?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnSaveAndReplaceCustomRecipe)
          }
        } else {
          backCLayout?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnSaveAsNewRecipe)
          }
          replaceCLayout?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnSaveAsNewRecipeAndUpdateMealPlan)
          }
        }
      }

      is NavigationContext.Recipes -> {
        // All three rows are visible here: save, add to meal plan, or add to macro tracker. Only
        // the first row's action depends on isCustomFood.
        title?.text = getString(R.string.save_recipe_bottom_sheet_title_recipe)
        mealBuilder?.visibility = View.VISIBLE
        replaceText?.text = getString(R.string.save_add_to_meal_plan)

        if (isCustomFood) {
          backCLayout?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnSaveCustomRecipe)
          }

          replaceCLayout?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnAddContextMealPlan)
          }

          mealBuilder?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnAddContextMacroTracker)
          }
        } else {
          backCLayout?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnSaveAsNewRecipe)
          }
          replaceCLayout?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnAddContextMealPlan)
          }

          mealBuilder?.setOnClickListener {
            dialog.dismiss()
            postAction(CustomizeFoodAction.OnAddContextMacroTracker)
          }
        }
      }
    }

    dialog.show()
  }

  /**
   * Only the confirm button posts an action; cancelling just closes the dialog.
   */
  private fun showNutritionAllZerosWarning() {
    showDialog(
      title = getString(R.string.nutrition_zeros_warning_title).toStrRes(),
      message = getString(R.string.nutrition_zeros_warning_description).toStrRes(),
      positiveButtonLabel = getString(R.string.confirm),
      negativeButtonLabel = getString(R.string.cancel),
      positiveCallback = {
        postAction(CustomizeFoodAction.OnAcceptNutritionAllZeros)
      }
    )
  }

  /**
   * Shown for ShowFoodAlert; the OK button reports the acknowledgement back to the view model.
   */
  private fun showRecipeAlert() {
    showDialog(
      title = getString(R.string.alert).toStrRes(),
      message = getString(R.string.customize_food_alert_message).toStrRes(),
      positiveButtonLabel = getString(R.string.ok),
      positiveCallback = {
        postAction(CustomizeFoodAction.OnUserClickedOkAlert)
      }
    )
  }

  /**
   * Confirming posts OnSaveCustomRecipe, the same action as the custom-food save row in the bottom
   * sheet.
   */
  private fun showDialogReplaceCustomizedMeal() {
    showDialog(
      title = "".toStrRes(),
      message = getString(R.string.customize_meal_already_customized, "food").toStrRes(),
      positiveButtonLabel = getString(R.string.confirm),
      negativeButtonLabel = getString(R.string.cancel),
      positiveCallback = {
        postAction(CustomizeFoodAction.OnSaveCustomRecipe)
      },
    )
  }

  /**
   * Publishes the title under RESULT_KEY, stored under ARGS_KEY, for a listener registered by an
   * earlier screen.
   */
  private fun saveResult(title: String) {
    setFragmentResult(
      RESULT_KEY,
      bundleOf(
        ARGS_KEY to title
      )
    )
  }

  private fun popToMealPLan() {
    // With inclusive set to false, the meal plan destination stays on the stack and becomes the
    // top screen.
    findNavController().popBackStack(R.id.mealPlanFragment, false)
  }

  private fun popToMacroTracker() {
    findNavController().popBackStack(R.id.macroTrackerFragment, false)
  }

  /**
   * Uses safeNavigate rather than navigate directly, with the generated directions carrying the
   * AddMealArgs.
   */
  private fun navigateToAddMeal(args: AddMealArgs) {
    findNavController().safeNavigate(
      directions = CustomizeFoodFragmentDirections.actionCustomizeFoodFragmentToAddMealFragment(
        args
      )
    )
  }

  private fun navigateToSaveFoodOrRecipeFragment(args: SaveFoodOrRecipeArgs) {
    findNavController().safeNavigate(
      directions = CustomizeFoodFragmentDirections.actionCustomizeFoodFragmentToSaveFoodOrRecipeFragment(
        args
      )
    )
  }

  override fun hasBottomNavigation(): Boolean = false

  /**
   * The form manager is cleared before the base teardown, so it lets go of the layouts while the
   * fragment is still fully set up.
   */
  override fun onDestroy() {
    formManager.clear()
    super.onDestroy()
  }
}
