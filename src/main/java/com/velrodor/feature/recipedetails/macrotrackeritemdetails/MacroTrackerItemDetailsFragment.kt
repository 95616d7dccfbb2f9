/*
 * Shows a macro tracker item as a list of delegate items and connects the user's input to
 * MacroTrackerItemDetailsViewModel through an action and command loop. Toolbar callbacks, adapter
 * delegate events and fragment results all become actions sent with postAction. The view model
 * answers with commands, and renderCommand turns each one into a list update, a bubble, a dialog,
 * an intent or a navigation. The screen arguments are parsed once and reused in several places:
 * the first OnScreenStarted, every reload after a customize or create result, and the item id
 * attached to analytics events. The toolbar and recycler view are configured before the first
 * action is posted, and delegate observers and result listeners are registered in onEveryLaunch.
 */
package com.velrodor.feature.recipedetails.macrotrackeritemdetails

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
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.extension.hideKeyboardAndViewAfterScrolling
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.delegates.baserecipedata.BaseRecipeDataDelegateEvent
import com.velrodor.base.ui.delegates.button.ButtonDelegateEvent
import com.velrodor.base.ui.delegates.ingredients.IngredientEntryDelegateEvent
import com.velrodor.base.ui.delegates.instructions.InstructionsDelegateEvent
import com.velrodor.base.ui.delegates.mealoptions.MealOptionsDelegateEvent
import com.velrodor.base.ui.delegates.recipe_reviews.RecipeReviewsDelegateEvent
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.databinding.FragmentMealDetailsBinding
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.create_meal.recipe.CreateRecipeFragment
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipedetails.base.BaseRecipeDetailsFragment
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand
import com.velrodor.feature.recipedetails.base.interaction.MacroTrackerItemDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.MacroTrackerItemDetailsCommand
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.model.MacroTrackerItemDetailsArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents.RECIPE_DETAILS_DELETE_CONFIRM_SELECTED
import com.velrodor.firebase.FirebaseEvents.RECIPE_DETAILS_FAVORITE_SELECTED
import com.velrodor.firebase.FirebaseEvents.RECIPE_DETAILS_NOTES_SELECTED
import com.velrodor.firebase.FirebaseEvents.RECIPE_DETAILS_RECIPE_MOVE_SELECTED
import com.velrodor.firebase.FirebaseEvents.RECIPE_DETAILS_SHARE_RECIPE_SELECTED
import com.velrodor.firebase.FirebaseEvents.RECIPE_REVIEW_LEAVE_REVIEW
import com.velrodor.firebase.FirebaseEvents.RECIPE_REVIEW_REPLAY_SELECTED
import com.velrodor.firebase.FirebaseEvents.RECIPE_REVIEW_SEE_ALL_COMMENTS
import com.velrodor.firebase.FirebaseEvents.VIEW_RECIPE_DETAILS
import com.velrodor.firebase.FirebaseEvents.VIEW_RECIPE_DETAILS_DELETE_DIALOG

