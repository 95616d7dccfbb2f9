/*
 * Screen for creating or editing a meal group, with a name field, an optional image and a list of
 * meals with nutrient totals. User input becomes AddOrEditGroupAction values posted to the view
 * model. The view model answers with AddOrEditGroupCommand values, which renderCommand turns into
 * navigation, dialogs, snackbars, form validation and fragment results. Meals picked on other
 * screens come back through fragment result listeners, and each one is posted as OnAddMealResult.
 * The meal list, nutrients and progress indicator are redrawn from the view model's uiState flow
 * while the view is at least STARTED.
 */
package com.velrodor.feature.group.add_or_edit

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.velrodor.R
import com.velrodor.base.extension.dpToPx
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.macrotracker.emptymeal.EmptyMealDelegateEvent
import com.velrodor.base.ui.delegates.macrotracker.emptymeal.UiEmptyMeal
import com.velrodor.base.ui.delegates.meal.MealDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.base.util.getAsFile
import com.velrodor.base.util.permission.galleryAndCameraPermissions
import com.velrodor.databinding.FragmentAddOrEditGroupBinding
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.group.add_or_edit.interaction.AddOrEditGroupAction
import com.velrodor.feature.group.add_or_edit.interaction.AddOrEditGroupCommand
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.group.add_or_edit.validation.AddOrEditGroupFormManager
import com.velrodor.feature.recentmeals.RecentMealsFragment
import com.velrodor.feature.recipedetails.parent.RecipeDetailsFragment
import com.velrodor.firebase.FirebaseEvents

import kotlinx.coroutines.launch

import org.kodein.di.instance

/**
 * Key pair for meals sent to this fragment's parent fragment manager; the value under the args key
 * must be a MealToAddOrEdit parcelable, otherwise the result is dropped.
 */
private const val RESULT_KEY_ADD_MEAL = "ShortMealsFragmentResultKey"
private const val RESULT_ARGS_KEY_ADD_MEAL = "ShortMealsFragmentResult"

/**
 * Key pair for meals from the favorites screen, listened for on the activity's
 * supportFragmentManager rather than the parent manager.
 */
private const val FAVORITES_RESULT_KEY = "FavoritesFragmentResult"
private const val FAVORITES_ARGS_KEY = "FavoritesFragmentArgs"

/**
 * Thin view layer: it holds no group state of its own and only forwards input to the view model
 * and renders its commands and uiState.
 */
class AddOrEditGroupFragment : InteractionFragment<FragmentAddOrEditGroupBinding, AddOrEditGroupCommand, AddOrEditGroupAction, AddOrEditGroupViewModel>() {

    override val useCachedView: Boolean = false
    /**
     * Lives as long as the fragment, not the view. setupForm binds it to the current input layout
     * on each onViewCreated and onDestroyView clears it, so those two calls must stay paired.
     */
    private val formManager = AddOrEditGroupFormManager()

    /**
     * Resolved from Kodein; serves both as the list adapter and as the source of item click events
     * merged in setupDelegateEvents.
     */
    private val delegatesAdapter: DelegatesAdapter by instance()
    override val viewModel: AddOrEditGroupViewModel by viewModel()

