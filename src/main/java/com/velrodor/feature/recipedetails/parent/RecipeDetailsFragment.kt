/*
 * Shows a recipe or food detail screen as a RecyclerView of delegate items. Taps on those items
 * and on the toolbar become actions sent through postAction, and the commands that come back are
 * carried out in renderCommand. On first launch it sets up the toolbar and list, then posts
 * OnScreenStarted with the navigation arguments. The resulting RenderDelegates command fills the
 * adapter and then configures the add-to bar from the same arguments. Most other commands navigate
 * to a follow-up screen, show a dialog or bubble, or publish a fragment result. Results from the
 * scaling, serving-size, promotion and customize screens return through fragment result listeners
 * and are turned into further actions.
 */
package com.velrodor.feature.recipedetails.parent

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velrodor.R
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.extension.getMealType
import com.velrodor.base.extension.hideKeyboardAndViewAfterScrolling
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.delegates.baserecipedata.BaseRecipeDataDelegateEvent
import com.velrodor.base.ui.delegates.button.ButtonDelegateEvent
import com.velrodor.base.ui.delegates.ingredients.IngredientEntryDelegateEvent
import com.velrodor.base.ui.delegates.instructions.InstructionsDelegateEvent
import com.velrodor.base.ui.delegates.mealoptions.MealOptionsDelegateEvent
import com.velrodor.base.ui.delegates.recipe_reviews.RecipeReviewsDelegateEvent
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.base.util.WhatsNewDescriptionSpannable
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.databinding.FragmentMealDetailsBinding
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.create_meal.recipe.CreateRecipeFragment
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipedetails.base.BaseRecipeDetailsFragment
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsCommand
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import com.velrodor.feature.recipes.getpromotion.GetPromotionFragment
import com.velrodor.feature.recipes.getpromotion.model.GetPromotionResult
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch

/**
 * Plugs this screen's binding, command, action and view model types into the shared details base;
 * renderCommand below matches both BaseRecipeDetailsCommand and RecipeDetailsCommand cases.
 */