class MacroTrackerItemDetailsFragment :
    BaseRecipeDetailsFragment<FragmentMealDetailsBinding, MacroTrackerItemDetailsCommand, MacroTrackerItemDetailsAction, MacroTrackerItemDetailsViewModel>() {

    override val viewModel: MacroTrackerItemDetailsViewModel by viewModel()

    companion object {
        // This screen sends a result under this key, always with an empty bundle, after a
        // customize or create screen reports back. Any fragment that listens for it on the same
        // FragmentManager can then reload its own data.
        const val REFRESH_KEY = "MacroTrackerItemDetailsFragment_REFRESH_KEY"
    }

    /**
     * The arguments are parsed only once, on first access, and the same instance is reused
     * afterwards. requireArguments throws IllegalStateException if the fragment was created
     * without an arguments bundle.
     */
    private val args: MacroTrackerItemDetailsArgs by lazy {
        MacroTrackerItemDetailsFragmentArgs.fromBundle(requireArguments()).macroTrackerItemDetailsArgs
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentMealDetailsBinding.inflate(inflater, parent, attachToParent)

    /**
     * The toolbar callbacks and the adapter are attached before OnScreenStarted is posted. That
     * way they are in place when the view model starts sending commands such as RenderDelegates or
     * SetupShareIcon.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        postAction(
            MacroTrackerItemDetailsAction.OnScreenStarted(
                args = args
            )
        )
        // The view event is logged without parameters. Other events on this screen attach the
        // recipe id from args.
        firebaseAnalytics.logEvent(VIEW_RECIPE_DETAILS.value, null)
    }

    /**
     * The delegate observers and fragment result listeners are registered here, not in
     * onFirstLaunch.
     */
    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        super.onEveryLaunch(view, savedInstanceState)
        setupDelegateEvents()
        setupListeners()
    }

    /**
     * Handles both the shared BaseRecipeDetailsCommand cases and the screen-specific
     * MacroTrackerItemDetailsCommand cases. Most branches only forward the command's payload to a
     * view call or to one of the private navigate helpers below.
     */
    override fun renderCommand(command: MacroTrackerItemDetailsCommand) {
        when (command) {
            is BaseRecipeDetailsCommand.AddRecipeToFavorites -> {
                // Adding and removing favorites goes through the shared saveRecipeViewModel, not
                // through this screen's view model. Both calls pass the command's args unchanged.
                saveRecipeViewModel.addRecipeToFavorites.refresh(command.args)
            }

            is BaseRecipeDetailsCommand.RemoveRecipeFromFavorites -> {
                saveRecipeViewModel.removeRecipesFromFavourites.refresh(command.args)
            }

            is BaseRecipeDetailsCommand.ChangeProgressViewVisibility -> {
                binding.progressView.setVisible(command.isVisible)
            }

            is BaseRecipeDetailsCommand.LaunchIntent -> {
                startActivity(command.intent)
            }

            is BaseRecipeDetailsCommand.NavigateToChangeServingsSizeFragment -> {
                navigateToChangeServingsSizeFragment(args = command.args)
            }

            is BaseRecipeDetailsCommand.NavigateToRecipeDetailsFragment -> {
                navigateToRecipeDetailsFragment(args = command.args)
            }

            is BaseRecipeDetailsCommand.NavigateToRecipeDetailsWebViewFragment -> {
                navigateToRecipeDetailsWebViewFragment(args = command.args)
            }

            is BaseRecipeDetailsCommand.NavigateToRecipeNoteFragment -> {
                navigateToRecipeNoteFragment(args = command.args)
            }

            is BaseRecipeDetailsCommand.NavigateToScaleRecipeYieldFragment -> {
                navigateToScaleRecipeYieldFragment(args = command.args)
            }

            // Pops this screen off the navigation back stack.
            BaseRecipeDetailsCommand.NavigateUp -> findNavController().navigateUp()
            is BaseRecipeDetailsCommand.RenderDelegates -> delegatesAdapter.submitList(command.items)
            is BaseRecipeDetailsCommand.RenderErrorHandler -> errorHandler.makeError(
                command.message
            )
            is BaseRecipeDetailsCommand.RenderErrorView -> binding.errorView.show(
                message = command.message
            ) { supportDeepLink ->
                navigateToSupportFragment(message = supportDeepLink)
            }
            is BaseRecipeDetailsCommand.SetupShareIcon -> binding.toolbar.isRightSecondIconVisible = 
                command.shareIconIsVisible
            
            // The popup uses R.menu.recipe_details_toolbar_menu. Item clicks come back through
            // onRightSecondIconPopupMenuItemClicked, which is set in setupToolbar.
            BaseRecipeDetailsCommand.ShowPopupToolbarMenu -> binding.toolbar.openRightActionIconPopupMenu(
                R.menu.recipe_details_toolbar_menu
            )
            is MacroTrackerItemDetailsCommand.NavigateToChooseSubscriptionFragment -> navigateToChooseSubscriptionFragment(
                plusPageIsVisible = command.plusPageIsVisible
            )
            is MacroTrackerItemDetailsCommand.NavigateToMoveOrCopyMealFragment -> navigateToMoveOrCopyMealFragment(
                args = command.args
            )
            // The dialog is titled with the item title from the screen arguments.
            // DeleteMealConfirmed is posted only from inside the callback passed to the dialog,
            // and the confirm analytics event is logged after that action.
            MacroTrackerItemDetailsCommand.ShowDialogConfirmingDeleteMeal -> showDialogConfirmingDeleteMeal(
                name = args.title
            ) {
                postAction(MacroTrackerItemDetailsAction.DeleteMealConfirmed)
                firebaseAnalytics.logEvent(
                    RECIPE_DETAILS_DELETE_CONFIRM_SELECTED.value,
                    bundleOf(FirebaseBaseParams.itemIdPair(args.recipeId))
                )
            }
            // Each bubble hands its onDismissAction back as OnBubbleDismissed, so the view model
            // decides what follows a dismissal. Three bubbles are anchored to the recycler view:
            // favorites, macros and scaling.
            BaseRecipeDetailsCommand.ShowFavoritesBubble -> {
                showFavoritesBubble(binding.recyclerView) { onDismissAction ->
                    postAction(BaseRecipeDetailsAction.OnBubbleDismissed(onDismissAction))
                }
            }
            BaseRecipeDetailsCommand.ShowMacrosBubble -> {
                showMacrosBubble(binding.recyclerView) { onDismissAction ->
                    postAction(BaseRecipeDetailsAction.OnBubbleDismissed(onDismissAction))
                }
            }
            // The notes bubble is anchored to the toolbar rather than to the list.
            BaseRecipeDetailsCommand.ShowNotesBubble -> {
                showNotesBubble(binding.toolbar) { onDismissAction ->
                    postAction(BaseRecipeDetailsAction.OnBubbleDismissed(onDismissAction))
                }
            }
            BaseRecipeDetailsCommand.ShowScalingBubble -> {
                showScalingBubble(binding.recyclerView) { onDismissAction ->
                    postAction(BaseRecipeDetailsAction.OnBubbleDismissed(onDismissAction))
                }
            }
            BaseRecipeDetailsCommand.RestoreServingSize -> {
                // Only the item at position 0 is rebound, from the adapter's current list; no new
                // list is submitted. Change animations are switched off in setupRecyclerView, so
                // this redraw has no cross-fade.
                delegatesAdapter.notifyItemChanged(0)
            }
            BaseRecipeDetailsCommand.NavigateToGetPromotionCookBook -> {}
            is BaseRecipeDetailsCommand.NavigateToAddReviewFragment -> navigateToAddReviewFragment(args = command.args)
            is BaseRecipeDetailsCommand.NavigateToRecipeReviewsFragment -> navigateToRecipeReviewsFragment(args = command.args)
            is MacroTrackerItemDetailsCommand.NavigateToCustomizeRecipeFragment -> navigateToCustomizeRecipeFragment(
                args = command.args
            )
            is MacroTrackerItemDetailsCommand.NavigateToCustomizeFoodFragment -> navigateToCustomizeFoodFragment(
                args = command.args
            )
            is MacroTrackerItemDetailsCommand.NavigateToEditFood -> navigateToEditFood(
                args = command.args
            )
            is MacroTrackerItemDetailsCommand.NavigateToCreateRecipe -> navigateToCreateRecipe(
                args = command.args
            )
        }
    }

    override fun hasBottomNavigation(): Boolean {
        return false
    }

    /**
     * Each listener reacts to a result key set by another screen. The two scaling results post the
     * new recipe data. The customize and create results reload this screen and then pass a refresh
     * on to the screen below.
     */
    private fun setupListeners() {
        setFragmentResultListener("RecipeScaleYieldFragmentResultKey") { _, bundle ->
            val data =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(
                        "RecipeScaleYieldFragmentMacroTrackerItemDetails",
                        NetworkRecipeData::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    (bundle.getParcelable<Parcelable>("RecipeScaleYieldFragmentMacroTrackerItemDetails") as? NetworkRecipeData)
                }
            // When there is no NetworkRecipeData under the key, no action is posted and the result
            // is ignored.
            data?.let { recipe ->
                postAction(
                    MacroTrackerItemDetailsAction.MacroTrackerItemHasBeenScaled(
                        macroTrackerItemData = recipe
                    )
                )
            }
        }
        // This is handled exactly like the scale-yield result, only with its own keys. Both post
        // MacroTrackerItemHasBeenScaled, so the view model treats a new serving size and a new
        // yield the same way.
        setFragmentResultListener("ChangeServingSizeFragmentResultKey") { _, bundle ->
            val data =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(
                        "ChangeServingSizeFragmentMacroTrackerItemDetails",
                        NetworkRecipeData::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    (bundle.getParcelable<Parcelable>("ChangeServingSizeFragmentMacroTrackerItemDetails") as? NetworkRecipeData)
                }
            data?.let { recipe ->
                postAction(
                    MacroTrackerItemDetailsAction.MacroTrackerItemHasBeenScaled(
                        macroTrackerItemData = recipe
                    )
                )
            }
        }
        // The screen reloads by posting OnScreenStarted again with the original args, just as on
        // the first launch.
        setFragmentResultListener("CustomizeRecipeFragment_RESULT_KEY") { _, bundle ->
            postAction(
                MacroTrackerItemDetailsAction.OnScreenStarted(
                    args = args
                )
            )
            // If the bundle has no name under the key, the R.string.error text is used, so the
            // message format always receives a string.
            val food = bundle.getString("CustomizeRecipeFragment_ARGS_KEY", getString(R.string.error))
            errorHandler.makeError(getString(R.string.your_customized_recipe_is_saved, food))
            // This forwards an empty REFRESH_KEY result so the previous screen can reload as well.
            setFragmentResult(
                REFRESH_KEY,
                bundleOf()
            )
        }
        setFragmentResultListener("CustomizeFoodFragment_RESULT_KEY") { _, bundle ->
            postAction(
                MacroTrackerItemDetailsAction.OnScreenStarted(
                    args = args
                )
            )
            val food = bundle.getString("CustomizeFoodFragment_ARGS_KEY", getString(R.string.error))
            errorHandler.makeError(getString(R.string.your_customized_food_is_saved, food))
            setFragmentResult(
                REFRESH_KEY,
                bundleOf()
            )
        }
        setFragmentResultListener("CustomizeFoodFragment_RESULT_KEY") { _, _ ->
            postAction(
                MacroTrackerItemDetailsAction.OnScreenStarted(
                    args = args
                )
            )
            setFragmentResult(
                REFRESH_KEY,
                bundleOf()
            )
        }
        // The create-recipe result's bundle is ignored. Only the fact that a result arrived
        // triggers the reload and the REFRESH_KEY forward.
        setFragmentResultListener(CreateRecipeFragment.RESULT_KEY) { _, _ ->
            postAction(
                MacroTrackerItemDetailsAction.OnScreenStarted(
                    args = args
                )
            )
            setFragmentResult(
                REFRESH_KEY,
                bundleOf()
            )
        }
    }

    /**
     * The cast throws ClassCastException if delegatesAdapter is not a BaseListAdapter.
     * eventsOfType selects the adapter's events of one delegate type. The observe(lifecycle) and
     * observeBy blocks post actions themselves, while the observeByAction blocks return the action
     * built for each event.
     */
    private fun setupDelegateEvents() {
        with(delegatesAdapter as BaseListAdapter) {

            val mealOptionsDelegateEvents = eventsOfType<MealOptionsDelegateEvent>()
            // The meal-option events map to the view model's positional actions. Change date maps
            // to the first option, create leftovers to the second and delete to the third.
            // Customize and edit have their own actions.
            mealOptionsDelegateEvents.observe(lifecycle) { event ->
                when (event) {
                    MealOptionsDelegateEvent.OnChangeDateIconClicked -> {
                        postAction(
                            MacroTrackerItemDetailsAction.OnFirstMealOptionClicked
                        )
                        // The move-selected event is logged with the recipe id from args, right
                        // after the action is posted.
                        firebaseAnalytics.logEvent(
                            RECIPE_DETAILS_RECIPE_MOVE_SELECTED.value,
                            bundleOf(FirebaseBaseParams.itemIdPair(args.recipeId))
                        )
                    }
                    MealOptionsDelegateEvent.OnCreateLeftoversIconClicked -> {
                        postAction(
                            MacroTrackerItemDetailsAction.OnSecondMealOptionClicked
                        )
                    }
                    MealOptionsDelegateEvent.OnDeleteIconClicked -> {
                        // This click only posts the third option and logs that the delete dialog
                        // was viewed. Deletion itself is posted later, from the
                        // ShowDialogConfirmingDeleteMeal confirm callback in renderCommand.
                        postAction(
                            MacroTrackerItemDetailsAction.OnThirdMealOptionClicked
                        )
                        firebaseAnalytics.logEvent(
                            VIEW_RECIPE_DETAILS_DELETE_DIALOG.value,
                            null
                        )
                    }
                    MealOptionsDelegateEvent.OnCustomizeIconClicked -> {
                        postAction(
                            MacroTrackerItemDetailsAction.OnCustomizeClicked
                        )
                    }
                    MealOptionsDelegateEvent.OnEditIconClicked -> {
                        postAction(
                            MacroTrackerItemDetailsAction.OnEditClicked
                        )
                    }
                }
            }

            val buttonDelegateEvents = eventsOfType<ButtonDelegateEvent>()
            // The when expression is the lambda's result. It builds OnButtonClicked carrying the
            // clicked button's type and returns it without calling postAction.
            buttonDelegateEvents.observeByAction { event ->
                when (event) {
                    is ButtonDelegateEvent.OnButtonClicked -> {
                        BaseRecipeDetailsAction.OnButtonClicked(
                            buttonType = event.buttonType
                        )
                    }
                }
            }

            // Ingredient links and instruction links both become OnUrlSpanClicked with the raw
            // link as url, so the view model handles them the same way.
            val ingredientDelegateEvents = eventsOfType<IngredientEntryDelegateEvent>()
            ingredientDelegateEvents.observeByAction { event ->
                when (event) {
                    is IngredientEntryDelegateEvent.OnIngredientLinkClicked -> {
                        BaseRecipeDetailsAction.OnUrlSpanClicked(
                            url = event.link
                        )
                    }
                }
            }

            // This takes the same path as ingredient links, so both kinds of link reach the view
            // model as OnUrlSpanClicked.
            val instructionDelegateEvents = eventsOfType<InstructionsDelegateEvent>()
            instructionDelegateEvents.observeByAction { event ->
                when (event) {
                    is InstructionsDelegateEvent.OnInstructionLinkClicked -> {
                        BaseRecipeDetailsAction.OnUrlSpanClicked(
                            url = event.link
                        )
                    }
                }
            }

            val recipeDataDelegateEvents = eventsOfType<BaseRecipeDataDelegateEvent>()
            // The serving-size and servings cards post separate actions, and the view model
            // answers them with different commands. It can send
            // NavigateToChangeServingsSizeFragment or NavigateToScaleRecipeYieldFragment.
            recipeDataDelegateEvents.observe(lifecycle) { event ->
                when (event) {
                    BaseRecipeDataDelegateEvent.OnServingSizeCardClicked -> {
                        postAction(BaseRecipeDetailsAction.OnServingSizeCardClicked)
                    }
                    BaseRecipeDataDelegateEvent.OnServingsCardClicked -> {
                        postAction(BaseRecipeDetailsAction.OnServingsCardClicked)
                    }
                    BaseRecipeDataDelegateEvent.OnFavoriteButtonClicked -> {
                        postAction(BaseRecipeDetailsAction.OnFavoriteIconClicked)
                        // The favorite event is logged for every click, whether the item is being
                        // added or removed. Which of the two happens is decided later, by the
                        // command the view model sends back.
                        firebaseAnalytics.logEvent(
                            RECIPE_DETAILS_FAVORITE_SELECTED.value,
                            bundleOf(FirebaseBaseParams.itemIdPair(args.recipeId))
                        )
                    }
                    is BaseRecipeDataDelegateEvent.OnFoodScalingDataChanged -> {
                        // The three payload events forward their data unchanged. These are the
                        // food scaling data, the changed variant and the selected variant.
                        postAction(BaseRecipeDetailsAction.OnFoodScalingDataChanged(event.foodScalingData))
                    }
                    is BaseRecipeDataDelegateEvent.OnVariantChanged -> {
                        postAction(BaseRecipeDetailsAction.OnVariantChange(event.variant))
                    }
                    is BaseRecipeDataDelegateEvent.OnVariantSelected -> {
                        postAction(BaseRecipeDetailsAction.OnVariantSelected(event.variant))
                    }
                }
            }

            val recipeReviewsDelegateEvents = eventsOfType<RecipeReviewsDelegateEvent>()
            // In each review branch that logs an event, the analytics call runs before the action
            // is posted.
            recipeReviewsDelegateEvents.observeBy { event ->
                when (event) {
                    is RecipeReviewsDelegateEvent.OnDetailsClicked -> {
                        firebaseAnalytics.logEvent(
                            RECIPE_REVIEW_REPLAY_SELECTED.value,
                            null
                        )
                        postAction(BaseRecipeDetailsAction.OnReviewDetailsClicked(event.reviewId))
                    }

                    RecipeReviewsDelegateEvent.OnLeaveReviewOrQuestionClicked -> {
                        firebaseAnalytics.logEvent(
                            RECIPE_REVIEW_LEAVE_REVIEW.value,
                            null
                        )
                        postAction(BaseRecipeDetailsAction.OnLeaveReviewOrQuestionClicked)
                    }

                    RecipeReviewsDelegateEvent.OnSeeAllClicked -> {
                        // Unlike the other review events, this one sends the navigation context
                        // from args rather than the recipe id.
                        firebaseAnalytics.logEvent(
                            RECIPE_REVIEW_SEE_ALL_COMMENTS.value,
                            bundleOf(FirebaseBaseParams.contextPair(args.navigationContext))
                        )
                        postAction(BaseRecipeDetailsAction.OnSeeAllClicked)
                    }

                    is RecipeReviewsDelegateEvent.OnLinkClicked -> {
                        // Links inside reviews use their own action, not OnUrlSpanClicked, so the
                        // view model can handle them apart from ingredient and instruction links.
                        postAction(BaseRecipeDetailsAction.OnReviewLinkClicked(event.link))
                    }
                }
            }
        }

    }

    /**
     * The adapter is attached here, once, and every later list change arrives through
     * RenderDelegates as submitList.
     */
    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            // setHasFixedSize(true) tells RecyclerView that changes to the adapter's contents do
            // not change its own size, so item updates skip a full relayout of the RecyclerView.
            setHasFixedSize(true)
            adapter = delegatesAdapter
            // The fall-down layout animation is loaded from R.anim.layout_animation_fall_down and
            // applied to the children as they are laid out.
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                requireContext(),
                R.anim.layout_animation_fall_down
            )
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // fractionSelectorView is the one view passed to the extension that runs when the list
            // scrolls.
            hideKeyboardAndViewAfterScrolling(views = arrayOf(binding.fractionSelectorView))
        }
    }

    /**
     * Each toolbar icon posts its own base action, and the view model decides what the icon does.
     * It may, for example, send NavigateUp or ShowPopupToolbarMenu.
     */
    private fun setupToolbar() {
        with(binding.toolbar) {
            onLeftIconClick = {
                postAction(BaseRecipeDetailsAction.OnLeftToolbarIconClicked)
            }
            onRightIconClick = {
                postAction(BaseRecipeDetailsAction.OnRightToolbarIconClicked)
            }
            onRightSecondIconClick = {
                postAction(BaseRecipeDetailsAction.OnRightSecondToolbarIconClicked)
            }
            // The second right icon starts hidden. It is shown or hidden only when the view model
            // sends SetupShareIcon.
            isRightSecondIconVisible = false
            // Any item clicked in the popup posts OnPopupMenuItemClicked with that item. The
            // share-selected event is then logged with the recipe id.
            onRightSecondIconPopupMenuItemClicked = {
                postAction(BaseRecipeDetailsAction.OnPopupMenuItemClicked(it))
                firebaseAnalytics.logEvent(
                    RECIPE_DETAILS_SHARE_RECIPE_SELECTED.value,
                    bundleOf(FirebaseBaseParams.itemIdPair(args.recipeId))
                )
            }
        }
    }

    /**
     * Every navigate helper passes a Safe Args direction from
     * MacroTrackerItemDetailsFragmentDirections to the safeNavigate extension on this fragment's
     * NavController. Each helper takes the command's args unchanged.
     */
    private fun navigateToMoveOrCopyMealFragment(args: MoveOrCopyMealArgs) {
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionMacroTrackerItemDetailsFragmentToMoveOrCopyMealFragment(
                moveOrCopyMealArgs = args
            )
        )
    }

    private fun navigateToRecipeDetailsWebViewFragment(args: RecipeDetailsWebViewArgs) {
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionMacroTrackerItemDetailsFragmentToRecipeDetailsWebViewFragment(
                recipeDetailsWebViewArgs = args
            )
        )
    }

    private fun navigateToRecipeDetailsFragment(args: RecipeDetailsArgs) {
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionMacroTrackerItemDetailsFragmentToRecipeDetailsFragment(
                recipeDetailsArgs = args
            )
        )
    }

    private fun navigateToScaleRecipeYieldFragment(args: ScaleRecipeYieldArgs) {
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionMacroTrackerItemDetailsFragmentToScaleRecipeYieldFragment(
                scaleRecipeYieldArgs = args
            )
        )
    }

    private fun navigateToChangeServingsSizeFragment(args: ChangeServingSizeArgs) {
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionMacroTrackerItemDetailsFragmentToChangeServingSizeFragment(
                changeServingSizeArgs = args
            )
        )
    }

    /**
     * This is the only navigate helper that logs analytics, and it does so before navigating.
     */
    private fun navigateToRecipeNoteFragment(args: RecipeNoteArgs) {
        firebaseAnalytics.logEvent(RECIPE_DETAILS_NOTES_SELECTED.value, null)
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionMacroTrackerItemDetailsFragmentToRecipeNoteFragment(
                recipeNoteArgs = args
            )
        )
    }

    /**
     * This helper uses a global action rather than one from this fragment. It always sets
     * openedFrom to the fixed "macro_tracker_item_details" value, and plusPageIsVisible comes from
     * the command.
     */
    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible = plusPageIsVisible,
                openedFrom = "macro_tracker_item_details"
            )
        )
    }

    private fun navigateToAddReviewFragment(args: AddReviewArgs) {
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionMacroTrackerItemDetailsFragmentToAddReviewFragment(
                addReviewArgs = args
            )
        )
    }

    private fun navigateToRecipeReviewsFragment(args: RecipeReviewsArgs) {
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionMacroTrackerItemDetailsFragmentToRecipeReviewsFragment(
                recipeReviewsArgs = args
            )
        )
    }

    private fun navigateToCustomizeRecipeFragment(args: CustomizeRecipeArgs) {
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionMacroTrackerItemDetailsFragmentToCustomizeRecipeFragment(
                args = args
            )
        )
    }

    private fun navigateToCustomizeFoodFragment(args: CustomizeFoodArgs) {
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionMacroTrackerItemDetailsFragmentToCustomizeFoodFragment(
                args = args
            )
        )
    }

    /**
     * Edit food uses the same direction and argument type as navigateToCustomizeFoodFragment, so
     * both open the customize food destination. Only the CustomizeFoodArgs the view model builds
     * differ.
     */
    private fun navigateToEditFood(args: CustomizeFoodArgs) {
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionMacroTrackerItemDetailsFragmentToCustomizeFoodFragment(
                args = args
            )
        )
    }

    /**
     * The create-recipe screen reports back under CreateRecipeFragment.RESULT_KEY. setupListeners
     * handles that result by reloading this screen and forwarding REFRESH_KEY.
     */
    private fun navigateToCreateRecipe(args: CreateRecipeArgs) {
        findNavController().safeNavigate(
            MacroTrackerItemDetailsFragmentDirections.actionMacroTrackerItemDetailsFragmentToCreateRecipeFragment(
                createRecipeArgs = args
            )
        )
    }
}
