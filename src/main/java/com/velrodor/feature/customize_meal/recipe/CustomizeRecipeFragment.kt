/*
 * Drives a screen for customizing or editing a recipe: it binds a form, an image selector and four
 * lists, turns user input into CustomizeRecipeAction values through postAction, and carries out
 * CustomizeRecipeCommand values in renderCommand. Input comes from list adapter events, text
 * changes, toolbar buttons, the media picker and the fragment results of the add-ingredient,
 * add-step, add-meal and save screens, and each becomes one action, sometimes after a dialog or
 * bottom sheet. Commands that come back navigate, fill or validate the form through formManager,
 * show dialogs and snackbars, hand an updated meal plan to the activity-scoped view model, or
 * publish a title under RESULT_KEY. The args subtype picks the screen texts, and its
 * navigationContext picks the bottom-sheet options and the back-stack targets. formManager is
 * created with the fragment, given the input layouts in setupForm and cleared in onDestroy.
 */
package com.velrodor.feature.customize_meal.recipe

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.extension.textChanges
import com.velrodor.base.string.PlainRString
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegateEvent
import com.velrodor.base.ui.delegates.addedstep.AddedStepDelegateEvent
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent.OnAddIngredientClick
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent.OnAddInstructionClick
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent.OnDeleteIngredientClick
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent.OnDeleteInstructionClick
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent.OnIngredientCheckboxClick
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent.OnIngredientClick
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent.OnInstructionClick
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent.OnRemoveGroupClick
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent.OnRenameGroupClick
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent.OnReplaceClick
import com.velrodor.base.ui.delegates.ingredient.ShortIngredientDelegateEvent
import com.velrodor.base.ui.delegates.ingredientoptional.IngredientOptionalDelegateEvent
import com.velrodor.base.ui.delegates.ingredientoptional.IngredientOptionalDelegateEvent.AddClicked
import com.velrodor.base.ui.delegates.ingredientoptional.IngredientOptionalDelegateEvent.CheckboxClicked
import com.velrodor.base.ui.delegates.ingredientoptional.IngredientOptionalDelegateEvent.DeleteClicked
import com.velrodor.base.ui.delegates.ingredientoptional.IngredientOptionalDelegateEvent.IngredientClicked
import com.velrodor.base.ui.delegates.ingredientoptional.IngredientOptionalDelegateEvent.ReplaceClicked
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.base.util.getAsFile
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.permission.galleryAndCameraPermissions
import com.velrodor.databinding.FragmentCustomizeRecipeBinding
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.addingredient.model.AddIngredientResult
import com.velrodor.feature.addmeal.AddMealFragment
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.addstep.model.AddStepResult
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.customize_meal.recipe.interaction.CustomizeRecipeAction
import com.velrodor.feature.customize_meal.recipe.interaction.CustomizeRecipeCommand
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.customize_meal.recipe.validation.CustomizeRecipeFormManager
import com.velrodor.feature.customize_meal.recipe.validation.CustomizeRecipeInput
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.save_food_or_recipe.SaveFoodOrRecipeFragment
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Views only forward input as actions and render commands; the form state itself lives behind
 * formManager and the view model, not in this class.
 */