    /**
     * Read lazily on first use, after the arguments are attached; requireArguments throws if the
     * fragment was created without them. editMode and mealGroup decide the toolbar title, the save
     * action, the pre-filled form and the result message.
     */
    private val args: AddOrEditGroupArgs by lazy {
        AddOrEditGroupFragmentArgs.fromBundle(requireArguments()).addOrEditGroupArgs
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. The picker opens only if every requested permission was
     * granted, and a single denial ends the flow with no feedback.
     */
    private val permReqLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.all { it.value }) openImagePicker()
    }
    /**
     * The picker returns a null uri when the user cancels, and in that case nothing is posted.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            // getAsFile yields a nullable File; if it is null the selection is dropped silently
            // and ImageSelected is never posted.
            val file = uri.getAsFile(requireContext())
            if (file != null) postAction(AddOrEditGroupAction.ImageSelected(file))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAddOrEditGroupBinding =
        FragmentAddOrEditGroupBinding.inflate(inflater, parent, attachToParent)

    /**
     * super runs first so the base class has prepared binding before the helpers use it.
     * observeUiChanges comes last, after setupRecyclerView has attached the adapter, so the first
     * emitted state goes to a wired list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupImageSelector()
        setupDelegateEvents()
        setupRecyclerView()
        setupForm()
        setNavigationListener()
        initListeners()
        observeUiChanges()
    }

    /**
     * Single entry point for everything the view model asks the view to do; each command maps to
     * exactly one helper or view call.
     */
    override fun renderCommand(command: AddOrEditGroupCommand) {
        when (command) {
            is AddOrEditGroupCommand.NavigateToToSearchMealsFragment -> navigateToChooseRecipeFragment(command.args)
            is AddOrEditGroupCommand.SetImage -> binding.imageSelector.setImage(command.file)
            is AddOrEditGroupCommand.NavigateUp -> findNavController().popBackStack()
            is AddOrEditGroupCommand.ValidateForm -> formManager.validate()
            is AddOrEditGroupCommand.PopulateInputs -> formManager.populateInput(command.groupName)
            is AddOrEditGroupCommand.RenderValidations -> formManager.renderValidations(requireContext(), command.validations)
            // Object commands are matched by equality rather than with is, because they carry no
            // data.
            AddOrEditGroupCommand.NavigateToMyGroupsFragment -> navigateToMyGroupsFragment()
            AddOrEditGroupCommand.ShowSnackBarEmptyMeals -> showSnackBarOnEmptyMeals()
            is AddOrEditGroupCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            // Only publishes an empty edit result; it does not navigate, unlike
            // NavigateUpAndSaveResult.
            AddOrEditGroupCommand.SaveResult -> saveResult()
            // Publishes an empty result under RESULT_DELETE_KEY so the listening screen can tell a
            // deletion from an edit.
            AddOrEditGroupCommand.SaveResultRemovedGroup -> saveResultDeleteGroup()
            is AddOrEditGroupCommand.ShowDialog -> showDeleteDialog(command)
            is AddOrEditGroupCommand.ShowDialogOnBackPressed -> showDialogOnBackPressed(command.message)
            // Publishes the user-facing success message and then leaves the screen.
            AddOrEditGroupCommand.NavigateUpAndSaveResult -> navigateUpAndSaveResult()
        }
    }

    /**
     * message is a string resource id. Yes pops the back stack and logs the event, which discards
     * unsaved input. No just closes the dialog.
     */
    private fun showDialogOnBackPressed(message: Int) {
        showDialog(
            title = R.string.are_you_sure.toStrRes(),
            message = message.toStrRes(),
            positiveButtonLabel = getString(R.string.dialog_button_yes),
            negativeButtonLabel = getString(R.string.dialog_button_no),
            positiveCallback = {
                findNavController().popBackStack()
                firebaseAnalytics.logEvent(FirebaseEvents.SAVE_GROUPS_BACK_SELECTED.value, null)
            },
        )
    }

    /**
     * Add and update share one handler, so replacing an image goes through the same permission
     * check. Clearing is left to the view model through ImageCleared.
     */
    private fun setupImageSelector() {
        binding.imageSelector.run {
            setOnAddImageClickListener { openImageSelectorOrAksForPermissions() }
            setOnUpdateImageClickListener { openImageSelectorOrAksForPermissions() }
            setOnClearImageClickListener { postAction(AddOrEditGroupAction.ImageCleared) }
            setAddImageButtonText(R.string.add_photo_group)
        }
    }

    private fun openImagePicker() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * From API 33 (TIRAMISU) the photo picker is opened directly and the method returns early, so
     * SAVE_GROUPS_ADD_PHOTO_SELECTED is logged only on older API levels.
     */
    private fun openImageSelectorOrAksForPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openImagePicker()
            return
        }
        // On older API levels the picker opens at once if galleryAndCameraPermissions are already
        // granted; otherwise permReqLauncher asks for them and opens the picker only if all are
        // granted.
        if (hasPermissions(galleryAndCameraPermissions.toTypedArray())) openImagePicker()
        else permReqLauncher.launch(galleryAndCameraPermissions.toTypedArray())
        firebaseAnalytics.logEvent(FirebaseEvents.SAVE_GROUPS_ADD_PHOTO_SELECTED.value, null)
    }

    /**
     * isEmpty is true when the list holds only the empty-meal placeholder. That case gets zero
     * side margins and no background, and any real meal gets 6dp margins and the rounded gray
     * background.
     */
    private fun setupRecyclerViewMargins(isEmpty: Boolean) {
        with(binding.recyclerView) {
            if (isEmpty) {
                updateMargin(left = dpToPx(requireContext(), 0), right = dpToPx(requireContext(), 0))
                setBackgroundColor(requireContext().getColor(R.color.white))
                background = null
            } else {
                updateMargin(left = dpToPx(requireContext(), 6), right = dpToPx(requireContext(), 6))
                background = AppCompatResources.getDrawable(requireContext(), R.drawable.background_rounded_gray_200)
            }
        }
    }

    /**
     * Builds one SingleLiveEvent per event family. Every adapter delegate whose eventType matches
     * is added as a source, and each emission is forwarded as the event's value, so a click in any
     * row type reaches a single observer.
     */
    private fun setupDelegateEvents() {
        val mealsEvents = SingleLiveEvent<DelegateEvent>().also { event ->
            delegatesAdapter.delegates.filterIsInstance<EventAdapterDelegate<*, *, *>>().filter { delegate ->
                delegate.eventType == MealDelegateEvent::class }.forEach { delegate ->
                event.addSource(delegate.events) { event.value = it }
            }
        }
        // Observed with the fragment's lifecycle. The clear icon sends the tapped item, and the
        // add-meal row posts the same OnAddMealClicked action as the empty placeholder's button.
        mealsEvents.observe(lifecycle) {
            when (it) {
                is MealDelegateEvent.OnClearIconClicked -> {
                    firebaseAnalytics.logEvent(FirebaseEvents.SAVE_GROUPS_DELETE_MEAL_SELECTED.value, null)
                    postAction(AddOrEditGroupAction.OnClearIconClicked(it.item))
                }
                MealDelegateEvent.OnAddMealClicked -> {
                    firebaseAnalytics.logEvent(FirebaseEvents.SAVE_GROUPS_ADD_MEAL_BTN_SELECTED.value, null)
                    postAction(AddOrEditGroupAction.OnAddMealClicked)
                }
            }
        }
        // Same merge as above, but for delegates that emit EmptyMealDelegateEvent, which is the
        // placeholder shown instead of meals.
        val emptyMealsEvent = SingleLiveEvent<DelegateEvent>().also { event ->
            delegatesAdapter.delegates.filterIsInstance<EventAdapterDelegate<*, *, *>>().filter { delegate ->
                delegate.eventType == EmptyMealDelegateEvent::class }.forEach { delegate ->
                event.addSource(delegate.events) { event.value = it }
            }
        }
        // The placeholder's only handled event is its add button, and it logs the same analytics
        // event as the add-meal row.
        emptyMealsEvent.observe(lifecycle) {
            when (it) {
                is EmptyMealDelegateEvent.OnAddMealButtonClicked -> {
                    firebaseAnalytics.logEvent(FirebaseEvents.SAVE_GROUPS_ADD_MEAL_BTN_SELECTED.value, null)
                    postAction(AddOrEditGroupAction.OnAddMealClicked)
                }
            }
        }
    }

    /**
     * The same margin_6 dimension is used for vertical and horizontal item spacing.
     */
    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            val verticalSpacing = getDimenPixel(R.dimen.margin_6)
            val horizontalSpacing = getDimenPixel(R.dimen.margin_6)
            addItemDecoration(MultiSpacingDecorator(verticalSpacing, horizontalSpacing, MultiSpacingDecorator.Orientation.VERTICAL))
            adapter = delegatesAdapter
        }
    }

    /**
     * Pre-fills from args.mealGroup. In add mode mealGroup is absent, so the name and image fall
     * back to empty strings. formManager then reports every form change as FormUpdated.
     */
    private fun setupForm() {
        with(binding.groupNameEditText) {
            setText(args.mealGroup?.name ?: "")
        }
        with(binding.imageSelector) {
            setImage(args.mealGroup?.image ?: "")
        }
        formManager.init(binding.groupNameInputLayout) { formUpdate ->
            postAction(AddOrEditGroupAction.FormUpdated(formUpdate))
        }
    }

    /**
     * The title and the save behaviour both depend on editMode. Back sends the currently typed
     * name along with OnBackPressed. Save posts SaveClicked in edit mode and
     * OnRightToolbarIconClicked in add mode.
     */
    private fun initListeners() {
        with(binding.toolbar) {
            title = if (args.editMode) getString(R.string.edit_group) else getString(R.string.add_group)
            onLeftIconClick = { postAction(AddOrEditGroupAction.OnBackPressed(binding.groupNameEditText.text.toString())) }
            onRightIconClick = {
                if (args.editMode) postAction(AddOrEditGroupAction.SaveClicked)
                else postAction(AddOrEditGroupAction.OnRightToolbarIconClicked)
            }
        }
    }

    /**
     * Seven result sources all end in OnAddMealResult. The first listens on the parent fragment
     * manager. The rest listen on the activity's supportFragmentManager and are bound to
     * viewLifecycleOwner, so they are removed when the view is destroyed and registered again on
     * the next onViewCreated.
     */
    private fun setNavigationListener() {
        setFragmentResultListener(RESULT_KEY_ADD_MEAL) { _, bundle ->
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed getParcelable overload exists only from API 33. The older branch reads
                // the same key untyped and casts with as?, so a missing or wrong-typed value gives
                // null and is ignored rather than throwing.
                bundle.getParcelable(RESULT_ARGS_KEY_ADD_MEAL, MealToAddOrEdit::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>(RESULT_ARGS_KEY_ADD_MEAL) as? MealToAddOrEdit
            }
            if (args != null) postAction(AddOrEditGroupAction.OnAddMealResult(args))
        }
        // Results from the recent meals screen use that fragment's own key constants.
        requireActivity().supportFragmentManager.setFragmentResultListener(RecentMealsFragment.RESULT_KEY, viewLifecycleOwner) { _, bundle ->
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(RecentMealsFragment.ARGS_KEY, MealToAddOrEdit::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>(RecentMealsFragment.ARGS_KEY) as? MealToAddOrEdit
            }
            if (args != null) postAction(AddOrEditGroupAction.OnAddMealResult(args))
        }

        // A registration on the same manager with the same key replaces the earlier listener, so
        // only this screen's latest view receives favorites results.
        requireActivity().supportFragmentManager.setFragmentResultListener(FAVORITES_RESULT_KEY, viewLifecycleOwner) { _, bundle ->
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(FAVORITES_ARGS_KEY, MealToAddOrEdit::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>(FAVORITES_ARGS_KEY) as? MealToAddOrEdit
            }
            if (args != null) postAction(AddOrEditGroupAction.OnAddMealResult(args))
        }
        // Fragment Result from ChooseRecipeCookbookRecipesFragment
        requireActivity().supportFragmentManager.setFragmentResultListener("ChooseRecipeCookbookRecipesFragment_RESULT", viewLifecycleOwner) { _, bundle ->
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("ChooseRecipeCookbookRecipesFragment_ARGS", MealToAddOrEdit::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("ChooseRecipeCookbookRecipesFragment_ARGS") as? MealToAddOrEdit
            }
            if (args != null) postAction(AddOrEditGroupAction.OnAddMealResult(args))
        }
        // Fragment Result from RecipeDetailsWebViewFragment
        requireActivity().supportFragmentManager.setFragmentResultListener("RecipeDetailsWebViewFragment_RESULT", viewLifecycleOwner) { _, bundle ->
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("RecipeDetailsWebViewFragment_ARGS", MealToAddOrEdit::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("RecipeDetailsWebViewFragment_ARGS") as? MealToAddOrEdit
            }
            if (args != null) postAction(AddOrEditGroupAction.OnAddMealResult(args))
        }
        // Fragment Result from RecipeDetailsFragment
        requireActivity().supportFragmentManager.setFragmentResultListener(RecipeDetailsFragment.RESULT_KEY, viewLifecycleOwner) { _, bundle ->
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(RecipeDetailsFragment.ARGS_KEY, MealToAddOrEdit::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>(RecipeDetailsFragment.ARGS_KEY) as? MealToAddOrEdit
            }
            if (args != null) postAction(AddOrEditGroupAction.OnAddMealResult(args))
        }
        // Fragment Result from SearchMealsPageFragment
        requireActivity().supportFragmentManager.setFragmentResultListener("SearchMealsPageFragmentResult", viewLifecycleOwner) { _, bundle ->
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("SearchMealsPageFragmentArgs", MealToAddOrEdit::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("SearchMealsPageFragmentArgs") as? MealToAddOrEdit
            }
            if (args != null) postAction(AddOrEditGroupAction.OnAddMealResult(args))
        }
    }

    /**
     * repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it on
     * return, so no rendering happens while the screen is stopped.
     */
    private fun observeUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    val singleEmptyMeal = uiState.meals.size == 1 && uiState.meals[0] is UiEmptyMeal
                    // For example, meals = [UiEmptyMeal] gives true and the flat layout, while
                    // [meal] or [UiEmptyMeal, meal] gives false and the rounded, inset layout.
                    setupRecyclerViewMargins(singleEmptyMeal)
                    // The whole list is resubmitted on every state emission, and the adapter works
                    // out the row changes.
                    delegatesAdapter.submitList(uiState.meals)
                    binding.nutrientsGroup.nutrients = uiState.nutrients
                    binding.progressView.setVisible(uiState.isProgressViewVisible)
                }
            }
        }
    }
    /**
     * Shown when the view model asks for it.
     */
    private fun showSnackBarOnEmptyMeals() {
        Snackbar.make(requireView(), getString(R.string.please_add_at_least_one_meal), Snackbar.LENGTH_LONG).show()
    }

    /**
     * For a group deletion the message is used without format arguments. For an item deletion the
     * item name fills the placeholder, or an empty string if no item is set. Accepting with no
     * item sends itemId 0L and a null variantId.
     */
    private fun showDeleteDialog(data: AddOrEditGroupCommand.ShowDialog) {
        val category = "Warning"
        val message = if (data.deleteGroup) getString(data.message, ) else getString(data.message, data.itemToDelete?.name ?: "")
        showDialog(
            title = category.toStrRes(),
            message = message.toStrRes(),
            positiveButtonLabel = getString(R.string.delete),
            negativeButtonLabel = getString(R.string.cancel),
            positiveCallback = {
                if (data.deleteGroup) postAction(AddOrEditGroupAction.OnDeleteGroupDialogAccept)
                else postAction(AddOrEditGroupAction.OnDeleteItemDialogAccept(data.itemToDelete?.itemId ?: 0L, data.itemToDelete?.variantId))
            },
            negativeCallback = {}
        )
    }

    /**
     * The success message is resolved to text here, so the listener on RESULT_KEY receives a
     * string rather than a resource id. The result is set before navigateUp so it is already
     * stored when the previous screen resumes.
     */
    private fun navigateUpAndSaveResult() {
        firebaseAnalytics.logEvent(FirebaseEvents.SAVE_GROUPS_ACCEPT_SELECTED.value, null)
        val message = if(args.editMode) R.string.group_changes_has_been_saved else R.string.group_has_been_created
        setFragmentResult(RESULT_KEY, bundleOf(ARGS_KEY to getString(message)))
        findNavController().navigateUp()
    }
    /**
     * The bundle is empty on purpose, because the key alone signals that the group was edited.
     */
    private fun saveResult() {
        setFragmentResult(RESULT_EDIT_KEY, bundleOf())
    }
    private fun saveResultDeleteGroup() {
        setFragmentResult(RESULT_DELETE_KEY, bundleOf())
    }

    /**
     * The view model supplies ChooseRecipeArgs with the NavigateToToSearchMealsFragment command.
     * The chosen meal returns through one of the listeners in setNavigationListener.
     */
    private fun navigateToChooseRecipeFragment(chooseArgs: ChooseRecipeArgs) {
        findNavController().safeNavigate(AddOrEditGroupFragmentDirections.actionAddOrEditGroupFragmentToChooseRecipeFragment(chooseArgs))
    }

    private fun navigateToMyGroupsFragment() {
        findNavController().safeNavigate(AddOrEditGroupFragmentDirections.actionAddOrEditGroupFragmentToRecipesFragment())
    }

    /**
     * The form is cleared before super.onDestroyView, while its input layout still exists.
     */
    override fun onDestroyView() {
        formManager.clear()
        super.onDestroyView()
    }

    override fun hasBottomNavigation(): Boolean = false

    /**
     * The keys are built from the class simple name, for example AddOrEditGroupFragment_RESULT.
     * Listeners on other screens must use these values to receive the results.
     */
    companion object {
        val RESULT_KEY = AddOrEditGroupFragment::class.simpleName.plus("_RESULT")
        val ARGS_KEY = AddOrEditGroupFragment::class.simpleName.plus("_ARGS")

        val RESULT_EDIT_KEY = AddOrEditGroupFragment::class.simpleName.plus("_RESULT_EDIT")
        /**
         * The delete key ends in _DELETE_EDIT, so it is different from RESULT_EDIT_KEY even though
         * both contain EDIT.
         */
        val RESULT_DELETE_KEY = AddOrEditGroupFragment::class.simpleName.plus("_DELETE_EDIT")
    }
}
