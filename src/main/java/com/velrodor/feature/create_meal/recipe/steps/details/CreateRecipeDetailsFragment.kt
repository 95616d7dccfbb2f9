/*
 * Shows and edits the details page of the recipe wizard. Every user event becomes a
 * CreateRecipeDetailsAction posted to the details view model, and each CreateRecipeDetailsCommand
 * that comes back is turned into form, snackbar, navigation or wizard work. Clicks from four
 * delegate adapters are merged and mapped to actions, and form edits go through a form manager
 * bound to two input layouts. Results from the add-ingredient and add-step screens come back
 * through fragment result listeners registered on the wizard fragment. A ConfirmValidated command
 * is what tells the wizard view model that this page passed.
 */
package com.velrodor.feature.create_meal.recipe.steps.details

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegateEvent
import com.velrodor.base.ui.delegates.addedstep.AddedStepDelegateEvent
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegateEvent
import com.velrodor.base.ui.delegates.ingredient.IngredientDelegateEvent
import com.velrodor.base.ui.delegates.ingredient.ShortIngredientDelegateEvent
import com.velrodor.base.ui.delegates.ingredientoptional.IngredientOptionalDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.databinding.FragmentCreateRecipeDetailsBinding
import com.velrodor.feature.addingredient.AddIngredientFragment
import com.velrodor.feature.addingredient.model.AddIngredientResult
import com.velrodor.feature.addstep.AddStepFragment
import com.velrodor.feature.addstep.model.AddStepResult
import com.velrodor.feature.create_meal.recipe.CreateRecipeFragmentDirections
import com.velrodor.feature.create_meal.recipe.CreateRecipeViewModel
import com.velrodor.feature.create_meal.recipe.steps.CreateRecipeStep
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipeDetailsFormManager
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipedDetailsInput
import com.velrodor.feature.create_meal.recipe.steps.details.interaction.CreateRecipeDetailsAction
import com.velrodor.feature.create_meal.recipe.steps.details.interaction.CreateRecipeDetailsCommand
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Details step of the recipe wizard: servings, serving size, ingredients (loose or in groups),
 * method steps and the nutrition they add up to. Both view models live in the wizard fragment,
 * which asks the details view model to validate before moving on.
 */
