/*
 * Runs the screen for adding an ingredient to a food or recipe that is being built. It pre-fills
 * the form from the navigation arguments and sends each user edit to the view model as an action.
 * It then renders what comes back along two paths: one-off commands (navigate, validate, populate,
 * return a result) and a stream of UI state that rebuilds the dropdowns, nutrients and category
 * field. The form manager is bound to the views on each view creation and cleared when the
 * fragment is destroyed. The finished ingredient goes back to the calling screen as a fragment
 * result under RESULT_KEY.
 */
package com.velrodor.feature.addingredient

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velrodor.R
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.getInputText
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.manualFocusForward
import com.velrodor.base.extension.requireAutoComplete
import com.velrodor.base.extension.requireEditText
import com.velrodor.base.extension.setInputText
import com.velrodor.base.extension.textChanges
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentAddIngredientBinding
import com.velrodor.feature.addingredient.adapter.AddIngredientCategoryAdapter
import com.velrodor.feature.addingredient.interaction.AddIngredientAction
import com.velrodor.feature.addingredient.interaction.AddIngredientAction.BackClicked
import com.velrodor.feature.addingredient.interaction.AddIngredientAction.FormUpdated
import com.velrodor.feature.addingredient.interaction.AddIngredientAction.NameUpdated
import com.velrodor.feature.addingredient.interaction.AddIngredientAction.OnAutoCompleteSelect
import com.velrodor.feature.addingredient.interaction.AddIngredientAction.OnNameCleared
import com.velrodor.feature.addingredient.interaction.AddIngredientAction.OnValueChanged
import com.velrodor.feature.addingredient.interaction.AddIngredientAction.OnViewCreated
import com.velrodor.feature.addingredient.interaction.AddIngredientAction.SaveClicked
import com.velrodor.feature.addingredient.interaction.AddIngredientCommand
import com.velrodor.feature.addingredient.interaction.AddIngredientCommand.NavigateUp
import com.velrodor.feature.addingredient.interaction.AddIngredientCommand.PopToCreateFood
import com.velrodor.feature.addingredient.interaction.AddIngredientCommand.PopToCreateRecipe
import com.velrodor.feature.addingredient.interaction.AddIngredientCommand.PopulateInputs
import com.velrodor.feature.addingredient.interaction.AddIngredientCommand.RenderLayout
import com.velrodor.feature.addingredient.interaction.AddIngredientCommand.RenderValidations
import com.velrodor.feature.addingredient.interaction.AddIngredientCommand.SaveFragmentResult
import com.velrodor.feature.addingredient.interaction.AddIngredientCommand.ShowSnackbar
import com.velrodor.feature.addingredient.interaction.AddIngredientCommand.ValidateForm
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.addingredient.model.AddIngredientArgs.AddFoodContext
import com.velrodor.feature.addingredient.model.AddIngredientArgs.AddRecipeContext
import com.velrodor.feature.addingredient.model.AddIngredientResult
import com.velrodor.feature.addingredient.model.AddIngredientUiState
import com.velrodor.feature.addingredient.validation.AddIngredientFormManager
import com.velrodor.feature.addingredient.validation.AddIngredientInput
import com.velrodor.feature.addingredient.validation.AddIngredientInput.AMOUNT
import com.velrodor.feature.addingredient.validation.AddIngredientInput.CATEGORIES
import com.velrodor.feature.addingredient.validation.AddIngredientInput.NAME
import com.velrodor.feature.addingredient.validation.AddIngredientInput.UNITS
import com.velrodor.feature.addingredient.view.Nutrients
import java.util.Locale
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AddIngredientFragment :
    InteractionFragment<FragmentAddIngredientBinding, AddIngredientCommand, AddIngredientAction, AddIngredientViewModel>() {

    /**
     * Set in setupUi when the arguments are a food context; setViews compares its name with the
     * current name text.
     */
    private var foodArgs: AddFoodContext? = null
    /**
     * Set in setupUi when the arguments are a recipe context; setViews compares its name with the
     * current name text.
     */
    private var recipeArgs: AddRecipeContext? = null
    /**
     * Stops the name suggestions from opening on their own more than once. It lives on the
     * fragment and is never reset, so it also holds across view recreation.
     */
    private var hasBeenNameDropdownShown = false

    /**
     * Read once, on first use. requireArguments throws IllegalStateException if the fragment was
     * started without an arguments bundle.
     */
    private val args: AddIngredientArgs by lazy {
        AddIngredientFragmentArgs.fromBundle(requireArguments()).args
    }

    override val viewModel: AddIngredientViewModel by viewModel()

    /**
     * Created with the fragment rather than the view. setupForm binds it to the current views, and
     * onDestroy releases it.
     */
    private val formManager = AddIngredientFormManager()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentAddIngredientBinding.inflate(inflater, parent, attachToParent)

    /**
     * setupForm runs before setupUi, so the prefilled text already goes through the form manager's
     * listeners. setupListeners runs after setupUi, so the name watcher does not react to the
     * prefill. OnViewCreated is posted last, so every view is wired before the view model starts
     * sending commands or state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupInfo()
        setupForm()
        setupUi()
        setupListeners()
        observeUiChanges()
        postAction(OnViewCreated(args))
    }

    /**
     * Handles one-off commands from the view model. Validation and populate commands are passed on
     * to the form manager, and result and navigation commands are handled here.
     */
    override fun renderCommand(command: AddIngredientCommand) {
        when (command) {
            is NavigateUp -> findNavController().navigateUp()
            is RenderLayout -> binding.scrollView.isVisible = true
            is ShowSnackbar -> {
                errorHandler.makeError(command.message)
            }
            is ValidateForm -> {
                formManager.validate()
            }
            is RenderValidations -> formManager.renderValidations(
                requireContext(),
                command.validations
            )
            is SaveFragmentResult -> saveFragmentResult(command.ingredient)
            is PopulateInputs -> formManager.populateInput(command.ingredient)
            is PopToCreateFood -> {
                // Passing false for inclusive keeps the food customization screen on top, so it is
                // shown instead of being removed.
                findNavController().popBackStack(R.id.customizeFoodFragment, false)
            }
            is PopToCreateRecipe -> {
                // Passing false for inclusive keeps the recipe creation screen as the visible
                // destination.
                findNavController().popBackStack(R.id.createRecipeFragment, false)
            }
        }
    }

    override fun hasBottomNavigation() = false

    /**
     * Collects state only while the view is at least STARTED. Collection is cancelled on stop and
     * restarted on start, so the binding is only touched while the view exists.
     */
    private fun observeUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    val errorMessage = uiState.errorMessage
                    // In the error branch setViews is skipped entirely, so the dropdowns and
                    // inputs keep whatever they showed last. The error view's click opens support
                    // with the message resolved to text through the current context.
                    if (errorMessage != null) {
                        binding.progressView.setVisible(false)
                        binding.errorView.show(
                            message = errorMessage,
                            onClick = { navigateToSupportFragment(errorMessage.get(requireContext())) }
                        )
                    } else {
                        setViews(uiState)
                    }
                }
            }
        }
    }

    @Suppress("ComplexCondition")
    internal fun setViews(uiState: AddIngredientUiState) {
        val filledInfo = uiState.ingredientInfo

        // True only when the view model supplied no ingredient info and either the meal-id flag or
        // the name checks hold. The result decides the tint of the category icon and where focus
        // moves after a unit is picked.
        val isMacrosEditable = filledInfo == null &&
                (uiState.hasMealId ||
                        (recipeArgs?.name == binding.nameEditText.text.toString() &&
                                foodArgs?.name == binding.nameEditText.text.toString()))

        // When an existing ingredient id is given, or a recipe ingredient is being replaced,
        // nutrients are shown as read-only text instead of editable inputs.
        val useNutrimationLayout = args.ingredientId != null ||
                recipeArgs?.replaceIngredientId != null

        submitIngredients(uiState.ingredients.map { it.name })
        submitCategories(uiState.categories, isMacrosEditable)
        setupErrorView(binding.errorView, uiState.errorMessage)
        setupProgressView(binding.progressView, uiState.progressViewIsVisible)

        if (useNutrimationLayout) {
            binding.nutrientsEditor.setNutrientsAsText()
            // In a customization context the category field is hidden altogether.
            if (args.isCustomizationContext) binding.categories.isVisible = false
        } else {
            binding.nutrientsEditor.setNutrientsAsInputs()
        }

        // With no ingredient info, the nutrients and units are reset. The category is set to the
        // first entry equal to "uncategorized" ignoring case, for example "Uncategorized", or to
        // empty text if no such entry exists, with the question-mark icon.
        if (filledInfo == null) {
            binding.nutrientsEditor.nutrients = Nutrients.fromNutri(null)
            binding.units.setInputText("")
            binding.categories.setInputText(uiState.allCategories.firstOrNull {
                it.lowercase(Locale.ROOT) == "uncategorized"
            } ?: "")
            binding.categories.setStartIconDrawable(
                binding.getDrawable(R.drawable.ic_question_mark)
            )
        } else {
            // With ingredient info, the base unit and nutrients come from it. The category text is
            // only changed when the info carries a category.
            filledInfo.apply {
                binding.units.setInputText(scaling.baseUnit)
                binding.nutrientsEditor.nutrients = Nutrients.fromNutri(nutri)
                category?.let {
                    binding.categories.setInputText(it.title)
                }
            }
        }
        // The category can only be chosen freely when the info has no category. Without any info
        // at all, the field is enabled.
        binding.categories.isEnabled = filledInfo?.category == null
        // Runs after the units text has been set above, so its non-empty check sees the new value.
        submitUnits(uiState.units, isMacrosEditable)
    }

    /**
     * Loads the category cover as a bitmap and shows it as the category field's start icon. The
     * question mark is shown while the bitmap loads and when loading fails.
     */
    private fun loadCategoryImage(imageUrl: String?, isEditable: Boolean) {
        val resizingValue = getDimenPixel(R.dimen.category_icon_size)
        Glide.with(this).asBitmap()
            .load(imageUrl)
            .placeholder(R.drawable.ic_question_mark)
            .error(R.drawable.ic_question_mark)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    // Scales to a square of category_icon_size pixels whatever the source shape.
                    // For example, a 120×80 image with a 24 px size becomes 24×24, with filtering
                    // off.
                    val drawable = BitmapDrawable(
                        requireContext().resources,
                        Bitmap.createScaledBitmap(resource, resizingValue, resizingValue, false)
                    )
                    // The icon is dark when the category can be edited and lighter when it cannot.
                    if (isEditable) {
                        drawable.setColorFilter(getColor(R.color.grey_900), PorterDuff.Mode.SRC_IN)
                    } else {
                        drawable.setColorFilter(getColor(R.color.grey_500), PorterDuff.Mode.SRC_IN)
                    }
                    binding.categories.setStartIconDrawable(drawable)
                }

                // Does nothing when the load is cleared, so the last icon set stays in place.
                override fun onLoadCleared(placeholder: Drawable?) {}
                // The error drawable is always tinted dark, whether or not the field is editable.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    errorDrawable?.setColorFilter(
                        getColor(R.color.grey_900),
                        PorterDuff.Mode.SRC_IN,
                    )
                    binding.categories.setStartIconDrawable(errorDrawable)
                }
            })
    }

    /**
     * Supplies name suggestions in the same order as uiState.ingredients. The clicked position is
     * sent as is, so the view model can index its own list with it.
     */
    private fun submitIngredients(ingredients: List<String?>) {
        val adapter =
            ArrayAdapter(requireContext(), R.layout.item_ingredient_suggestion, ingredients)
        val autoCompleteTextView = binding.nameEditText
        autoCompleteTextView.setAdapter(adapter)

        // The dropdown opens automatically only after at least three characters, for example
        // "tom", while the field has focus, and only the first time.
        if (autoCompleteTextView.text.length >= 3 &&
            autoCompleteTextView.hasFocus() &&
            hasBeenNameDropdownShown.not()
        ) {
            autoCompleteTextView.showDropDown()
            hasBeenNameDropdownShown = true
        }
        autoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            postAction(OnAutoCompleteSelect(position))
        }
    }

    /**
     * Refreshes the unit suggestions and decides where focus goes after a unit is picked.
     */
    private fun submitUnits(
        unitsList: List<String?>,
        isEditable: Boolean,
    ) {
        val adapter =
            ArrayAdapter(requireContext(), R.layout.item_ingredient_suggestion, unitsList)
        val autoCompleteTextView = binding.unitsEditText
        autoCompleteTextView.setAdapter(adapter)

        // Reopens the suggestions after a rebind if the field has text and focus, so a state
        // update does not close a list the user is reading.
        if (autoCompleteTextView.text.isNotEmpty() && autoCompleteTextView.hasFocus())
            autoCompleteTextView.showDropDown()
        // After a unit is picked, focus moves to the category list, which is opened, when it is
        // editable. Otherwise focus jumps to the notes.
        binding.units.requireAutoComplete().setOnItemClickListener { _, _, _, _ ->
            if (isEditable) {
                binding.categories.requireAutoComplete().requestFocus()
                binding.categories.requireAutoComplete().showDropDown()
            } else {
                binding.notes.requireEditText().requestFocus()
            }
        }
    }

    @Suppress("LongMethod")
    private fun submitCategories(
        categoriesItems: List<NetworkIngredientCategory>,
        isEditable: Boolean,
    ) {
        val adapter = AddIngredientCategoryAdapter(
            requireContext(),
            R.layout.item_ingredient_suggestion,
            categoriesItems
        )
        val autoCompleteTextView = binding.categoriesEditText
        autoCompleteTextView.setAdapter(adapter)

        if (autoCompleteTextView.text.isNotEmpty() && autoCompleteTextView.hasFocus())
            autoCompleteTextView.showDropDown()

        // Only an exact, case-sensitive title match restores the icon. Any other text leaves the
        // current icon unchanged.
        val matchedCategory =
            categoriesItems.find { it.title == binding.categories.getInputText() }
        if (matchedCategory != null) {
            // Passing false to setText keeps the adapter from filtering, so the dropdown does not
            // reopen.
            binding.categories.requireAutoComplete()
                .setText(matchedCategory.title, false)
            loadCategoryImage(matchedCategory.coverImage, isEditable)
        }

        // Picking a category loads its cover as the icon and sends focus on to the notes.
        binding.categories.requireAutoComplete().setOnItemClickListener { _, _, position, _ ->
            loadCategoryImage(categoriesItems[position].coverImage, isEditable)
            binding.categories.requireAutoComplete().clearFocus()
            binding.notes.requireEditText().requestFocus()
        }
    }

    /**
     * Puts the ingredient in a bundle under RESULT_INGREDIENT and publishes it under RESULT_KEY to
     * the screen listening for it. bundleOf throws IllegalArgumentException if the value's type
     * cannot be stored in a Bundle.
     */
    private fun saveFragmentResult(ingredient: AddIngredientResult) {
        setFragmentResult(
            RESULT_KEY,
            bundleOf(RESULT_INGREDIENT to ingredient)
        )
    }

    private fun setupForm() {
        // Maps every AddIngredientInput value to its layout. Because the when is exhaustive,
        // adding an enum value fails to compile until it is mapped here. Each form change is
        // forwarded as FormUpdated.
        formManager.init(inputs = AddIngredientInput.values().associateWith { input ->
            when (input) {
                NAME -> binding.name
                AMOUNT -> binding.amount
                UNITS -> binding.units
                AddIngredientInput.NOTES -> binding.notes
                CATEGORIES -> binding.categories
            }
        }) { postAction(FormUpdated(it)) }
        // Name changes reported through this extra configuration are forwarded as NameUpdated.
        formManager.otherInputConfig(
            name = binding.name,
            nameEditText = binding.nameEditText,
            amount = binding.amount,
            unitsEditText = binding.unitsEditText,
            notes = binding.notes
        ) { postAction(NameUpdated(it)) }
    }

    @Suppress("LongMethod")
    private fun setupUi() {
        when (args) {
            is AddRecipeContext -> {
                (args as AddRecipeContext).apply {
                    recipeArgs = this
                    binding.name.setInputText(name)
                    // A missing amount or scaling becomes empty text. The nutrients keep their
                    // current values unless the arguments carry some.
                    binding.amount.setInputText(amount?.toString().orEmpty())
                    binding.units.setInputText(scaling?.baseUnit.orEmpty())
                    nutri?.let {
                        binding.nutrientsEditor.nutrients = Nutrients.fromNutri(it)
                    }
                    binding.categories.setInputText(categoryName.orEmpty())
                }
            }
            is AddFoodContext -> {
                (args as AddFoodContext).apply {
                    foodArgs = this
                    binding.name.setInputText(name)
                    binding.amount.setInputText(amount?.toString().orEmpty())
                    binding.units.setInputText(scaling?.baseUnit.orEmpty())
                    nutri?.let {
                        binding.nutrientsEditor.nutrients = Nutrients.fromNutri(it)
                    }

                    binding.categories.setInputText(categoryName.orEmpty())
                }
            }
        }
        binding.notes.requireEditText().imeOptions = EditorInfo.IME_ACTION_DONE
        binding.notes.requireEditText().setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Done clears focus and hides the keyboard, and returning true consumes the action. Any
        // other action returns false, so the default handling still applies.
        binding.notes.requireEditText()
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.notes.requireEditText().clearFocus()
                    binding.hideSoftKeyboard()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        binding.units.requireAutoComplete()
            .manualFocusForward(binding.categories)
    }

    private fun setupInfo() {
        // Fills the info text's placeholder with the word for food or recipe, chosen by which
        // context started the screen.
        when (args) {
            is AddFoodContext -> {
                binding.addIngredientInfo.text = binding.getString(
                    R.string.add_ingredient_info,
                    binding.getString(R.string.add_ingredient_food)
                )
            }
            is AddRecipeContext -> {
                binding.addIngredientInfo.text = binding.getString(
                    R.string.add_ingredient_info,
                    binding.getString(R.string.add_ingredient_recipe)
                )
            }
        }
    }

    private fun setupToolbar() {
        // Both toolbar buttons hide the keyboard before posting their action. Save sends the
        // nutrients as they stand in the editor at that moment.
        binding.toolbar.apply {
            onLeftIconClick = {
                hideSoftKeyboard()
                postAction(BackClicked)
            }
            onRightIconClick = {
                hideSoftKeyboard()
                postAction(SaveClicked(binding.nutrientsEditor.nutrients))
            }
        }
    }

    /**
     * Wires the change listeners for name, amount and units, and closes the keyboard when the form
     * is touched.
     */
    private fun setupListeners() {
        binding.name.requireEditText().addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // Fires when the name is empty or only whitespace. A null editable never
                    // fires.
                    if (editable?.isBlank() == true) postAction(OnNameCleared)
                }
            }
        )

        binding.apply {
            // Blank values are dropped, and only the last value in a 400 ms pause is sent, paired
            // with the current units text. For example, typing "150" quickly with "g" in units
            // gives one OnValueChanged("150", "g"). The flow is cancelled when the view is
            // destroyed.
            amount.requireEditText().textChanges()
                .filterNot { it.isNullOrBlank() }
                .debounce(400)
                .onEach {
                    postAction(
                        OnValueChanged(
                            it.toString(),
                            units.requireEditText().text.toString()
                        )
                    )
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Same as for amount but with a 100 ms debounce, pairing the new unit with the amount
            // text at that moment.
            units.requireEditText().textChanges()
                .filterNot { it.isNullOrBlank() }
                .debounce(100)
                .onEach {
                    postAction(
                        OnValueChanged(
                            amount.requireEditText().text.toString(),
                            it.toString()
                        )
                    )
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // Any touch on the form hides the keyboard. Returning false lets the scroll view still
        // handle the touch and scroll.
        binding.scrollView.setOnTouchListener { view, _ ->
            view.performClick()
            binding.hideSoftKeyboard()
            false
        }
    }

    /**
     * Releases the form manager on fragment destruction rather than view destruction, since it is
     * a fragment field.
     */
    override fun onDestroy() {
        formManager.clear()
        super.onDestroy()
    }

    override val useCachedView: Boolean = false

    /**
     * The receiving screen must listen with RESULT_KEY and read the ingredient with
     * RESULT_INGREDIENT.
     */
    companion object {
        const val RESULT_KEY = "AddIngredientFragmentResultKey"
        const val RESULT_INGREDIENT = "AddIngredientFragmentResultKey_addedIngredient"
    }
}