class RecipeDetailsFragment :
    BaseRecipeDetailsFragment<
        FragmentMealDetailsBinding,
        RecipeDetailsCommand,
        RecipeDetailsAction,
        RecipeDetailsViewModel,
    >() {

    /**
     * Keys shared with screens that listen for this screen's results; RESULT_KEY is used by
     * saveResult on the parent manager and by saveResultForMealGroup on the activity's manager,
     * where ARGS_KEY carries the chosen meal.
     */
    companion object {
        val RESULT_KEY = "RecipeDetailsFragmentRESULT"
        val ARGS_KEY = "RecipeDetailsFragmentARGS"
        /**
         * Sent with an empty bundle after a customized recipe or food is saved, so a listener can
         * only react to the fact that it fired.
         */
        val REFRESH_KEY = "RecipeDetailsFragmentREFRESH_KEY"
    }

    override val viewModel: RecipeDetailsViewModel by viewModel()

    /**
     * Receives the meal-plan updates carried by SaveMealPlanUpdates commands.
     */
    private val mealPlanViewModel: MealPlanActivityViewModel by activityViewModel()

    /**
     * Parsed lazily on first access; requireArguments throws if the fragment has no arguments. The
     * same instance feeds OnScreenStarted, the add-to bar, the toolbar title and the analytics
     * ids.
     */
    private val args by lazy { RecipeDetailsFragmentArgs.fromBundle(requireArguments()).recipeDetailsArgs }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentMealDetailsBinding.inflate(inflater, parent, attachToParent)

    /**
     * The toolbar and adapter are prepared before OnScreenStarted is posted, so the commands it
     * leads to find the adapter already attached to the list.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        showStatusBar()
        initToolbar()
        initRecyclerView()
        showSnackBarPromotionActivated()
        // OnScreenStarted carries the whole args object; the list only appears once a
        // RenderDelegates command comes back.
        postAction(RecipeDetailsAction.OnScreenStarted(args))
        // Logged with no parameters, once for each call of this hook.
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_RECIPE_DETAILS.value, null)
    }

    /**
     * Delegate observers and result listeners are attached here rather than in onFirstLaunch, so
     * they are registered again each time this hook runs.
     */
    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupDelegateEvents()
        setupListeners()
    }

    /**
     * Turns each command into one UI effect. Bubble callbacks post OnBubbleDismissed with the
     * value the bubble reports, and dialog callbacks post the matching confirmation action.
     */
    override fun renderCommand(command: RecipeDetailsCommand) {
        when (command) {
            is BaseRecipeDetailsCommand.RenderDelegates -> renderDelegates(command.items)
            is BaseRecipeDetailsCommand.NavigateToRecipeDetailsWebViewFragment -> navigateToRecipeDetailsWebViewFragment(command.args)
            is BaseRecipeDetailsCommand.ChangeProgressViewVisibility -> binding.progressView.setVisible(command.isVisible)
            is BaseRecipeDetailsCommand.RenderErrorView -> binding.errorView.show(command.message) { navigateToSupportFragment(it) }
            is RecipeDetailsCommand.SaveMealPlanUpdates -> mealPlanViewModel.sendMealPlanUpdates(command.updates)
            is BaseRecipeDetailsCommand.RenderErrorHandler -> errorHandler.makeError(command.message)
            is BaseRecipeDetailsCommand.LaunchIntent -> startActivity(command.intent)
            is BaseRecipeDetailsCommand.NavigateToRecipeDetailsFragment -> navigateToRecipeDetails(command.args)
            is RecipeDetailsCommand.NavigateToAddMealFragment -> navigateToAddMealFragment(command.args)
            is RecipeDetailsCommand.NavigateToChooseSubscriptionFragment -> navigateToChooseSubscriptionFragment(command.plusPageIsVisible)
            is BaseRecipeDetailsCommand.AddRecipeToFavorites -> lifecycleScope.launch { saveRecipeViewModel.addRecipeToFavorites.refresh(command.args) }
            is BaseRecipeDetailsCommand.RemoveRecipeFromFavorites -> lifecycleScope.launch { saveRecipeViewModel.removeRecipesFromFavourites.refresh(command.args) }
            is BaseRecipeDetailsCommand.NavigateToChangeServingsSizeFragment -> navigateToChangeServingsSizeFragment(command.args)
            is BaseRecipeDetailsCommand.NavigateToScaleRecipeYieldFragment -> navigateToScaleRecipeYieldFragment(command.args)
            is BaseRecipeDetailsCommand.ShowPopupToolbarMenu -> showPopupToolbarMenu(binding.toolbar)
            is BaseRecipeDetailsCommand.NavigateToRecipeNoteFragment -> navigateToRecipeNoteFragment(command.args)
            is BaseRecipeDetailsCommand.NavigateUp -> navigateUp()
            is RecipeDetailsCommand.PopUpToMealPlan -> findNavController().popBackStack(R.id.mealPlanFragment, false)
            is RecipeDetailsCommand.PopUpToMacroTracker -> findNavController().popBackStack(R.id.macroTrackerFragment, false)
            is BaseRecipeDetailsCommand.SetupShareIcon -> binding.toolbar.isRightSecondIconVisible = command.shareIconIsVisible
            is BaseRecipeDetailsCommand.ShowFavoritesBubble -> showFavoritesBubble(binding.recyclerView) { postAction(BaseRecipeDetailsAction.OnBubbleDismissed(it)) }
            is BaseRecipeDetailsCommand.ShowMacrosBubble -> showMacrosBubble(binding.recyclerView) { postAction(BaseRecipeDetailsAction.OnBubbleDismissed(it)) }
            is BaseRecipeDetailsCommand.ShowNotesBubble -> showNotesBubble(binding.toolbar) { postAction(BaseRecipeDetailsAction.OnBubbleDismissed(it)) }
            is BaseRecipeDetailsCommand.ShowScalingBubble -> showScalingBubble(binding.recyclerView) { postAction(BaseRecipeDetailsAction.OnBubbleDismissed(it)) }
            is BaseRecipeDetailsCommand.RestoreServingSize -> delegatesAdapter.notifyItemChanged(0)
            is BaseRecipeDetailsCommand.NavigateToGetPromotionCookBook -> navigateToGetPromotionCookBook()
            is RecipeDetailsCommand.ShowForceDeleteConfirmationDialog -> showForceDialogCustomMeals(
                recipeType = command.mealType,
                message = command.message,
            ) {
                // Posted from the force-delete dialog's callback rather than straight away.
                postAction(RecipeDetailsAction.OnForceDeleteDialogConfirmation)
            }

            is RecipeDetailsCommand.ShowDeleteConfirmationDialog -> showDialogConfirmingDeleteCustomMeal(command.mealType.getMealType(), command.title) {
                // The plain delete dialog gets the meal type converted by getMealType and posts
                // its own confirmation action, separate from the force-delete one.
                postAction(RecipeDetailsAction.OnDeleteDialogConfirmation)
            }

            is RecipeDetailsCommand.NavigateToCreateFood -> navigateToCreateFood(command.args)
            is RecipeDetailsCommand.NavigateToCreateRecipe -> navigateToCreateRecipe(command.args)
            is RecipeDetailsCommand.SaveResult -> saveResult()
            is BaseRecipeDetailsCommand.NavigateToAddReviewFragment -> navigateToAddReviewFragment(command.args)
            is BaseRecipeDetailsCommand.NavigateToRecipeReviewsFragment -> navigateToRecipeReviewsFragment(command.args)
            is RecipeDetailsCommand.SaveResultForMealGroupAndPopup -> saveResultForMealGroup(command.meal)
            is RecipeDetailsCommand.NavigateToCustomizeRecipeFragment -> navigateToCustomizeRecipeFragment(command.args)
            is RecipeDetailsCommand.NavigateToCustomizeFoodFragment -> navigateToCustomizeFoodsFragment(command.args)
        }
    }

    /**
     * Submits the new list, then rebuilds the add-to bar, so the bar's visibility and click
     * handlers are reapplied on every render.
     */
    private fun renderDelegates(items: List<BaseDelegateItem>) {
        delegatesAdapter.submitList(items)
        setupAddRecipeTo()
    }

    /**
     * Reads the current view and userDataStorage, so it runs from onFirstLaunch once the view
     * exists.
     */
    private fun showSnackBarPromotionActivated() {
        if (args.shouldShowActivationSnackbar) {
            WhatsNewDescriptionSpannable.showSnackbarCookbookUnlocked(
                context = requireContext(),
                view = requireView(),
                userDataStorage = userDataStorage,
            )
        }
    }

    /**
     * Publishes an empty bundle under RESULT_KEY on this fragment's parent fragment manager.
     */
    private fun saveResult() {
        setFragmentResult(
            RESULT_KEY,
            bundleOf(),
        )
    }

    /**
     * Each listener decodes its bundle and posts an action. A missing or wrongly typed parcelable
     * returns from the lambda early, so nothing is posted for that result.
     */
    private fun setupListeners() {
        // On API 33 and above the typed getParcelable is used; below that the untyped call plus a
        // safe cast gives the same null-on-mismatch result.
        setFragmentResultListener("RecipeScaleYieldFragmentResultKey") { _, bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                postAction(
                    RecipeDetailsAction.RecipeHasBeenScaled(
                        bundle.getParcelable(
                            "RecipeScaleYieldFragmentRecipeDetails",
                            NetworkRecipeData::class.java,
                        ) ?: return@setFragmentResultListener,
                    ),
                )
            } else {
                // as? turns a value of any other type into null, which then reaches the early
                // return.
                postAction(
                    RecipeDetailsAction.RecipeHasBeenScaled(
                        bundle.getParcelable<Parcelable>(
                            "RecipeScaleYieldFragmentRecipeDetails",
                        ) as? NetworkRecipeData ?: return@setFragmentResultListener,
                    ),
                )
            }
        }

        // The serving-size screen reuses RecipeHasBeenScaled, so a serving change and a yield
        // change reach the same handling with the new NetworkRecipeData.
        setFragmentResultListener("ChangeServingSizeFragmentResultKey") { _, bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                postAction(
                    RecipeDetailsAction.RecipeHasBeenScaled(
                        bundle.getParcelable(
                            "ChangeServingSizeFragmentRecipeDetails",
                            NetworkRecipeData::class.java,
                        ) ?: return@setFragmentResultListener,
                    ),
                )
            } else {
                postAction(
                    RecipeDetailsAction.RecipeHasBeenScaled(
                        bundle.getParcelable<Parcelable>(
                            "ChangeServingSizeFragmentRecipeDetails",
                        ) as? NetworkRecipeData ?: return@setFragmentResultListener,
                    ),
                )
            }
        }

        // Uses the result and argument keys published by GetPromotionFragment, so both sides read
        // the same constants.
        setFragmentResultListener(GetPromotionFragment.RESULT_KEY) { _, bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                postAction(
                    RecipeDetailsAction.OnGetPromotionFragmentResult(
                        bundle.getParcelable(
                            GetPromotionFragment.ARGS_KEY,
                            GetPromotionResult::class.java,
                        ) ?: return@setFragmentResultListener,
                    ),
                )
            } else {
                postAction(
                    RecipeDetailsAction.OnGetPromotionFragmentResult(
                        bundle.getParcelable<Parcelable>(
                            GetPromotionFragment.ARGS_KEY,
                        ) as? GetPromotionResult ?: return@setFragmentResultListener,
                    ),
                )
            }
        }

        setFragmentResultListener("CustomizeFoodFragment_RESULT_KEY") { _, _ ->
            postAction(RecipeDetailsAction.RefreshData)
        }

        // A recipe created from this screen only triggers a reload.
        setFragmentResultListener(CreateRecipeFragment.RESULT_KEY) { _, _ ->
            postAction(RecipeDetailsAction.RefreshData)
        }

        setFragmentResultListener("CustomizeRecipeFragment_RESULT_KEY") { _, _ ->
            postAction(RecipeDetailsAction.RefreshData)
            saveResult()
        }
        // Reloads, shows a message naming the saved recipe, then forwards an empty REFRESH_KEY
        // result to the parent fragment manager.
        setFragmentResultListener("CustomizeRecipeFragment_RESULT_KEY") { _, bundle ->
            postAction(RecipeDetailsAction.RefreshData)
            // getString with a default returns the fallback when the key is missing or null. For
            // example, a bundle without CustomizeRecipeFragment_ARGS_KEY puts the error string's
            // text into the message.
            val name = bundle.getString("CustomizeRecipeFragment_ARGS_KEY", getString(R.string.error))
            errorHandler.makeError(getString(R.string.your_customized_recipe_is_saved, name))
            setFragmentResult(
                REFRESH_KEY,
                bundleOf(),
            )
        }

        // Same flow as the recipe case, using the food key and the food message string.
        setFragmentResultListener("CustomizeFoodFragment_RESULT_KEY") { _, bundle ->
            postAction(RecipeDetailsAction.RefreshData)
            val name = bundle.getString("CustomizeFoodFragment_ARGS_KEY", getString(R.string.error))
            errorHandler.makeError(getString(R.string.your_customized_food_is_saved, name))
            setFragmentResult(
                REFRESH_KEY,
                bundleOf(),
            )
        }
    }

    /**
     * Casts the adapter to BaseListAdapter to reach its typed event streams; the cast throws
     * ClassCastException if delegatesAdapter is any other type.
     */
    private fun setupDelegateEvents() {
        (delegatesAdapter as BaseListAdapter).apply {
            val buttonEvent = eventsOfType<ButtonDelegateEvent>()

            // The button, ingredient and instruction streams are handed to mapper objects through
            // observeByAction instead of being matched here.
            buttonEvent.observeByAction(ButtonDelegateEventMapper)

            val ingredientEvent = eventsOfType<IngredientEntryDelegateEvent>()

            ingredientEvent.observeByAction(IngredientLinkMapper)

            val instructionsEvent = eventsOfType<InstructionsDelegateEvent>()

            instructionsEvent.observeByAction(InstructionLinkMapper)

            val recipeDataEvent = eventsOfType<BaseRecipeDataDelegateEvent>()

            // Each recipe-data event maps to one base action; only the favourite tap is also
            // logged.
            recipeDataEvent.observe(lifecycle) {
                when (it) {
                    is BaseRecipeDataDelegateEvent.OnFavoriteButtonClicked -> {
                        postAction(BaseRecipeDetailsAction.OnFavoriteIconClicked)
                        // Logged after posting, using the recipe id from the screen arguments
                        // rather than from the event.
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.RECIPE_DETAILS_FAVORITE_SELECTED.value,
                            bundleOf(FirebaseBaseParams.itemIdPair(args.recipeId)),
                        )
                    }
                    is BaseRecipeDataDelegateEvent.OnFoodScalingDataChanged -> postAction(BaseRecipeDetailsAction.OnFoodScalingDataChanged(it.foodScalingData))
                    is BaseRecipeDataDelegateEvent.OnVariantChanged -> postAction(BaseRecipeDetailsAction.OnVariantChange(it.variant))
                    is BaseRecipeDataDelegateEvent.OnVariantSelected -> postAction(BaseRecipeDetailsAction.OnVariantSelected(it.variant))
                    is BaseRecipeDataDelegateEvent.OnServingsCardClicked -> postAction(BaseRecipeDetailsAction.OnServingsCardClicked)
                    is BaseRecipeDataDelegateEvent.OnServingSizeCardClicked -> postAction(BaseRecipeDetailsAction.OnServingSizeCardClicked)
                }
            }

            val mealOptionsEvent = eventsOfType<MealOptionsDelegateEvent>()

            // The change-date and leftovers icons are matched but do nothing here; only delete,
            // customize and edit post actions.
            mealOptionsEvent.observeBy {
                when (it) {
                    is MealOptionsDelegateEvent.OnChangeDateIconClicked -> Unit
                    is MealOptionsDelegateEvent.OnCreateLeftoversIconClicked -> Unit
                    is MealOptionsDelegateEvent.OnDeleteIconClicked -> postAction(RecipeDetailsAction.OnDeleteClicked)
                    is MealOptionsDelegateEvent.OnCustomizeIconClicked -> postAction(RecipeDetailsAction.OnCustomizeClicked)
                    is MealOptionsDelegateEvent.OnEditIconClicked -> postAction(RecipeDetailsAction.OnEditClicked)
                }
            }

            val reviewsEvent = eventsOfType<RecipeReviewsDelegateEvent>()

            // Details, leave-review and see-all events are logged before their actions are posted;
            // link clicks are only posted.
            reviewsEvent.observeBy {
                when (it) {
                    is RecipeReviewsDelegateEvent.OnDetailsClicked -> {
                        firebaseAnalytics.logEvent(FirebaseEvents.RECIPE_REVIEW_REPLAY_SELECTED.value, null)
                        postAction(BaseRecipeDetailsAction.OnReviewDetailsClicked(it.reviewId))
                    }
                    is RecipeReviewsDelegateEvent.OnLeaveReviewOrQuestionClicked -> {
                        firebaseAnalytics.logEvent(FirebaseEvents.RECIPE_REVIEW_LEAVE_REVIEW.value, null)
                        postAction(BaseRecipeDetailsAction.OnLeaveReviewOrQuestionClicked)
                    }
                    is RecipeReviewsDelegateEvent.OnSeeAllClicked -> {
                        // See-all is logged with the navigation context rather than the recipe id.
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.RECIPE_REVIEW_SEE_ALL_COMMENTS.value,
                            bundleOf(FirebaseBaseParams.contextPair(args.navigationContext)),
                        )
                        postAction(BaseRecipeDetailsAction.OnSeeAllClicked)
                    }
                    is RecipeReviewsDelegateEvent.OnLinkClicked -> postAction(BaseRecipeDetailsAction.OnReviewLinkClicked(it.link))
                }
            }
        }
    }

    /**
     * The meal-group case takes precedence over the navigation context. It shows only the
     * macro-tracker button, relabels it as add-to-group and makes it post OnAddToMealGroupClicked.
     */
    private fun setupAddRecipeTo() {
        val addRecipeTo = binding.addRecipeTo

        if (args.isMealGroupContext) {
            addRecipeTo.addToMyMacroTrackerIsVisible = true
            addRecipeTo.addToMyMealPlanIsVisible = false
            binding.addRecipeTo.isVisible = true
            addRecipeTo.onAddToMyMacroTrackerClicked = {
                postAction(RecipeDetailsAction.OnAddToMealGroupClicked)
            }
            addRecipeTo.changeTextButtonAddToMacroTracker(getString(R.string.add_to_group))
        } else when (args.navigationContext) {
            is NavigationContext.MacroTracker -> {
                // From the macro tracker only the tracker button is offered. MealPlan flips both
                // flags the other way, and Recipes shows both buttons.
                addRecipeTo.addToMyMacroTrackerIsVisible = true
                addRecipeTo.addToMyMealPlanIsVisible = false
            }

            is NavigationContext.MealPlan -> {
                addRecipeTo.addToMyMacroTrackerIsVisible = false
                addRecipeTo.addToMyMealPlanIsVisible = true
            }

            is NavigationContext.Recipes -> {
                addRecipeTo.addToMyMacroTrackerIsVisible = true
                addRecipeTo.addToMyMealPlanIsVisible = true
            }

            else -> Unit
        }

        // Outside a meal group the bar is shown for every context, including those matched by
        // else, where the button flags keep their earlier values. Both buttons get their normal
        // click handlers.
        if (!args.isMealGroupContext) {
            binding.addRecipeTo.isVisible = true
            addRecipeTo.onAddToMyMacroTrackerClicked = {
                postAction(RecipeDetailsAction.OnAddToMyMacroTrackerClicked)
            }
            addRecipeTo.onAddToMyMealPlanClicked = {
                postAction(RecipeDetailsAction.OnAddToMyMealPlanClicked)
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            // Tells the RecyclerView that item changes do not resize the view itself.
            setHasFixedSize(true)
            adapter = delegatesAdapter
            // The layout animation comes from a resource. Turning off change animations on the
            // next line makes a rebound item, such as position 0 after RestoreServingSize, update
            // in place without a cross-fade.
            layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Scrolling the list hides the keyboard and binding.fractionSelectorView.
            hideKeyboardAndViewAfterScrolling(views = arrayOf(binding.fractionSelectorView))
        }
    }

    /**
     * Each toolbar callback only posts an action; deciding what the tap does is left to the action
     * handler.
     */
    private fun initToolbar() {
        binding.toolbar.apply {
            onLeftIconClick = {
                postAction(BaseRecipeDetailsAction.OnLeftToolbarIconClicked)
            }

            onRightIconClick = {
                postAction(BaseRecipeDetailsAction.OnRightToolbarIconClicked)
            }

            onRightSecondIconClick = {
                postAction(BaseRecipeDetailsAction.OnRightSecondToolbarIconClicked)
            }

            // Starts hidden; within this class only a SetupShareIcon command changes it.
            isRightSecondIconVisible = false

            // Any popup-menu choice posts the chosen item and logs the share event with the recipe
            // id.
            onRightSecondIconPopupMenuItemClicked = {
                postAction(BaseRecipeDetailsAction.OnPopupMenuItemClicked(it))
                firebaseAnalytics.logEvent(
                    FirebaseEvents.RECIPE_DETAILS_SHARE_RECIPE_SELECTED.value,
                    bundleOf(FirebaseBaseParams.itemIdPair(args.recipeId)),
                )
            }
            // Only food items get a title here. With isSpProductSource the title is
            // product_details, otherwise food_details; recipes leave the title untouched.
            if (args.isItemFood) {
                title = if (args.isSpProductSource) getString(R.string.product_details) else getString(R.string.food_details)
            }
        }
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    /**
     * Pushes another instance of this same screen with the given arguments.
     */
    private fun navigateToRecipeDetails(args: RecipeDetailsArgs) {
        findNavController().safeNavigate(
            RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToRecipeDetailsFragment(args),
        )
    }

    private fun navigateToAddMealFragment(args: AddMealArgs) {
        findNavController().safeNavigate(
            RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToAddMealFragment(args),
        )
    }

    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        // Passes a fixed source string together with the visibility flag.
        findNavController().safeNavigate(
            RecipeDetailsFragmentDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, "recipe_details")
        )
    }

    private fun navigateToRecipeDetailsWebViewFragment(args: RecipeDetailsWebViewArgs) {
        findNavController().safeNavigate(directions = RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToRecipeDetailsWebViewFragment(args))
    }

    private fun navigateToScaleRecipeYieldFragment(args: ScaleRecipeYieldArgs) {
        findNavController().safeNavigate(directions = RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToScaleRecipeYieldFragment(args))
    }

    private fun navigateToChangeServingsSizeFragment(args: ChangeServingSizeArgs) {
        findNavController().safeNavigate(directions = RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToChangeServingSizeFragment(args))
    }

    /**
     * Logs the notes selection before navigating.
     */
    private fun navigateToRecipeNoteFragment(args: RecipeNoteArgs) {
        firebaseAnalytics.logEvent(FirebaseEvents.RECIPE_DETAILS_NOTES_SELECTED.value, null)
        findNavController().safeNavigate(
            RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToRecipeNoteFragment(args),
        )
    }

    private fun navigateToGetPromotionCookBook() {
        findNavController().safeNavigate(
            directions = RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToGetPromotionFragment(),
        )
    }

    /**
     * Both NavigateToCreateFood and NavigateToCustomizeFoodFragment lead to the same
     * customize-food destination with CustomizeFoodArgs.
     */
    private fun navigateToCreateFood(args: CustomizeFoodArgs) {
        findNavController().safeNavigate(
            RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToCustomizeFoodFragment(
                args = args,
            ),
        )
    }

    private fun navigateToCreateRecipe(args: CreateRecipeArgs) {
        findNavController().safeNavigate(
            RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToCreateRecipeFragment(
                createRecipeArgs = args,
            ),
        )
    }

    private fun navigateToAddReviewFragment(args: AddReviewArgs) {
        findNavController().safeNavigate(
            RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToAddReviewFragment(args),
        )
    }

    private fun navigateToRecipeReviewsFragment(args: RecipeReviewsArgs) {
        findNavController().safeNavigate(
            RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToRecipeReviewsFragment(
                args,
            ),
        )
    }

    /**
     * Publishes the chosen meal on the activity's fragment manager rather than this fragment's
     * parent, so only listeners registered there receive it.
     */
    private fun saveResultForMealGroup(item: MealToAddOrEdit) {
        requireActivity().supportFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(
                ARGS_KEY to item,
            ),
        )
        // false keeps addOrEditGroupFragment on the stack and pops only the entries above it.
        findNavController().popBackStack(R.id.addOrEditGroupFragment, false)
    }

    private fun navigateToCustomizeRecipeFragment(args: CustomizeRecipeArgs) {
        findNavController().safeNavigate(
            directions = RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToCustomizeRecipeFragment(args = args),
        )
    }

    private fun navigateToCustomizeFoodsFragment(args: CustomizeFoodArgs) {
        findNavController().safeNavigate(
            directions = RecipeDetailsFragmentDirections.actionRecipeDetailsFragmentToCustomizeFoodFragment(args = args),
        )
    }
}
