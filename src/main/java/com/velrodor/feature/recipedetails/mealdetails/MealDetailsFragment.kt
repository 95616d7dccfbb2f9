/*
 * Shows the details of one meal from a meal plan as a list of delegate items, and turns taps,
 * dialogs and results from child screens into actions for MealDetailsViewModel. Actions go up
 * through postAction, and the view model answers with MealDetailsCommand values that renderCommand
 * turns into navigation, dialogs, list updates or calls to the activity-scoped
 * MealPlanActivityViewModel. The screen arguments are read lazily once and reused both to start
 * loading and to reload after a child screen saves changes. Fragment result listeners are the only
 * path back from child screens, so every result key registered here must match the key the child
 * sets.
 */
package com.velrodor.feature.recipedetails.mealdetails

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velrodor.R
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.extension.hideKeyboardAndViewAfterScrolling
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.delegates.baserecipedata.BaseRecipeDataDelegateEvent
import com.velrodor.base.ui.delegates.button.ButtonDelegateEvent
import com.velrodor.base.ui.delegates.ingredients.IngredientEntryDelegateEvent
import com.velrodor.base.ui.delegates.instructions.InstructionsDelegateEvent
import com.velrodor.base.ui.delegates.mealoptions.MealOptionsDelegateEvent
import com.velrodor.base.ui.delegates.recipe_reviews.RecipeReviewsDelegateEvent
import com.velrodor.databinding.FragmentMealDetailsBinding
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.create_meal.recipe.CreateRecipeFragment
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.createleftovers.model.CreateLeftoversArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipedetails.base.BaseRecipeDetailsFragment
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand
import com.velrodor.feature.recipedetails.base.interaction.MealDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.MealDetailsCommand
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents

class MealDetailsFragment : BaseRecipeDetailsFragment<FragmentMealDetailsBinding, MealDetailsCommand, MealDetailsAction, MealDetailsViewModel>() {

    /**
     * Scoped to this fragment; all user input is forwarded here as actions, and it emits the
     * commands handled in renderCommand.
     */
    override val viewModel: MealDetailsViewModel by viewModel()
    /**
     * Scoped to the activity, so updated meal plans sent here reach other screens of the same
     * activity that share this instance.
     */
    private val mealPlanViewModel: MealPlanActivityViewModel by activityViewModel()
    /**
     * Lazy, so the Safe Args bundle is parsed on first use; requireArguments throws if the
     * fragment was created without arguments. The same value is used for the first load, each
     * reload and the delete dialog title.
     */
    private val args: MealDetailsArgs by lazy { MealDetailsFragmentArgs.fromBundle(requireArguments()).mealDetailsArgs }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentMealDetailsBinding.inflate(inflater, parent, attachToParent)