class CustomizeRecipeFragment :
    InteractionFragment<FragmentCustomizeRecipeBinding, CustomizeRecipeCommand, CustomizeRecipeAction, CustomizeRecipeViewModel>() {
    override val viewModel: CustomizeRecipeViewModel by viewModel()
    /**
     * Created once per fragment instance rather than per view, so it is wired to the current
     * view's input layouts in setupForm and released in onDestroy.
     */
    private val formManager = CustomizeRecipeFormManager()

    /**
     * The four list adapters are injected separately: two hold ingredients and steps, two hold
     * their groups. setupRecyclerView attaches each to its own RecyclerView.
     */
    internal val ingredientsAdapter: DelegatesAdapter by instance()
    internal val ingredientGroupsAdapter: DelegatesAdapter by instance()
    internal val stepAdapter: DelegatesAdapter by instance()
    internal val stepGroupsAdapter: DelegatesAdapter by instance()

    /**
     * Scoped to the activity, so a meal plan sent here through SaveUpdatesMealPlan is shared
     * beyond this fragment.
     */
    private val mealPlanActivityViewModel: MealPlanActivityViewModel by activityViewModel()

    /**
     * Lazy, so the navigation arguments are read on first use and then cached for the life of the
     * instance; requireArguments throws if the fragment was created without arguments.
     */
    private val args: CustomizeRecipeArgs by lazy {
        CustomizeRecipeFragmentArgs.fromBundle(requireArguments()).args
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentCustomizeRecipeBinding.inflate(inflater, parent, attachToParent)

    /**
     * setupRecyclerView runs only when firstLaunch is true, which keeps the adapters and spacing
     * decorators from being added again on those calls. observeUiChanges comes last, so UI state
     * starts arriving only after the toolbar, form, listeners and result handlers are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (firstLaunch) setupRecyclerView()
        setupToolbar()
        setupImageSelector()
        setupForm()
        setupNavigationListeners()
        setupEventDelegate()
        setupListeners()
        setupDescription()
        observeUiChanges()
    }

    override fun renderCommand(command: CustomizeRecipeCommand) {
        // Each command maps to one UI effect. SaveUpdatesMealPlan sends a pair whose first element
        // is always null and whose second is the new meal plan.
        when (command) {
            is CustomizeRecipeCommand.PopulateInputs -> formManager.populateInput(command.inputModel)
            // Pops one entry, the same as the toolbar's left icon.
            CustomizeRecipeCommand.NavigateBack -> findNavController().popBackStack()
            is CustomizeRecipeCommand.RenderValidations -> formManager.renderValidations(
                requireContext(),
                command.validations,
            )
            is CustomizeRecipeCommand.SaveResult -> saveResult(command.title)
            is CustomizeRecipeCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            // Only asks formManager to validate; this method does not read the outcome.
            CustomizeRecipeCommand.ValidateForm -> formManager.validate()
            is CustomizeRecipeCommand.NavigateToAddIngredientFragment -> navigateToAddIngredientFragment(
                command.args,
            )
            is CustomizeRecipeCommand.NavigateToAddStepFragment -> navigateToAddStep(command.args)

            is CustomizeRecipeCommand.ShowBottomDialog -> showBottomDialog(command.isCustomRecipe)

            // The alert's OK button posts OnUserClickedOkAlert; this screen does nothing more on
            // its own.
            CustomizeRecipeCommand.ShowRecipeAlert -> showRecipeAlert()

            is CustomizeRecipeCommand.SaveUpdatesMealPlan -> mealPlanActivityViewModel.sendUpdatedMealPlan(
                null to command.mealPlan,
            )

            is CustomizeRecipeCommand.NavigateToAddMeal -> navigateToAddMeal(command.args)

            // Both pop commands keep their target destination on the stack (inclusive is false)
            // and remove everything above it.
            CustomizeRecipeCommand.PopToMealPlan -> popToMealPLan()

            CustomizeRecipeCommand.PopToMacroTracker -> popToMacroTracker()

            // Asks before overwriting a meal that has already been customized; only the confirm
            // button continues, with OnSaveCustomRecipe.
            CustomizeRecipeCommand.ShowDialogReplaceCustomizedMeal -> showDialogReplaceCustomizedMeal()
            CustomizeRecipeCommand.ShowSnackbarWithDuplicatedTitle -> {
                // The word "recipe" fills the format argument of the shared message, so the same
                // string resource can name other meal kinds elsewhere.
                val errorMessage = getString(R.string.custom_meal_must_have_different_name, "recipe")
                errorHandler.makeError(errorMessage)
            }
            is CustomizeRecipeCommand.NavigateToSaveFoodOrRecipeFragment -> navigateToSaveFoodOrRecipeFragment(
                command.args,
            )
        }
    }

    /**
     * repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels the
     * collection when it drops below STARTED, so no UI state is applied while the view is stopped.
     */
    private fun observeUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The binding is passed as a lambda rather than a value, so it is read when needed
                // instead of being captured at launch.
                UiStateCollector(this@CustomizeRecipeFragment) { binding }.collectUiState()
            }
        }
    }

    /**
     * Each list gets its adapter and a vertical MultiSpacingDecorator built from the same
     * dimension resources. The item lists use the horizontal margin, while the two group lists
     * pass 0 for horizontal spacing.
     */
    private fun setupRecyclerView() = with(binding) {
        ingredientsRecyclerView.adapter = ingredientsAdapter
        ingredientsRecyclerView.addItemDecoration(
            MultiSpacingDecorator(
                ingredientsRecyclerView.getDimenPixel(R.dimen.add_section_vertical_margin),
                ingredientsRecyclerView.getDimenPixel(R.dimen.add_section_horizontal_margin),
                MultiSpacingDecorator.Orientation.VERTICAL,
            ),
        )

        instructionsRecyclerView.adapter = stepAdapter
        instructionsRecyclerView.addItemDecoration(
            MultiSpacingDecorator(
                instructionsRecyclerView.getDimenPixel(R.dimen.add_section_vertical_margin),
                instructionsRecyclerView.getDimenPixel(R.dimen.add_section_horizontal_margin),
                MultiSpacingDecorator.Orientation.VERTICAL,
            ),
        )
        // Group lists have no horizontal inset here, unlike the item lists above.
        binding.ingredientsGroupRecyclerView.adapter = ingredientGroupsAdapter
        binding.ingredientsGroupRecyclerView.addItemDecoration(
            MultiSpacingDecorator(
                ingredientsGroupRecyclerView.getDimenPixel(R.dimen.add_section_vertical_margin),
                0,
                MultiSpacingDecorator.Orientation.VERTICAL,
            ),
        )

        binding.instructionsGroupRecyclerView.adapter = stepGroupsAdapter
        binding.instructionsGroupRecyclerView.addItemDecoration(
            MultiSpacingDecorator(
                instructionsGroupRecyclerView.getDimenPixel(R.dimen.add_section_vertical_margin),
                0,
                MultiSpacingDecorator.Orientation.VERTICAL,
            ),
        )
    }

    // Permissions
    private val permReqLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsMap ->
            if (permissionsMap.entries.all { it.value }) {
                // Opens the picker only if every requested permission was granted; a single denial
                // ends the flow with no action. An empty result map also counts as all granted,
                // because all() is true on no entries.
                openImagePicker()
            }
        }

    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires. A
     * null uri (the picker was closed without a choice) or a null result from getAsFile posts
     * nothing, so the current image stays.
     */
    private val pickMedia = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) { uri ->
        uri?.getAsFile(requireContext())?.let {
            postAction(
                CustomizeRecipeAction.OnImageChanged(
                    it,
                ),
            )
        }
    }

    private fun openImagePicker() {
        // ImageOnly limits the picker to images and excludes videos.
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Shared by the add-image and update-image buttons.
     */
    internal fun openImageSelectorOrAksForPermissions() {
        // On API 33 and above the system photo picker opens with no runtime permission request.
        // Below that, the picker opens directly only if galleryAndCameraPermissions are already
        // held; otherwise the permission request runs first and permReqLauncher opens the picker
        // once all are granted.
        if (Build.VERSION.SDK_INT >= 33) {
            openImagePicker()
        } else {
            if (hasPermissions(galleryAndCameraPermissions.toTypedArray())) {
                openImagePicker()
            } else {
                permReqLauncher.launch(galleryAndCameraPermissions.toTypedArray())
            }
        }
    }

    private fun setupDescription() {
        // The when has no else branch, so a new CustomizeRecipeArgs subtype will not compile until
        // it is given a description here.
        binding.infoText.text = when (args) {
            is CustomizeRecipeArgs.CustomizeRecipeContext -> getString(R.string.customize_recipe_info)
            is CustomizeRecipeArgs.EditRecipeContext -> getString(R.string.create_recipe_info)
        }
    }

    private fun setupToolbar() = with(binding.toolbar) {
        // Back pops directly and posts no action, so unsaved edits are not reported.
        onLeftIconClick = { findNavController().popBackStack() }
        // Save goes through the view model as OnSaveButtonClicked and does not touch formManager.
        onRightIconClick = { postAction(CustomizeRecipeAction.OnSaveButtonClicked) }
        val screenTitle = when (args) {
            is CustomizeRecipeArgs.CustomizeRecipeContext -> getString(R.string.customize_recipe)
            is CustomizeRecipeArgs.EditRecipeContext -> getString(R.string.edit_recipe)
        }
        title = screenTitle
    }

    /**
     * Shows the existing recipe or meal image when there is one, and maps a clear tap to
     * OnImageChanged(null).
     */
    private fun setupImageSelector() = with(binding.imageSelector) {
        setAddImageButtonText(R.string.create_recipe_add_image_button_text)
        setOnAddImageClickListener { openImageSelectorOrAksForPermissions() }
        setOnUpdateImageClickListener { openImageSelectorOrAksForPermissions() }
        when (val currentArgs = args) {
            is CustomizeRecipeArgs.CustomizeRecipeContext -> {
                val recipeImage: String? =
                    if (currentArgs.recipeData?.image?.contains("placeholder") != true) {
                        currentArgs.recipeData?.image
                    } else {
                        null
                    }
                val mealImageUrl: String? =
                    if (currentArgs.mealData?.image?.contains("placeholder") != true) {
                        currentArgs.mealData?.image
                    } else {
                        null
                    }

                // When both images are present, setImage runs twice and the meal image is set
                // last.
                recipeImage?.let { setImage(it) }
                mealImageUrl?.let { setImage(it) }
            }
            is CustomizeRecipeArgs.EditRecipeContext -> {
                // Same placeholder filtering as the customize branch above.
                val recipeImage: String? =
                    if (currentArgs.recipeData?.image?.contains("placeholder") != true) {
                        currentArgs.recipeData?.image
                    } else {
                        null
                    }
                val mealImageUrl: String? =
                    if (currentArgs.mealData?.image?.contains("placeholder") != true) {
                        currentArgs.mealData?.image
                    } else {
                        null
                    }

                // As above, a meal image set after the recipe image is the one that remains.
                recipeImage?.let { setImage(it) }
                mealImageUrl?.let { setImage(it) }
            }
        }
        // Clearing posts a null image instead of touching the view, so the view model decides what
        // is shown next.
        setOnClearImageClickListener { postAction(CustomizeRecipeAction.OnImageChanged(null)) }
    }

    private fun setupForm() = with(binding) {
        // associateWith builds one entry per CustomizeRecipeInput value. Because the when has no
        // else branch, a new input value must be mapped to a layout here before the code compiles.
        val textInputLayouts = CustomizeRecipeInput.values().associateWith { input ->
            when (input) {
                CustomizeRecipeInput.NAME -> binding.recipeNameInputLayout
                CustomizeRecipeInput.DESCRIPTION -> recipeDescriptionInputLayout
                CustomizeRecipeInput.PREP_TIME -> prepTime
                CustomizeRecipeInput.COOK_TIME -> cookTime
                CustomizeRecipeInput.TOTAL_TIME -> totalTime
                CustomizeRecipeInput.OF_SERVINGS -> ofServingsInputLayout
                CustomizeRecipeInput.SERVING_SIZE -> servingSizeInputLayout
                CustomizeRecipeInput.BREAKFAST_PREP_INSTRUCTIONS -> optionalInstructionsForm.breakfastMealPrep
                CustomizeRecipeInput.LUNCH_PREP_INSTRUCTIONS -> optionalInstructionsForm.lunchMealPrep
                CustomizeRecipeInput.DINNER_PREP_INSTRUCTIONS -> optionalInstructionsForm.dinnerMealPrep
                CustomizeRecipeInput.SNACK_PREP_INSTRUCTIONS -> optionalInstructionsForm.snackMealPrep
            }
        }
        // Blank text is dropped, so clearing the field posts nothing and the last non-blank count
        // stays in effect. debounce(300) posts only the value that stays unchanged for 300 ms:
        // typing "1" then "12" quickly posts just "12". The flow is bound to the view lifecycle
        // scope, so it stops with the view.
        ofServingsEditText.textChanges()
            .filterNot { it.isNullOrBlank() }
            .debounce(300)
            .onEach { postAction(CustomizeRecipeAction.OnOfServingsChanged(it.toString())) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // formManager gets the layout map and a callback that turns every form update into a
        // FormUpdated action.
        formManager.init(
            textInputLayouts,
        ) { postAction(CustomizeRecipeAction.FormUpdated(it)) }
    }

    /**
     * Subscribes to typed event streams from the list adapters and translates each event into
     * exactly one action.
     */
    private fun setupEventDelegate() {
        // The general add button carries no group, so the add-ingredient action gets a null group
        // title.
        ingredientsAdapter.eventsOfType<AddButtonDelegateEvent>()
            .observeByAction {
                CustomizeRecipeAction.OnAddIngredientClicked(null)
            }

        // Optional-ingredient rows carry their group title on add, and the ingredient itself for
        // delete, open, checkbox and replace.
        ingredientsAdapter.eventsOfType<IngredientOptionalDelegateEvent>()
            .observe(
                lifecycle = lifecycle,
            ) {
                // Delete, open and checkbox map to the same actions that the short-ingredient and
                // group-list rows use below.
                when (it) {
                    is AddClicked -> {
                        postAction(
                            CustomizeRecipeAction.OnAddIngredientClicked(it.groupTitle),
                        )
                    }
                    is DeleteClicked -> {
                        postAction(
                            CustomizeRecipeAction.OnDeleteIngredientClicked(it.ingredient),
                        )
                    }
                    is IngredientClicked -> {
                        postAction(
                            CustomizeRecipeAction.OnIngredientClicked(it.ingredient),
                        )
                    }
                    is CheckboxClicked -> {
                        postAction(
                            CustomizeRecipeAction.OnIngredientCheckboxClick(
                                it.ingredient,
                                it.isChecked,
                            ),
                        )
                    }
                    is ReplaceClicked -> {
                        // Replace reuses OnIngredientClicked with replace set to true, rather
                        // than a separate action.
                        postAction(
                            CustomizeRecipeAction.OnIngredientClicked(
                                it.ingredient,
                                replace = true,
                            ),
                        )
                    }
                }
            }

        // Short ingredient rows come from the same ingredientsAdapter as the optional ones, and
        // their events are folded into the same actions.
        ingredientsAdapter.eventsOfType<ShortIngredientDelegateEvent>()
            .observe(
                lifecycle = lifecycle,
            ) {
                when (it) {
                    is ShortIngredientDelegateEvent.OnAddShortIngredientClick -> {
                        postAction(
                            CustomizeRecipeAction.OnAddIngredientClicked(it.groupTitle),
                        )
                    }
                    is ShortIngredientDelegateEvent.OnCheckboxShortIngredientClick -> {
                        // Short ingredients send the optional flag (an unchecked box) as
                        // isOptional. The other ingredient sources send isChecked.
                        postAction(
                            CustomizeRecipeAction.OnIngredientCheckboxClick(
                                it.ingredient,
                                it.isOptional,
                            ),
                        )
                    }
                    is ShortIngredientDelegateEvent.OnRemoveShortIngredientClick -> {
                        postAction(
                            CustomizeRecipeAction.OnDeleteIngredientClicked(it.ingredient),
                        )
                    }
                    is ShortIngredientDelegateEvent.OnShortIngredientClick -> {
                        postAction(
                            CustomizeRecipeAction.OnIngredientClicked(it.ingredient),
                        )
                    }
                }
            }

        // Group rows report both ingredient and instruction events, so step actions such as
        // OnAddStepClicked and OnDeleteStepClicked are also posted from this ingredient-group
        // stream.
        ingredientGroupsAdapter.eventsOfType<GroupListDelegateEvent>()
            .observe(
                lifecycle = lifecycle,
            ) {
                when (it) {
                    is OnAddIngredientClick -> {
                        postAction(
                            CustomizeRecipeAction.OnAddIngredientClicked(
                                it.groupTitle,
                            ),
                        )
                    }
                    is OnAddInstructionClick -> {
                        postAction(
                            CustomizeRecipeAction.OnAddStepClicked(
                                it.groupTitle,
                            ),
                        )
                    }
                    is OnDeleteIngredientClick -> {
                        postAction(
                            CustomizeRecipeAction.OnDeleteIngredientClicked(
                                it.ingredient,
                            ),
                        )
                    }
                    is OnDeleteInstructionClick -> {
                        postAction(
                            CustomizeRecipeAction.OnDeleteStepClicked(
                                it.step,
                            ),
                        )
                    }
                    is OnIngredientCheckboxClick -> {
                        postAction(
                            CustomizeRecipeAction.OnIngredientCheckboxClick(
                                it.ingredient,
                                it.isChecked,
                            ),
                        )
                    }
                    is OnIngredientClick -> {
                        postAction(
                            CustomizeRecipeAction.OnIngredientClicked(it.ingredient),
                        )
                    }
                    is OnInstructionClick -> {
                        postAction(
                            CustomizeRecipeAction.OnStepClicked(it.step),
                        )
                    }
                    is OnRemoveGroupClick -> {
                        // Removes the whole group through OnDeleteIngredientsGroup, passing the
                        // group item as it is.
                        postAction(
                            CustomizeRecipeAction.OnDeleteIngredientsGroup(
                                it.groupListItem,
                            ),
                        )
                    }
                    is OnRenameGroupClick -> {
                        // The dialog opens prefilled with the current title. Only when it returns
                        // a new title is OnRenameGroup posted, carrying the old group item plus
                        // that title.
                        openCreateIngredientGroupDialog(it.groupListItem.groupTitle) { groupTitle ->
                            postAction(
                                CustomizeRecipeAction.OnRenameGroup(
                                    it.groupListItem,
                                    groupTitle,
                                ),
                            )
                        }
                    }
                    is OnReplaceClick -> {
                        // As with the optional rows, replace reuses OnIngredientClicked with
                        // replace = true.
                        postAction(
                            CustomizeRecipeAction.OnIngredientClicked(
                                it.ingredient,
                                replace = true,
                            ),
                        )
                    }
                }
            }

        // Step row events go through AddedStepEventToAction, a shared mapping, instead of an
        // inline when.
        stepAdapter.eventsOfType<AddedStepDelegateEvent>()
            .observeByAction(AddedStepEventToAction)
    }

    /**
     * findViewById on a dialog can return null, so each view is handled with ?. and a missing view
     * is skipped silently. The third option starts hidden and only the Recipes context shows it.
     * Each option dismisses the sheet before posting its action, and cancelling the sheet posts
     * nothing.
     */
    private fun showBottomDialog(isCustomRecipe: Boolean) {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.bottomsheet_customize_recipe)
        dialog.setCancelable(true)

        val firstOption: ConstraintLayout? = dialog.findViewById(R.id.firstOption)
        val secondOption: ConstraintLayout? = dialog.findViewById(R.id.secondOption)
        val secondOptionText: TextView? = dialog.findViewById(R.id.secondOptionText)
        val thirdOption: ConstraintLayout? = dialog.findViewById(R.id.thirdOption)
        val bsTitle: TextView? = dialog.findViewById(R.id.bs_title)

        thirdOption?.visibility = View.GONE

        // In MacroTracker and MealPlan, browsingContext only switches the title and the second
        // label between save-and-add and save-and-replace; the actions depend on isCustomRecipe
        // alone.
        when (args.navigationContext) {
            is NavigationContext.MacroTracker -> {
                if (args.browsingContext) {
                    bsTitle?.text = getString(R.string.save_mt_bottom_sheet_title_recipe_browsing)
                    secondOptionText?.text = getString(R.string.save_and_add)
                } else {
                    bsTitle?.text = getString(R.string.save_mt_bottom_sheet_title_recipe)
                    secondOptionText?.text = getString(R.string.customize_save_and_replace)
                }
                // For a custom recipe, the first option is hidden and the second posts
                // OnSaveAndReplaceCustomRecipe. For a non-custom recipe, the first posts
                // OnSaveAsNewRecipe and the second OnSaveAsNewRecipeAndUpdateMealPlan.
                if (isCustomRecipe) {
                    firstOption?.visibility = View.GONE
                    firstOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnSaveCustomRecipe)
                    }
                    secondOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnSaveAndReplaceCustomRecipe)
                    }
                } else {
                    firstOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnSaveAsNewRecipe)
                    }
                    secondOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnSaveAsNewRecipeAndUpdateMealPlan)
                    }
                }
            }

            is NavigationContext.MealPlan -> {
                if (args.browsingContext) {
                    bsTitle?.text = getString(R.string.save_ml_bottom_sheet_title_recipe_browsing)
                    secondOptionText?.text = getString(R.string.save_and_add)
                } else {
                    bsTitle?.text = getString(R.string.save_ml_bottom_sheet_title_recipe)
                    secondOptionText?.text = getString(R.string.customize_save_and_replace)
                }
                if (isCustomRecipe) {
                    firstOption?.visibility = View.GONE
                    firstOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnSaveCustomRecipe)
                    }
                    secondOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnSaveAndReplaceCustomRecipe)
                    }
                } else {
                    firstOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnSaveAsNewRecipe)
                    }
                    secondOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnSaveAsNewRecipeAndUpdateMealPlan)
                    }
                }
            }

            // From the recipes list all three options are shown, and the second and third choose
            // the meal plan or macro tracker as the target context.
            NavigationContext.Recipes -> {
                bsTitle?.text = getString(R.string.save_recipe_bottom_sheet_title_recipe)
                thirdOption?.visibility = View.VISIBLE
                secondOptionText?.text = getString(R.string.save_add_to_meal_plan)
                if (isCustomRecipe) {
                    firstOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnSaveCustomRecipe)
                    }
                    secondOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnAddContextMealPlan)
                    }
                    thirdOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnAddContextMacroTracker)
                    }
                } else {
                    // For a non-custom recipe the meal-plan option is hidden, leaving save-as-new
                    // and the macro tracker option.
                    secondOption?.visibility = View.GONE
                    firstOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnSaveAsNewRecipe)
                    }
                    secondOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnAddContextMealPlan)
                    }
                    thirdOption?.setOnClickListener {
                        dialog.dismiss()
                        postAction(CustomizeRecipeAction.OnAddContextMacroTracker)
                    }
                }
            }
        }

        // The sheet is shown only after every listener and visibility change is applied.
        dialog.show()
    }

    private fun showRecipeAlert() {
        showDialog(
            title = PlainRString(getString(R.string.alert)),
            message = PlainRString(getString(R.string.customize_recipe_alert_message)),
            positiveButtonLabel = getString(R.string.ok),
            positiveCallback = {
                postAction(CustomizeRecipeAction.OnUserClickedOkAlert)
            },
        )
    }

    /**
     * The title is blank, so only the message is shown. Confirm posts OnSaveCustomRecipe; cancel
     * has no callback and posts nothing.
     */
    private fun showDialogReplaceCustomizedMeal() {
        showDialog(
            title = PlainRString(""),
            message = PlainRString(getString(R.string.customize_meal_already_customized, "recipe")),
            positiveButtonLabel = getString(R.string.confirm),
            negativeButtonLabel = getString(R.string.cancel),
            positiveCallback = {
                postAction(CustomizeRecipeAction.OnSaveCustomRecipe)
            },
        )
    }

    /**
     * Each listener is keyed by a string that must match the key the other screen uses when it
     * sets its result, or the result is never delivered here. On API 33 and above the typed
     * getParcelable is used; below it, the deprecated untyped call plus a safe cast turns a
     * missing or wrong-typed value into null, which posts nothing.
     */
    private fun setupNavigationListeners() {
        setFragmentResultListener("AddIngredientFragmentResultKey") { _, bundle ->
            val ingredient = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    "AddIngredientFragmentResultKey_addedIngredient",
                    AddIngredientResult::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(
                    "AddIngredientFragmentResultKey_addedIngredient",
                ) as? AddIngredientResult
            }

            ingredient?.let {
                postAction(CustomizeRecipeAction.OnIngredientResultReceived(it))
            }
        }

        // This bundle key joins its parts with a hyphen, while the ingredient key above uses an
        // underscore; each must match its sender exactly.
        setFragmentResultListener("AddStepFragmentResult") { _, bundle ->
            val step = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    "AddStepFragmentResult-addedStep",
                    AddStepResult::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("AddStepFragmentResult-addedStep") as? AddStepResult
            }

            step?.let {
                postAction(CustomizeRecipeAction.OnStepResultReceived(it))
            }
        }

        // Once a meal has been added, the result content is ignored and the stack pops back to the
        // screen the flow started from, keeping that screen (inclusive is false).
        setFragmentResultListener(AddMealFragment.RESULT_KEY) { _, _ ->
            val navigationContext = args.navigationContext
            when (navigationContext) {
                is NavigationContext.MacroTracker -> {
                    findNavController().popBackStack(R.id.macroTrackerFragment, false)
                }
                is NavigationContext.MealPlan -> {
                    findNavController().popBackStack(R.id.mealPlanFragment, false)
                }
                NavigationContext.Recipes -> {
                    findNavController().popBackStack(R.id.recipesFragment, false)
                }
            }
        }

        // Forwards the chosen save option to the view model as SaveResultSelected.
        setFragmentResultListener(SaveFoodOrRecipeFragment.RESULT_KEY) { _, bundle ->
            val saveFoodOrRecipeResult = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    SaveFoodOrRecipeFragment.RESULT,
                    SaveFoodOrRecipeResult::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(SaveFoodOrRecipeFragment.RESULT) as? SaveFoodOrRecipeResult
            }

            saveFoodOrRecipeResult?.let {
                postAction(CustomizeRecipeAction.SaveResultSelected(saveFoodOrRecipeResult))
            }
        }
    }

    private fun setupListeners() {
        // The new-group handler gets this fragment, and the dialog is opened without a current
        // title, unlike the rename case.
        binding.addIngredientGroupButton.setOnClickListener {
            openCreateIngredientGroupDialog(
                onCreateGroup = CreateIngredientGroupHandler(this@CustomizeRecipeFragment),
            )
        }

        // The nutrients editor is display only on this screen, so its fields are disabled.
        binding.nutrientsEditor.inputsAreEnabled = false
    }

    /**
     * Publishes the title under ARGS_KEY inside a bundle sent with RESULT_KEY, for a listener that
     * registered for this fragment's result.
     */
    private fun saveResult(title: String) {
        setFragmentResult(
            RESULT_KEY,
            bundleOf(ARGS_KEY to title),
        )
    }

    /**
     * The AddStepSource passed in is handed to the step screen unchanged; its result comes back
     * through the "AddStepFragmentResult" listener.
     */
    private fun navigateToAddStep(source: AddStepSource) {
        findNavController().safeNavigate(
            CustomizeRecipeFragmentDirections.actionGlobalAddStepFragment(
                source,
            ),
        )
    }

    /**
     * Its result comes back through the "AddIngredientFragmentResultKey" listener in
     * setupNavigationListeners.
     */
    private fun navigateToAddIngredientFragment(addIngredientArgs: AddIngredientArgs) {
        findNavController().safeNavigate(
            CustomizeRecipeFragmentDirections.actionCustomizeRecipeFragmentToAddIngredientFragment(
                addIngredientArgs,
            ),
        )
    }

    /**
     * Its completion is handled by the AddMealFragment.RESULT_KEY listener, which pops back by
     * navigation context.
     */
    private fun navigateToAddMeal(addMealArgs: AddMealArgs) {
        findNavController().safeNavigate(
            CustomizeRecipeFragmentDirections.actionCustomizeRecipeFragmentToAddMealFragment(
                addMealArgs,
            ),
        )
    }

    private fun popToMealPLan() {
        findNavController().popBackStack(R.id.mealPlanFragment, false)
    }

    private fun popToMacroTracker() {
        findNavController().popBackStack(R.id.macroTrackerFragment, false)
    }

    /**
     * The option picked there returns through SaveFoodOrRecipeFragment.RESULT_KEY as
     * SaveResultSelected.
     */
    private fun navigateToSaveFoodOrRecipeFragment(saveFoodOrRecipeArgs: SaveFoodOrRecipeArgs) {
        findNavController().safeNavigate(
            CustomizeRecipeFragmentDirections.actionCustomizeRecipeFragmentToSaveFoodOrRecipeFragment(
                saveFoodOrRecipeArgs,
            ),
        )
    }

    /**
     * formManager was given view-bound input layouts in setupForm, so it is cleared here, before
     * super, as the fragment is destroyed.
     */
    override fun onDestroy() {
        formManager.clear()
        super.onDestroy()
    }

    /**
     * Hides the bottom navigation while this screen is shown.
     */
    override fun hasBottomNavigation() = false

    companion object {
        /**
         * Both keys form this fragment's result contract with saveResult: RESULT_KEY names the
         * result and ARGS_KEY holds the saved title inside it.
         */
        const val ARGS_KEY = "CustomizeRecipeFragment_ARGS_KEY"
        const val RESULT_KEY = "CustomizeRecipeFragment_RESULT_KEY"
    }
}