class CreateRecipeDetailsFragment :
    InteractionFragment<
        FragmentCreateRecipeDetailsBinding,
        CreateRecipeDetailsCommand,
        CreateRecipeDetailsAction,
        CreateRecipeDetailsViewModel>() {

    /**
     * Builds the page with no arguments; everything it shows comes from the view models.
     */
    companion object {
        fun newInstance(): CreateRecipeDetailsFragment = CreateRecipeDetailsFragment()
    }

    /**
     * Because its owner is the parent, recreating this page's view reuses the same view model and
     * keeps its state.
     */
    override val viewModel: CreateRecipeDetailsViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = DetailsViewModelFactoryProvider(this, null),
    )

    /**
     * Has the same owner as viewModel; here it is used only to report that this page passed
     * validation.
     */
    private val parentViewModel: CreateRecipeViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = ParentViewModelFactoryProvider(this, null),
    )

    /**
     * One adapter each for loose ingredients, ingredient groups, steps and step groups.
     */
    val ingredientsAdapter: DelegatesAdapter by instance()
    val ingredientGroupsAdapter: DelegatesAdapter by instance()
    val stepAdapter: DelegatesAdapter by instance()
    val stepGroupsAdapter: DelegatesAdapter by instance()

    /**
     * Created once with the fragment but bound to views in setupForm and released in
     * onDestroyView, so it spans one view lifetime at a time.
     */
    private val formManager = CreateRecipeDetailsFormManager()

    override val useCachedView: Boolean = false

    /**
     * Inflation is left to the generated binding, which attaches to the parent only when the base
     * class asks for it.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentCreateRecipeDetailsBinding.inflate(inflater, parent, attachToParent)

    override fun hasBottomNavigation(): Boolean = false

    /**
     * The form is bound before OnViewCreated is posted, so a PopulateInputs reply finds it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lists get their adapters and the form gets its layouts before ui state is collected
        // or any action is posted, so nothing that arrives finds them unset.
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        setupForm()
        setupEventDelegates()
        setupListeners()
        setupNavigationListeners()
        observeUiChanges()
        postAction(CreateRecipeDetailsAction.OnViewCreated)
    }

    override fun renderCommand(command: CreateRecipeDetailsCommand) {
        // Navigation uses the wizard fragment's directions, because the navigation graph knows
        // this page only as part of that destination.
        when (command) {
            // Tells the wizard view model that the details page passed, identified by its step.
            CreateRecipeDetailsCommand.ConfirmValidated -> parentViewModel.stepPageValidated(CreateRecipeStep.DETAILS)
            // Validation runs in the form manager over the two bound fields.
            CreateRecipeDetailsCommand.ValidateForm -> formManager.validate()
            is CreateRecipeDetailsCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is CreateRecipeDetailsCommand.PopulateInputs -> formManager.populateInputs(command.model)
            is CreateRecipeDetailsCommand.RenderValidations ->
                formManager.renderValidations(requireContext(), binding.scrollView, command.validation)
            is CreateRecipeDetailsCommand.NavigateToAddIngredientFragment -> findNavController().safeNavigate(
                CreateRecipeFragmentDirections.actionCreateRecipeFragmentToAddIngredientFragment(command.args)
            )
            is CreateRecipeDetailsCommand.NavigateToSearchIngredientsFragment -> findNavController().safeNavigate(
                CreateRecipeFragmentDirections.actionCreateRecipeFragmentToSearchIngredientsFragment(command.args)
            )
            is CreateRecipeDetailsCommand.NavigateToAddStepFragment -> findNavController().safeNavigate(
                CreateRecipeFragmentDirections.actionCreateRecipeFragmentToAddStepFragment(command.source)
            )
        }
    }

    private fun observeUiChanges() {
        // Collection follows the view's lifecycle: it starts at STARTED, is cancelled when the
        // view stops, restarts on the next start, and ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectUiState(this@CreateRecipeDetailsFragment)
            }
        }
    }

    private fun setupRecyclerViews() = with(binding) {
        // The flat lists get spacing on both axes, the group lists vertical spacing only.
        ingredientsRecyclerView.adapter = ingredientsAdapter
        ingredientsRecyclerView.addItemDecoration(spacing(horizontal = true))
        instructionsRecyclerView.adapter = stepAdapter
        instructionsRecyclerView.addItemDecoration(spacing(horizontal = true))
        ingredientsGroupRecyclerView.adapter = ingredientGroupsAdapter
        ingredientsGroupRecyclerView.addItemDecoration(spacing(horizontal = false))
        instructionsGroupRecyclerView.adapter = stepGroupsAdapter
        instructionsGroupRecyclerView.addItemDecoration(spacing(horizontal = false))
    }

    private fun spacing(horizontal: Boolean) = MultiSpacingDecorator(
        getDimenPixel(R.dimen.add_section_vertical_margin),
        if (horizontal) getDimenPixel(R.dimen.add_section_horizontal_margin) else 0,
        MultiSpacingDecorator.Orientation.VERTICAL,
    )

    private fun setupForm() {
        // Mapping over values() with an exhaustive when means a new input constant will not
        // compile until it is given a layout.
        val inputs = CreateRecipedDetailsInput.values().associateWith { input ->
            when (input) {
                CreateRecipedDetailsInput.OF_SERVINGS -> binding.ofServingsInputLayout
                CreateRecipedDetailsInput.SERVING_SIZE -> binding.servingSizeInputLayout
            }
        }
        // Field updates are on: the view model stores the servings and recalculates nutrition as
        // they are typed.
        formManager.init(inputs, true) { postAction(CreateRecipeDetailsAction.OnFormUpdated(it)) }
    }

    private fun setupListeners() {
        // The dialog opens with no preset title, unlike the rename path, which passes the group's
        // current title.
        binding.addIngredientGroupButton.setOnClickListener {
            openCreateIngredientGroupDialog(onCreateGroup = CreateGroupHandler(this))
        }
        // Nutrition is calculated from the ingredients, so it is shown read-only.
        binding.infoView.inputsAreEnabled = false
        binding.infoView.setNutrientsAsText()
    }

    private fun setupEventDelegates() {
        stepAdapter.eventsOfType<AddedStepDelegateEvent>().observeByAction(AddedStepEventMapper)

        // Every ingredient event, loose or grouped, goes through one stream. The add-button delegate
        // is one shared instance, so both lists' add buttons arrive here once, told apart by source.
        val ingredientEvents = SingleLiveEvent<DelegateEvent>()
        // Each source is added with a forwarder given ingredientEvents, so a single observer below
        // sees all five streams.
        ingredientEvents.addSource(
            ingredientsAdapter.eventsOfType<IngredientOptionalDelegateEvent>(),
            DelegateEventForwarder1(ingredientEvents),
        )
        ingredientEvents.addSource(
            ingredientsAdapter.eventsOfType<IngredientDelegateEvent>(),
            DelegateEventForwarder2(ingredientEvents),
        )
        ingredientEvents.addSource(
            ingredientsAdapter.eventsOfType<ShortIngredientDelegateEvent>(),
            DelegateEventForwarder3(ingredientEvents),
        )
        ingredientEvents.addSource(
            ingredientGroupsAdapter.eventsOfType<GroupListDelegateEvent>(),
            DelegateEventForwarder4(ingredientEvents),
        )
        ingredientEvents.addSource(
            ingredientsAdapter.eventsOfType<AddButtonDelegateEvent>(),
            DelegateEventForwarder5(ingredientEvents),
        )
        ingredientEvents.observe(lifecycle = lifecycle) { event -> onIngredientEvent(event) }

        // Step groups only come from a stored recipe; they can be filled and emptied, not renamed.
        stepGroupsAdapter.eventsOfType<GroupListDelegateEvent>().observe(lifecycle = lifecycle) { event ->
            when (event) {
                is GroupListDelegateEvent.OnAddInstructionClick ->
                    postAction(CreateRecipeDetailsAction.OnAddStepClicked(event.groupTitle))
                is GroupListDelegateEvent.OnInstructionClick ->
                    postAction(CreateRecipeDetailsAction.OnStepClicked(event.step))
                is GroupListDelegateEvent.OnDeleteInstructionClick ->
                    postAction(CreateRecipeDetailsAction.OnDeleteStepClicked(event.step))
                else -> Unit
            }
        }
    }

    private fun onIngredientEvent(event: DelegateEvent?) {
        // Replace clicks reuse OnIngredientClicked with replace = true. A short ingredient's
        // checkbox passes its isOptional value, where the other checkboxes pass isChecked. A null
        // event or an unlisted type gives null.
        val action = when (event) {
            is AddButtonDelegateEvent -> AddButtonEventMapper(event)
            is IngredientOptionalDelegateEvent.AddClicked -> CreateRecipeDetailsAction.OnAddIngredientClicked(event.groupTitle)
            is IngredientOptionalDelegateEvent.DeleteClicked -> CreateRecipeDetailsAction.OnDeleteIngredientClicked(event.ingredient)
            is IngredientOptionalDelegateEvent.IngredientClicked -> CreateRecipeDetailsAction.OnIngredientClicked(event.ingredient)
            is IngredientOptionalDelegateEvent.ReplaceClicked -> CreateRecipeDetailsAction.OnIngredientClicked(event.ingredient, replace = true)
            is IngredientOptionalDelegateEvent.CheckboxClicked ->
                CreateRecipeDetailsAction.OnIngredientCheckboxClick(event.ingredient, event.isChecked)
            is IngredientDelegateEvent.AddClicked -> CreateRecipeDetailsAction.OnAddIngredientClicked(event.groupTitle)
            is IngredientDelegateEvent.DeleteClicked -> CreateRecipeDetailsAction.OnDeleteIngredientClicked(event.ingredient)
            is IngredientDelegateEvent.IngredientClicked -> CreateRecipeDetailsAction.OnIngredientClicked(event.ingredient)
            is IngredientDelegateEvent.CheckboxClicked ->
                CreateRecipeDetailsAction.OnIngredientCheckboxClick(event.ingredient, event.isChecked)
            is ShortIngredientDelegateEvent.OnAddShortIngredientClick ->
                CreateRecipeDetailsAction.OnAddIngredientClicked(event.groupTitle)
            is ShortIngredientDelegateEvent.OnRemoveShortIngredientClick ->
                CreateRecipeDetailsAction.OnDeleteIngredientClicked(event.ingredient)
            is ShortIngredientDelegateEvent.OnShortIngredientClick -> CreateRecipeDetailsAction.OnIngredientClicked(event.ingredient)
            is ShortIngredientDelegateEvent.OnCheckboxShortIngredientClick ->
                CreateRecipeDetailsAction.OnIngredientCheckboxClick(event.ingredient, event.isOptional)
            is GroupListDelegateEvent.OnAddIngredientClick -> CreateRecipeDetailsAction.OnAddIngredientClicked(event.groupTitle)
            is GroupListDelegateEvent.OnIngredientClick -> CreateRecipeDetailsAction.OnIngredientClicked(event.ingredient)
            is GroupListDelegateEvent.OnReplaceClick -> CreateRecipeDetailsAction.OnIngredientClicked(event.ingredient, replace = true)
            is GroupListDelegateEvent.OnDeleteIngredientClick -> CreateRecipeDetailsAction.OnDeleteIngredientClicked(event.ingredient)
            is GroupListDelegateEvent.OnIngredientCheckboxClick ->
                CreateRecipeDetailsAction.OnIngredientCheckboxClick(event.ingredient, event.isChecked)
            is GroupListDelegateEvent.OnRemoveGroupClick -> CreateRecipeDetailsAction.OnDeleteIngredientsGroup(event.groupListItem)
            is GroupListDelegateEvent.OnAddInstructionClick -> CreateRecipeDetailsAction.OnAddStepClicked(event.groupTitle)
            is GroupListDelegateEvent.OnInstructionClick -> CreateRecipeDetailsAction.OnStepClicked(event.step)
            is GroupListDelegateEvent.OnDeleteInstructionClick -> CreateRecipeDetailsAction.OnDeleteStepClicked(event.step)
            is GroupListDelegateEvent.OnRenameGroupClick -> {
                // The rename is posted from the dialog, so dismissing it changes nothing.
                openCreateIngredientGroupDialog(event.groupListItem.groupTitle, RenameGroupHandler(this, event))
                // Returning null keeps the shared postAction below from firing for this branch.
                null
            }
            else -> null
        }
        action?.let { postAction(it) }
    }

    /**
     * The add-ingredient and add-step screens are reached through the wizard's directions, so
     * their results arrive at the wizard fragment's manager.
     */
    private fun setupNavigationListeners() {
        // Registered on the parent because the result is delivered there. A new listener replaces
        // the old one for the same key, so recreating the view does not add a second listener.
        requireParentFragment().setFragmentResultListener(AddIngredientFragment.RESULT_KEY) { _, bundle ->
            val result = if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the typed getter gives null when the key is missing or holds another
                // type, and a null result posts nothing.
                bundle.getParcelable(AddIngredientFragment.RESULT_INGREDIENT, AddIngredientResult::class.java)
            } else {
                // Before API 33 only the untyped getter exists; the safe cast turns a missing or
                // foreign value into null, which posts nothing.
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(AddIngredientFragment.RESULT_INGREDIENT) as? AddIngredientResult
            }
            result?.let { postAction(CreateRecipeDetailsAction.OnIngredientResultReceived(it)) }
        }
        // Steps follow the same pattern, under the add-step result keys.
        requireParentFragment().setFragmentResultListener(AddStepFragment.RESULT_KEY) { _, bundle ->
            val result = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(AddStepFragment.RESULT_STEP, AddStepResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(AddStepFragment.RESULT_STEP) as? AddStepResult
            }
            result?.let { postAction(CreateRecipeDetailsAction.OnStepResultReceived(it)) }
        }
    }

    override fun onDestroyView() {
        // Cleared before super, which undoes setupForm's binding for this view; the next
        // onViewCreated binds it again.
        formManager.clear()
        super.onDestroyView()
    }
}