    /**
     * Sets up the toolbar and the list before posting OnScreenStarted, so that commands coming
     * back from the view model find the adapter attached and the toolbar callbacks set.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupRecyclerView()
        // Starts loading the meal described by the navigation arguments; the same action is posted
        // again later to reload after a recipe or food is edited.
        postAction(MealDetailsAction.OnScreenStarted(args))
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_RECIPE_DETAILS.value, null)
    }

    /**
     * Delegate event observers and fragment result listeners are registered here, apart from the
     * one-time setup in onFirstLaunch.
     */
    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupDelegateEvents()
        setupListeners()
    }

    /**
     * Single point where view model commands reach the UI; both base and meal-specific command
     * types arrive here, and any command not matched falls to the final else branch and does
     * nothing.
     */
    override fun renderCommand(command: MealDetailsCommand) {
        when (command) {
            BaseRecipeDetailsCommand.NavigateUp -> navigateUp()
            is BaseRecipeDetailsCommand.ChangeProgressViewVisibility -> binding.progressView.setVisible(command.isVisible)
            is BaseRecipeDetailsCommand.RenderDelegates -> delegatesAdapter.submitList(command.items)
            is BaseRecipeDetailsCommand.RenderErrorView -> binding.errorView.show(command.message) { navigateToSupportFragment(it) }
            is BaseRecipeDetailsCommand.RenderErrorHandler -> errorHandler.makeError(command.message)
            is MealDetailsCommand.NavigateToMoveOrCopyMealFragment -> navigateToMoveOrCopyMealFragment(command.args)
            is MealDetailsCommand.NavigateToCreateLeftoversFragment -> navigateToCreateLeftoversFragment(command.args)
            // The dialog only reports acceptance back to the view model; the unmarking itself
            // happens after UnmarkLeftoverAccepted is handled there.
            MealDetailsCommand.ShowUnmarkLeftoversDialog -> showUnmarkLeftoversDialog { postAction(MealDetailsAction.UnmarkLeftoverAccepted) }
            is MealDetailsCommand.UpdateMealPlan -> mealPlanViewModel.sendUpdatedMealPlan(null to command.mealPlan)
            is MealDetailsCommand.ShowMarkLeftoversDialog -> showMarkLeftoversDialog(command.date, command.servings) { postAction(MealDetailsAction.MarkLeftoverAccepted) }
            // The dialog title comes from the launch arguments, not from the loaded meal, so it
            // shows the title the screen was opened with.
            MealDetailsCommand.ShowDialogConfirmingDeleteMeal -> showDialogConfirmingDeleteMeal(args.title) { postAction(MealDetailsAction.DeleteMealConfirmed) }
            is MealDetailsCommand.ShowForceDialog -> showForceDialog(command.message) {}
            is MealDetailsCommand.ShowLeftoverDialog -> showLeftoverDialog(command.message)
            is BaseRecipeDetailsCommand.LaunchIntent -> startActivity(command.intent)
            is BaseRecipeDetailsCommand.NavigateToRecipeDetailsFragment -> navigateToRecipeDetailsFragment(command.args)
            is BaseRecipeDetailsCommand.NavigateToRecipeDetailsWebViewFragment -> navigateToRecipeDetailsWebViewFragment(command.args)
            is BaseRecipeDetailsCommand.AddRecipeToFavorites -> saveRecipeViewModel.addRecipeToFavorites.refresh(command.args)
            is BaseRecipeDetailsCommand.RemoveRecipeFromFavorites -> saveRecipeViewModel.removeRecipesFromFavourites.refresh(command.args)
            is BaseRecipeDetailsCommand.SetupShareIcon -> binding.toolbar.isRightSecondIconVisible = command.shareIconIsVisible
            is BaseRecipeDetailsCommand.NavigateToChangeServingsSizeFragment -> navigateToChangeServingsSizeFragment(command.args)
            is BaseRecipeDetailsCommand.NavigateToScaleRecipeYieldFragment -> navigateToScaleRecipeYieldFragment(command.args)
            // Opens the popup for the right action icon; a chosen item comes back through
            // onRightSecondIconPopupMenuItemClicked set in setupToolbar.
            BaseRecipeDetailsCommand.ShowPopupToolbarMenu -> binding.toolbar.openRightActionIconPopupMenu(R.menu.recipe_details_toolbar_menu)
            is BaseRecipeDetailsCommand.NavigateToRecipeNoteFragment -> navigateToRecipeNoteFragment(command.args)
            is MealDetailsCommand.NavigateToChooseSubscriptionFragment -> navigateToChooseSubscriptionFragment(command.plusPageIsVisible)
            // Each bubble is anchored to a view and reports its dismissal with the value given by
            // the callback, so the view model can record which bubble was closed.
            BaseRecipeDetailsCommand.ShowFavoritesBubble -> showFavoritesBubble(binding.recyclerView) { postAction(BaseRecipeDetailsAction.OnBubbleDismissed(it)) }
            BaseRecipeDetailsCommand.ShowMacrosBubble -> showMacrosBubble(binding.recyclerView) { postAction(BaseRecipeDetailsAction.OnBubbleDismissed(it)) }
            BaseRecipeDetailsCommand.ShowNotesBubble -> showNotesBubble(binding.toolbar) { postAction(BaseRecipeDetailsAction.OnBubbleDismissed(it)) }
            BaseRecipeDetailsCommand.ShowScalingBubble -> showScalingBubble(binding.recyclerView) { postAction(BaseRecipeDetailsAction.OnBubbleDismissed(it)) }
            // Takes no arguments; the meal prep screen reports back under
            // MealPrepEditFragmentResultKeyMealDetails, handled in setupListeners.
            MealDetailsCommand.NavigateToMealPrepFragment -> navigateToMealPrepFragment()
            is MealDetailsCommand.ReturnMealPlan -> mealPlanViewModel.sendUpdatedMealPlan(null to command.mealPlan)
            // Rebinds only adapter position 0 without submitting a new list; with change
            // animations turned off in setupRecyclerView, the item redraws in place without a
            // cross-fade.
            BaseRecipeDetailsCommand.RestoreServingSize -> delegatesAdapter.notifyItemChanged(0)
            // Matched on purpose with no effect on this screen.
            BaseRecipeDetailsCommand.NavigateToGetPromotionCookBook -> Unit
            is BaseRecipeDetailsCommand.NavigateToAddReviewFragment -> navigateToAddReviewFragment(command.args)
            is BaseRecipeDetailsCommand.NavigateToRecipeReviewsFragment -> navigateToRecipeReviewsFragment(command.args)
            is MealDetailsCommand.NavigateToCustomizeRecipeFragment -> navigateToCustomizeRecipeFragment(command.args)
            is MealDetailsCommand.NavigateToCustomizeFoodFragment -> navigateToCustomizeFoodFragment(command.args)
            is MealDetailsCommand.SaveUpdatesMealPlan -> mealPlanViewModel.sendUpdatedMealPlan(null to command.mealPlan)
            is MealDetailsCommand.NavigateToEditFood -> navigateToEditFood(command.args)
            is MealDetailsCommand.NavigateToCreateRecipe -> navigateToCreateRecipe(command.args)
            else -> Unit
        }
    }

    /**
     * Each listener is keyed by a string that the child screen must use with the same spelling; a
     * mismatch means the result is never delivered and the screen does not update.
     */
    private fun setupListeners() {
        // The scaled meal comes back as a Parcelable NetworkMealData and is handed to the view
        // model, which re-renders the list.
        setFragmentResultListener("RecipeScaleYieldFragmentResultKey") { _, bundle ->
            val scaledMeal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed getParcelable overload is used, which returns the value
                // only if it is of the given class.
                bundle.getParcelable("RecipeScaleYieldFragmentMealDetails", NetworkMealData::class.java)
            } else {
                // Before API 33 only the untyped call exists; the safe cast yields null when the
                // stored value is missing or of another type.
                bundle.getParcelable<Parcelable>("RecipeScaleYieldFragmentMealDetails") as? NetworkMealData
            }
            // A null result, from a missing key or a wrong type, is dropped without posting
            // anything.
            scaledMeal?.let { mealData -> postAction(MealDetailsAction.MealHasBeenScaled(mealData)) }
        }

        // Uses the same flow as the scale-yield result, with its own keys; both end in
        // MealHasBeenScaled, so the view model handles a serving change and a yield scale the same
        // way.
        setFragmentResultListener("ChangeServingSizeFragmentResultKey") { _, bundle ->
            val scaledMeal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("ChangeServingSizeFragmentMealDetails", NetworkMealData::class.java)
            } else {
                bundle.getParcelable<Parcelable>("ChangeServingSizeFragmentMealDetails") as? NetworkMealData
            }
            scaledMeal?.let { mealData -> postAction(MealDetailsAction.MealHasBeenScaled(mealData)) }
        }

        // The bundle is ignored; the view model only learns that an edit happened and reloads what
        // it needs.
        setFragmentResultListener("MealPrepEditFragmentResultKeyMealDetails") { _, _ ->
            postAction(MealDetailsAction.MealPrepEdited)
        }

        // After a recipe is created, the screen reloads from its launch arguments and then tells
        // its own listeners that the meal changed.
        setFragmentResultListener(CreateRecipeFragment.RESULT_KEY) { _, _ ->
            postAction(MealDetailsAction.OnScreenStarted(args))
            // REFRESH_KEY is set with an empty bundle; any listener on this fragment's parent
            // FragmentManager registered for that key receives only the fact that a refresh is
            // needed.
            setFragmentResult(REFRESH_KEY, bundleOf())
        }

        setFragmentResultListener("CustomizeRecipeFragment_RESULT_KEY") { _, bundle ->
            postAction(MealDetailsAction.OnScreenStarted(args))
            // Falls back to the R.string.error text when the recipe name key is absent, so the
            // message below is always built with some string.
            val recipe = bundle.getString("CustomizeRecipeFragment_ARGS_KEY", getString(R.string.error))
            // errorHandler is used here to show a confirmation, not a failure; the recipe name
            // fills the placeholder of the format string.
            errorHandler.makeError(getString(R.string.your_customized_recipe_is_saved, recipe))
            setFragmentResult(REFRESH_KEY, bundleOf())
        }

        setFragmentResultListener("CustomizeFoodFragment_RESULT_KEY") { _, bundle ->
            postAction(MealDetailsAction.OnScreenStarted(args))
            // Same fallback as for a customized recipe: the food name defaults to the
            // R.string.error text.
            val food = bundle.getString("CustomizeFoodFragment_ARGS_KEY", getString(R.string.error))
            errorHandler.makeError(getString(R.string.your_customized_food_is_saved, food))
            setFragmentResult(REFRESH_KEY, bundleOf())
        }

        // Registering again under the same key replaces the listener above
        setFragmentResultListener("CustomizeFoodFragment_RESULT_KEY") { _, _ ->
            postAction(MealDetailsAction.OnScreenStarted(args))
            setFragmentResult(REFRESH_KEY, bundleOf())
        }
    }

    /**
     * Observers are attached to the shared delegatesAdapter event stream, filtered by event type.
     */
    private fun setupDelegateEvents() {
        // Each delegate event type is mapped to its matching action and forwarded to the view
        // model.
        delegatesAdapter.eventsOfType<MealOptionsDelegateEvent>().observeByAction(MealOptionsEventToAction)
        // Each of these five lines uses a mapping object whose code is defined elsewhere.
        delegatesAdapter.eventsOfType<ButtonDelegateEvent>().observeByAction(ButtonEventToAction)
        delegatesAdapter.eventsOfType<IngredientEntryDelegateEvent>().observeByAction(IngredientEventToAction)
        delegatesAdapter.eventsOfType<InstructionsDelegateEvent>().observeByAction(InstructionsEventToAction)
        delegatesAdapter.eventsOfType<BaseRecipeDataDelegateEvent>().observeByAction(BaseRecipeDataEventToAction)

        // Review events are handled inline because each one also logs an analytics event before
        // its action is posted.
        delegatesAdapter.eventsOfType<RecipeReviewsDelegateEvent>().observeBy { event ->
            when (event) {
                RecipeReviewsDelegateEvent.OnLeaveReviewOrQuestionClicked -> {
                    firebaseAnalytics.logEvent(FirebaseEvents.RECIPE_REVIEW_LEAVE_REVIEW.value, null)
                    postAction(BaseRecipeDetailsAction.OnLeaveReviewOrQuestionClicked)
                }
                is RecipeReviewsDelegateEvent.OnDetailsClicked -> {
                    firebaseAnalytics.logEvent(FirebaseEvents.RECIPE_REVIEW_REPLAY_SELECTED.value, null)
                    postAction(BaseRecipeDetailsAction.OnReviewDetailsClicked(event.reviewId))
                }
                RecipeReviewsDelegateEvent.OnSeeAllClicked -> {
                    firebaseAnalytics.logEvent(
                        FirebaseEvents.RECIPE_REVIEW_SEE_ALL_COMMENTS.value,
                        bundleOf(FirebaseBaseParams.contextPair(args.navigationContext))
                    )
                    postAction(BaseRecipeDetailsAction.OnSeeAllClicked)
                }
                is RecipeReviewsDelegateEvent.OnLinkClicked -> postAction(BaseRecipeDetailsAction.OnReviewLinkClicked(event.link))
            }
        }
    }

    /**
     * Wraps the base dialog with two choices: the first callback deletes every leftover instance
     * from this week, the second deletes only this one.
     */
    private fun showLeftoverDialog(message: String) {
        showLeftoverDialog(message,
            { postAction(MealDetailsAction.DeleteAllInstanceFromThisWeekClicked) },
            { postAction(MealDetailsAction.DeleteJustThisLeftoverClicked) })
    }

    /**
     * Runs once from onFirstLaunch; the adapter attached here is the one that renderCommand fills
     * through submitList.
     */
    private fun setupRecyclerView() = binding.recyclerView.apply {
        // Tells the RecyclerView that adapter changes do not change its own size, so item updates
        // do not trigger a full relayout.
        setHasFixedSize(true)
        adapter = delegatesAdapter
        // The fall-down layout animation runs when the list lays out its items.
        layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // The spread operator passes the single view into the vararg parameter of the extension.
        hideKeyboardAndViewAfterScrolling(views = *arrayOf(binding.fractionSelectorView))
    }

    private fun setupToolbar() {
        // Every toolbar interaction becomes a base action, so what each icon does is decided by
        // the view model, not by this fragment.
        with(binding.toolbar) {
            onLeftIconClick = { postAction(BaseRecipeDetailsAction.OnLeftToolbarIconClicked) }
            onRightIconClick = { postAction(BaseRecipeDetailsAction.OnRightToolbarIconClicked) }
            onRightSecondIconClick = { postAction(BaseRecipeDetailsAction.OnRightSecondToolbarIconClicked) }
            // The share icon starts hidden and is shown only when a SetupShareIcon command says
            // so.
            isRightSecondIconVisible = false
            onRightSecondIconPopupMenuItemClicked = { postAction(BaseRecipeDetailsAction.OnPopupMenuItemClicked(it)) }
        }
    }

    override fun hasBottomNavigation(): Boolean = false

    /**
     * Every navigateTo helper below builds a Safe Args direction from
     * MealDetailsFragmentDirections and passes it to the safeNavigate extension.
     */
    private fun navigateToScaleRecipeYieldFragment(args: ScaleRecipeYieldArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToScaleRecipeYieldFragment(args))
    }

    private fun navigateToMoveOrCopyMealFragment(args: MoveOrCopyMealArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToMoveOrCopyMealFragment(args))
    }

    private fun navigateToCreateLeftoversFragment(args: CreateLeftoversArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToCreateLeftoversFragment(args))
    }

    private fun navigateToChangeServingsSizeFragment(args: ChangeServingSizeArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToChangeServingSizeFragment(args))
    }

    /**
     * Opens the recipe details screen from this meal details screen with its own argument type.
     */
    private fun navigateToRecipeDetailsFragment(args: RecipeDetailsArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToRecipeDetailsFragment(args))
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun navigateToRecipeDetailsWebViewFragment(args: RecipeDetailsWebViewArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToRecipeDetailsWebViewFragment(args))
    }

    private fun navigateToRecipeNoteFragment(args: RecipeNoteArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToRecipeNoteFragment(args))
    }

    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        // Uses a global action with a fixed "meal_details" source string, together with the
        // plusPageIsVisible flag from the command.
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, "meal_details"))
    }

    private fun navigateToMealPrepFragment() {
        // The meal prep screen gets no arguments from here.
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToMealPrepFragment())
    }

    private fun navigateToAddReviewFragment(args: AddReviewArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToAddReviewFragment(args))
    }

    private fun navigateToRecipeReviewsFragment(args: RecipeReviewsArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToRecipeReviewsFragment(args))
    }

    private fun navigateToCustomizeRecipeFragment(args: CustomizeRecipeArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToCustomizeRecipeFragment(args))
    }

    private fun navigateToCustomizeFoodFragment(args: CustomizeFoodArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToCustomizeFoodFragment(args))
    }

    /**
     * Uses the same direction and argument type as navigateToCustomizeFoodFragment, so editing a
     * food opens the customize food screen.
     */
    private fun navigateToEditFood(args: CustomizeFoodArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToCustomizeFoodFragment(args))
    }

    private fun navigateToCreateRecipe(args: CreateRecipeArgs) {
        findNavController().safeNavigate(MealDetailsFragmentDirections.actionMealDetailsFragmentToCreateRecipeFragment(args))
    }

    companion object {
        /**
         * Key of the empty result set after a recipe or food has been created or customized, so
         * listeners on the same FragmentManager can reload.
         */
        const val REFRESH_KEY = "MealDetailsFragment_REFRESH_KEY"
    }
}
