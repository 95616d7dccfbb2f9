/*
 * Drives the detail screen for one meal-plan entry. It loads the meal through MealPlanRepository,
 * turns it into delegate items via MealDetailsDelegateManager, and answers UI actions by posting
 * one-shot commands for rendering and navigation. Every flow starts with OnScreenStarted, which
 * stores the args that most later handlers read, and the loaded meal is then kept in networkMeal
 * for the handlers that need it. Each server call is a request source whose FetchState goes to a
 * matching observe method; that method toggles the progress view, updates state, and then renders,
 * navigates up with an updated plan, or shows an error. Favourite changes arrive from
 * SaveRecipeStatusPublisher and re-render the cached item list.
 */
package com.velrodor.feature.recipedetails.mealdetails

import android.content.Intent
import com.bugfender.sdk.Bugfender
import com.google.gson.Gson
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.meal.NetworkMealResponse
import com.velrodor.base.datasource.model.meal_scaling.NetworkMealScalingRequest
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.recipe.NetworkAvailableMealVariant
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.model.setmealasleftover.SetMealAsLeftoverRequestArgs
import com.velrodor.base.datasource.model.updatemeal.UpdateMealBody
import com.velrodor.base.datasource.preferences.BubbleTutorialStorage
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.delegates.baserecipedata.UiBaseRecipeData
import com.velrodor.base.ui.delegates.button.ButtonType
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.view.food_scaling_view.FoodScalingView
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.add_review.model.AddReviewType
import com.velrodor.feature.createleftovers.model.CreateLeftoversArgs
import com.velrodor.feature.createleftovers.model.LeftoverActionType
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.deep_link.ShareRecipeHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.move_or_copy_meal.model.MealToMoveOrCopy
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsType
import com.velrodor.feature.recipedetails.base.BaseRecipeDetailsViewModel
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand
import com.velrodor.feature.recipedetails.base.interaction.MealDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.MealDetailsCommand
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsFromHtmlSpan
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import com.velrodor.feature.tutorial.BubbleTutorial

/**
 * Extends BaseRecipeDetailsViewModel with this screen's command and action types. The first four
 * constructor parameters go straight to the base class, and the rest are kept for this class's own
 * handlers. mealPlanRepository and userRepository are plain constructor parameters, so they can
 * only be used inside the request lambdas below.
 */
class MealDetailsViewModel(
    mealPlanRepository: MealPlanRepository,
    userDataStorage: UserDataStorage,
    gson: Gson,
    bubbleTutorialStorage: BubbleTutorialStorage,
    userRepository: UserRepository,
    private val shortRecipeUiMapper: ShortRecipeUiMapper,
    private val mealDetailsDelegateManager: MealDetailsDelegateManager,
    private val intentFactory: IntentFactory,
    private val recipeStatusPublisher: SaveRecipeStatusPublisher,
    private val selectedPlanTypeStorage: SelectedPlanTypeStorage,
    private val shareRecipeHelper: ShareRecipeHelper,
) : BaseRecipeDetailsViewModel<MealDetailsCommand, MealDetailsAction>(
    gson, userDataStorage, intentFactory, bubbleTutorialStorage
) {

    /**
     * Last meal received from a successful load or scale, and null until then. Handlers that need
     * it return without effect while it is null. mealHasBeenScaled can also set it back to null.
     */
    private var networkMeal: NetworkMealData? = null
    /**
     * Variant the user picked through onVariantSelected. It stays null until then; in that case
     * onVariantChange sends 0 and MealPrepEdited reloads with a null variant id.
     */
    private var currentMealVariant: NetworkAvailableMealVariant? = null
    /**
     * Set by onScreenStarted. Reading it earlier, for example from another action or from the
     * replaceMealPlanMealRequest lambda before OnScreenStarted, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var args: MealDetailsArgs
    /**
     * Delegate list most recently rendered. setupFavoriteIcon rewrites this list rather than
     * building a fresh one, so a favourite update that arrives before the first load renders an
     * empty list.
     */
    private var items: List<BaseDelegateItem> = listOf()

    /**
     * Loads meal details for a meal-plan item id and an optional variant id, and each FetchState
     * goes to observeMealDetails. The call sites pass args.mealPlanItemId on start and on
     * MealPrepEdited, but meal.id after a variant choice.
     */
    private val mealDetailsRequest =
        getSources().singleWithArg { (mealPlanItemId, variantId): Pair<Long, Long?> ->
            mealPlanRepository.getMealDetails(mealPlanItemId, variantId)
        }.apply {
            observe(this, ::observeMealDetails)
        }

    /**
     * Sets or clears the leftover flag for one item. Results go to observeSetMealAsLeftover, which
     * on success hands the returned plan back and closes the screen.
     */
    private val setMealAsLeftoverRequest =
        getSources().singleWithArg { requestArgs: SetMealAsLeftoverRequestArgs ->
            mealPlanRepository.setMealAsLeftover(requestArgs)
        }.apply {
            observe(this, ::observeSetMealAsLeftover)
        }

    /**
     * Plain delete, started by DeleteMealConfirmed. Its error branch may answer with the force or
     * leftover dialog instead of an error message.
     */
    private val destroyMealRequest =
        getSources().singleWithArg { mealPlanItemId: Long ->
            mealPlanRepository.destroyMeal(mealPlanItemId)
        }.apply {
            observe(this, ::observeDestroyMeal)
        }

    /**
     * Leftover-only delete, started by DeleteJustThisLeftoverClicked; its observer checks a single
     * status code.
     */
    private val destroyMealLeftoverRequest =
        getSources().singleWithArg { mealPlanItemId: Long ->
            mealPlanRepository.destroyMealLeftover(mealPlanItemId)
        }.apply {
            observe(this, ::observeDestroyMealLeftover)
        }

    /**
     * Forced delete, started by DeleteAllInstanceFromThisWeekClicked. Its observer never inspects
     * the status code.
     */
    private val destroyMealForceRequest =
        getSources().singleWithArg { mealPlanItemId: Long ->
            mealPlanRepository.destroyMealForce(mealPlanItemId)
        }.apply {
            observe(this, ::observeDestroyMealForce)
        }

    /**
     * Replaces the meal in the plan. The item id is read from args when the lambda runs, so only
     * the body travels through refresh. It is started only from onVariantChange, in a meal-plan
     * navigation context.
     */
    private val replaceMealPlanMealRequest =
        getSources().singleWithArg { body: UpdateMealBody ->
            mealPlanRepository.updateMeal(args.mealPlanItemId, body)
        }.apply {
            observe(this, ::observeReplaceMealPlanMealRequest)
        }

    /**
     * Chains three steps: scale the item, then fetch user data and pass it with the day to
     * ScaleMealPlanItemUserRequest, then pair the scaled meal with the resulting plan. The item id
     * here comes from the Triple, not from args. observeScaleMealPlanItem uses the first element
     * of the pair for rendering and the second for ReturnMealPlan.
     */
    private val scaleMealPlanItemRequest =
        getSources().singleWithArg { (mealPlanItemId, request, day): Triple<Long, NetworkMealScalingRequest, String> ->
            mealPlanRepository.scaleMealPlanItem(mealPlanItemId, request)
                .flatMap { meal -> userRepository.getUserData().flatMap(ScaleMealPlanItemUserRequest(mealPlanRepository, day)).map { plan -> meal to plan } }
        }.apply {
            observe(this, ::observeScaleMealPlanItem)
        }

    /**
     * Runs after the request properties above are built, because Kotlin runs property initializers
     * and init blocks in declaration order. args is not set yet at this point, and the favourite
     * observers do not read it.
     */
    init {
        observeFavoriteRecipesChange()
    }

    /**
     * Routes screen actions and base-class actions to their handlers. Every branch except
     * OnScreenStarted that reads args assumes OnScreenStarted has already arrived.
     */
    override fun onAction(action: MealDetailsAction) {
        when (action) {
            is MealDetailsAction.OnScreenStarted -> {
                // Stores args and triggers the first load, so it has to come before any action
                // that reads args.
                onScreenStarted(action.args)
            }
            BaseRecipeDetailsAction.OnLeftToolbarIconClicked -> {
                postDisposableCommands(BaseRecipeDetailsCommand.NavigateUp)
            }
            MealDetailsAction.OnChangeDateTimeIconClicked -> {
                onChangeDateTimeIconClicked()
            }
            MealDetailsAction.OnDeleteIconClicked -> {
                // Only asks for confirmation; the delete itself runs on DeleteMealConfirmed.
                postDisposableCommands(MealDetailsCommand.ShowDialogConfirmingDeleteMeal)
            }
            MealDetailsAction.OnLeftoversIconClicked -> {
                onLeftoversIconClicked()
            }
            MealDetailsAction.UnmarkLeftoverAccepted -> {
                // Both leftover branches end in changeLeftoverStatus, which sends the given flag
                // together with the item id and variant id from args.
                changeLeftoverStatus(true)
            }
            MealDetailsAction.MarkLeftoverAccepted -> {
                changeLeftoverStatus(false)
            }
            MealDetailsAction.DeleteMealConfirmed -> {
                destroyMealRequest.refresh(args.mealPlanItemId)
            }
            // The forced and leftover-only deletes use the same item id as the plain delete. The
            // dialogs that precede them are posted from observeDestroyMeal and
            // observeDestroyMealLeftover.
            MealDetailsAction.DeleteAllInstanceFromThisWeekClicked -> {
                destroyMealForceRequest.refresh(args.mealPlanItemId)
            }
            MealDetailsAction.DeleteJustThisLeftoverClicked -> {
                destroyMealLeftoverRequest.refresh(args.mealPlanItemId)
            }
            is BaseRecipeDetailsAction.OnUrlSpanClicked -> {
                onUrlSpanClicked(action.url)
            }
            is BaseRecipeDetailsAction.OnButtonClicked -> {
                onButtonClicked(action.buttonType)
            }
            BaseRecipeDetailsAction.OnFavoriteIconClicked -> {
                onFavoriteIconClicked()
            }
            is MealDetailsAction.MealHasBeenScaled -> {
                mealHasBeenScaled(action.mealDetails)
            }
            is BaseRecipeDetailsAction.OnPopupMenuItemClicked -> {
                onMoreIconClicked(action.itemId)
            }
            BaseRecipeDetailsAction.OnRightToolbarIconClicked -> {
                postDisposableCommands(BaseRecipeDetailsCommand.ShowPopupToolbarMenu)
            }
            BaseRecipeDetailsAction.OnRightSecondToolbarIconClicked -> {
                onShareIconClicked()
            }
            BaseRecipeDetailsAction.OnServingSizeCardClicked -> {
                // networkMeal?.type is null before the first load, and the base-class handlers
                // receive it unchanged.
                onServingsSizeCardClicked(networkMeal?.type)
            }
            BaseRecipeDetailsAction.OnServingsCardClicked -> {
                onServingsCardClicked(networkMeal?.type)
            }
            is BaseRecipeDetailsAction.OnBubbleDismissed -> {
                resolveBubble(action.bubble)
            }
            MealDetailsAction.MealPrepEdited -> {
                // Reloads with the variant picked on this screen rather than args.variantId, so a
                // variant switch made here survives the reload.
                mealDetailsRequest.refresh(Pair(args.mealPlanItemId, currentMealVariant?.id))
            }
            is BaseRecipeDetailsAction.OnFoodScalingDataChanged -> {
                onFoodScalingDataChanged(action.foodScalingData)
            }
            MealDetailsAction.OnCustomizeClicked -> {
                onCustomizeClicked()
            }
            BaseRecipeDetailsAction.OnLeaveReviewOrQuestionClicked -> {
                // Ignored until a meal has loaded. The review is created for the meal's id with
                // the Add type.
                networkMeal?.let { meal ->
                    postDisposableCommands(
                        BaseRecipeDetailsCommand.NavigateToAddReviewFragment(
                            AddReviewArgs(meal.id, AddReviewType.Add, args.navigationContext)
                        )
                    )
                }
            }
            is BaseRecipeDetailsAction.OnReviewDetailsClicked -> {
                navigateToRecipeReviewsFragment(
                    RecipeReviewsType.REVIEW_DETAILS, reviewId = action.reviewId
                )
            }
            BaseRecipeDetailsAction.OnSeeAllClicked -> {
                navigateToRecipeReviewsFragment(
                    RecipeReviewsType.ALL_REVIEWS, reviewId = null
                )
            }
            is BaseRecipeDetailsAction.OnReviewLinkClicked -> {
                onLinkClicked(action.link)
            }
            is BaseRecipeDetailsAction.OnVariantChange -> onVariantChange()
            is BaseRecipeDetailsAction.OnVariantSelected -> onVariantSelected(action.variant)
            MealDetailsAction.OnEditClicked -> onEditClicked()
        }
    }

    /**
     * Opens the edit flow that matches the meal type: recipes go to the customize-recipe screen in
     * edit context, and food items go to the food editor. orEmpty turns a missing meal or type
     * into an empty string, which matches neither branch, so nothing is posted.
     */
    private fun onEditClicked() {
        val type = networkMeal?.type.orEmpty()
        when {
            type == RecipeType.RECIPE.queryParameter -> {
                networkMeal?.let { meal ->
                    postDisposableCommands(
                        MealDetailsCommand.NavigateToCustomizeRecipeFragment(
                            CustomizeRecipeArgs.EditRecipeContext.create(
                                meal,
                                navigationContext = args.navigationContext,
                                browsingContext = false,
                            )
                        )
                    )
                }
            }

            type == RecipeType.FOOD_ITEM.queryParameter -> {
                networkMeal?.let { meal ->
                    postDisposableCommands(
                        MealDetailsCommand.NavigateToEditFood(
                            CustomizeFoodArgs.EditFoodContext.create(
                                meal,
                                navigationContext = args.navigationContext,
                                browsingContext = false
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Opens a review link in the web view. It builds the args with the constructor instead of the
     * create factory used in navigateToRecipeDetailsWebViewFragmentImpl.
     */
    private fun onLinkClicked(link: String) {
        // Inside this initializer, args still names the property; the local val only shadows it
        // after its declaration. The same holds for the other local args in this class.
        val args = RecipeDetailsWebViewArgs(
            navigationContext = args.navigationContext,
            blogLink = link
        )
        postDisposableCommands(BaseRecipeDetailsCommand.NavigateToRecipeDetailsWebViewFragment(args))
    }

    /**
     * reviewId is null when all reviews are listed and set only for REVIEW_DETAILS, as the two
     * call sites in onAction pass it. Nothing happens before a meal has loaded.
     */
    private fun navigateToRecipeReviewsFragment(
        type: RecipeReviewsType,
        reviewId: Long?
    ) {
        networkMeal?.let { meal ->
            val args = RecipeReviewsArgs.create(
                recipe = meal,
                type = type,
                navigationContext = args.navigationContext,
                reviewDetailsId = reviewId
            )
            postDisposableCommands(
                BaseRecipeDetailsCommand.NavigateToRecipeReviewsFragment(
                    args
                )
            )
        }
    }

    /**
     * Base-class hook that receives new scaling data. The item id and day come from args, and the
     * outcome is handled by observeScaleMealPlanItem.
     */
    override fun scaleMeal(foodScalingData: FoodScalingView.FoodScalingData) {
        scaleMealPlanItemRequest.refresh(
            Triple(
                args.mealPlanItemId,
                NetworkMealScalingRequest.create(foodScalingData),
                args.day
            )
        )
    }

    /**
     * Logs the request, then maps four tutorial bubbles to their show commands. Any other bubble
     * yields null, and nothing is posted.
     */
    override fun showBubble(bubble: BubbleTutorial) {
        Bugfender.i(javaClass.simpleName, "showBubble: $bubble")
        val commandOption: BaseRecipeDetailsCommand? = when (bubble) {
            BubbleTutorial.FAVORITES -> {
                BaseRecipeDetailsCommand.ShowFavoritesBubble
            }
            BubbleTutorial.NOTES -> {
                BaseRecipeDetailsCommand.ShowNotesBubble
            }
            BubbleTutorial.SCALING -> {
                BaseRecipeDetailsCommand.ShowScalingBubble
            }
            BubbleTutorial.MACROS_RECIPE_DETAILS -> {
                BaseRecipeDetailsCommand.ShowMacrosBubble
            }
            else -> null
        }
        commandOption?.let {
            postDisposableCommands(it)
        }
    }

    /**
     * Only posts the command. In this class the icon state changes through setupFavoriteIcon when
     * recipeStatusPublisher emits. The local args shadows the property, so this.args is needed
     * here.
     */
    override fun removeRecipeFromFavorites() {
        val args = SaveRecipeActivityViewModel.SaveRecipeArgs.create(this.args)
        postDisposableCommands(BaseRecipeDetailsCommand.RemoveRecipeFromFavorites(args))
    }

    override fun addRecipeToFavorites() {
        val args = SaveRecipeActivityViewModel.SaveRecipeArgs.create(this.args)
        postDisposableCommands(BaseRecipeDetailsCommand.AddRecipeToFavorites(args))
    }

    /**
     * Copies each UiBaseRecipeData item with the favourite state and progress flag and leaves
     * other items as they are. It then renders the whole cached list again, so the rest of the
     * screen keeps its last built state.
     */
    override fun setupFavoriteIcon(isFavourite: Boolean, inProgress: Boolean) {
        items = items.map {
            if (it is UiBaseRecipeData) {
                it.copy(isFavorite = isFavorite, favouriteStatusChangeInProgress = inProgress)
            } else {
                it
            }
        }
        postDisposableCommands(BaseRecipeDetailsCommand.RenderDelegates(items))
    }

    /**
     * browsingContext is false here, as it is in every args this class builds with that flag.
     */
    override fun navigateToRecipeDetailsFragment(recipe: RecipeDetailsFromHtmlSpan) {
        val args = RecipeDetailsArgs.create(
            navigationContext = args.navigationContext,
            recipe = recipe,
            browsingContext = false
        )
        postDisposableCommands(BaseRecipeDetailsCommand.NavigateToRecipeDetailsFragment(args))
    }

    /**
     * Needs a loaded meal; without one the call does nothing.
     */
    override fun navigateToRecipeNoteFragment() {
        networkMeal?.let { meal ->
            postDisposableCommands(
                BaseRecipeDetailsCommand.NavigateToRecipeNoteFragment(
                    RecipeNoteArgs.create(meal)
                )
            )
        }
    }

    override fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        postDisposableCommands(
            MealDetailsCommand.NavigateToChooseSubscriptionFragment(
                plusPageIsVisible = plusPageIsVisible
            )
        )
    }

    override fun launchIntent(intent: Intent) {
        postDisposableCommands(BaseRecipeDetailsCommand.LaunchIntent(intent))
    }

    override fun navigateToRecipeDetailsWebViewFragment(url: String) {
        navigateToRecipeDetailsWebViewFragmentImpl(url)
    }

    /**
     * Both scaling screens take the loaded meal, the screen args and the plan type, which is read
     * from storage at call time. Without a meal nothing is posted.
     */
    override fun navigateToChangeServingsSizeFragment() {
        networkMeal?.let { meal ->
            val args = ChangeServingSizeArgs.MealContext.create(
                mealDetails = meal,
                args = this.args,
                planType = selectedPlanTypeStorage.selectedPlanType,
            )
            postDisposableCommands(
                BaseRecipeDetailsCommand.NavigateToChangeServingsSizeFragment(
                    args
                )
            )
        }
    }

    override fun navigateToScaleRecipeYieldFragment() {
        networkMeal?.let { meal ->
            val args = ScaleRecipeYieldArgs.MealPlanContext.create(
                mealDetails = meal,
                args = this.args,
                planType = selectedPlanTypeStorage.selectedPlanType
            )
            postDisposableCommands(
                BaseRecipeDetailsCommand.NavigateToScaleRecipeYieldFragment(
                    args
                )
            )
        }
    }

    /**
     * Passes the meal's fields straight through, each of them null before the first load, and
     * wraps the resulting link in a share intent. observeMealDetails enables the share icon only
     * when the blog link is non-blank.
     */
    override fun onShareIconClicked() {
        val shareLink = shareRecipeHelper.createLinkToShare(
            wordpressId = networkMeal?.externalId,
            recipeId = networkMeal?.recipeId,
            blogLink = networkMeal?.blogLink,
            title = networkMeal?.title,
            summary = networkMeal?.summary,
            image = networkMeal?.image
        )

        postDisposableCommands(
            BaseRecipeDetailsCommand.LaunchIntent(
                intentFactory.createShareIntent(shareLink)
            )
        )
    }

    /**
     * Moves or copies just this one item, as a one-element list built from args.
     */
    private fun onChangeDateTimeIconClicked() {
        postDisposableCommands(
            MealDetailsCommand.NavigateToMoveOrCopyMealFragment(
                MoveOrCopyMealArgs(
                    navigationContext = args.navigationContext,
                    mealsToMoveOrCopy = listOf(MealToMoveOrCopy.create(args))
                )
            )
        )
    }

    /**
     * The tips button needs a blog link on the loaded meal. Button types other than the two
     * handled here are ignored.
     */
    private fun onButtonClicked(buttonType: ButtonType) {
        when (buttonType) {
            ButtonType.VIEW_TIPS_FOR_THIS_RECIPE -> {
                networkMeal?.blogLink?.let { blogLink ->
                    navigateToRecipeDetailsWebViewFragmentImpl(blogLink)
                }
            }
            ButtonType.ALL_MEAL_PREP_OPTIONS_FOR_THIS_WEEK -> {
                postDisposableCommands(MealDetailsCommand.NavigateToMealPrepFragment)
            }
            else -> Unit
        }
    }

    /**
     * Applies a meal passed back after scaling. networkMeal takes the value even when it is null,
     * but the list is rebuilt and rendered only for a non-null meal. Unlike observeMealDetails,
     * this leaves isFavorite untouched and does not call onFoodScaled.
     */
    private fun mealHasBeenScaled(mealDetails: NetworkMealData?) {
        networkMeal = mealDetails
        mealDetails?.let {
            items = mealDetailsDelegateManager.createDelegates(
                mealDetails,
                args,
                currentMealVariant,
                getBasicVariant(mealDetails)
            )
            postDisposableCommands(
                BaseRecipeDetailsCommand.RenderDelegates(items)
            )
        }
    }

    // The variant requested in the args, or the default one when none was requested
    private fun getBasicVariant(recipe: NetworkMealData?): NetworkAvailableMealVariant? {
        // Example: with args.variantId = 7, the first available variant whose id is 7 is returned;
        // with args.variantId null, the first variant flagged isDefault is returned. No match, or
        // no variant list at all, gives null.
        return recipe?.mealVariants?.available?.firstOrNull {
            if (args.variantId != null) it.id == args.variantId else it.isDefault
        }
    }

    /**
     * Shared by the tips button and the base-class web view hook; it uses the create factory for
     * the args.
     */
    private fun navigateToRecipeDetailsWebViewFragmentImpl(url: String) {
        val args = RecipeDetailsWebViewArgs.create(
            navigationContext = args.navigationContext,
            blogLink = url
        )
        postDisposableCommands(BaseRecipeDetailsCommand.NavigateToRecipeDetailsWebViewFragment(args))
    }

    /**
     * The request always carries the item id and variant id from args, never currentMealVariant.
     */
    private fun changeLeftoverStatus(isLeftover: Boolean) {
        setMealAsLeftoverRequest.refresh(
            SetMealAsLeftoverRequestArgs(
                mealId = args.mealPlanItemId,
                isLeftover = isLeftover,
                variantId = args.variantId
            )
        )
    }

    /**
     * The action type comes from args, so it stays fixed while the screen is open. MARK needs the
     * loaded meal for its default servings, which are sent as text together with args.day. A value
     * not covered here does nothing.
     */
    private fun onLeftoversIconClicked() {
        when (args.leftoverActionType) {
            LeftoverActionType.MARK -> {
                networkMeal?.let { meal ->
                    postDisposableCommands(
                        MealDetailsCommand.ShowMarkLeftoversDialog(
                            date = args.day,
                            servings = meal.defaultServings.toString()
                        )
                    )
                }
            }
            LeftoverActionType.UNMARK -> {
                postDisposableCommands(MealDetailsCommand.ShowUnmarkLeftoversDialog)
            }
            LeftoverActionType.CREATE -> {
                navigateToCreateLeftoversFragment()
            }
            else -> {
            }
        }
    }

    /**
     * Reads the plan type from storage at call time and passes it along with the full screen args.
     */
    private fun navigateToCreateLeftoversFragment() {
        val planType = selectedPlanTypeStorage.selectedPlanType
        val args = CreateLeftoversArgs.create(mealDetailsArgs = args, planType = planType)
        postDisposableCommands(MealDetailsCommand.NavigateToCreateLeftoversFragment(args = args))
    }

    /**
     * Stores the args before the request starts, so observers that read args find them set. The
     * first load uses the variant from args, not currentMealVariant.
     */
    private fun onScreenStarted(args: MealDetailsArgs) {
        this.args = args
        mealDetailsRequest.refresh(Pair(args.mealPlanItemId, args.variantId))
    }

    /**
     * Uses the same type split as onEditClicked, but with the customize contexts. A null type or
     * any other type posts nothing.
     */
    private fun onCustomizeClicked() {
        when (networkMeal?.type) {
            RecipeType.RECIPE.queryParameter -> {
                networkMeal?.let { meal ->
                    postDisposableCommands(
                        MealDetailsCommand.NavigateToCustomizeRecipeFragment(
                            CustomizeRecipeArgs.CustomizeRecipeContext.create(
                                mealData = meal,
                                navigationContext = args.navigationContext,
                                browsingContext = false
                            )
                        )
                    )
                }
            }

            RecipeType.FOOD_ITEM.queryParameter -> {
                networkMeal?.let { meal ->
                    postDisposableCommands(
                        MealDetailsCommand.NavigateToCustomizeFoodFragment(
                            CustomizeFoodArgs.CustomizeFoodContext.create(
                                recipe = meal,
                                navigationContext = args.navigationContext,
                                browsingContext = false
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Choosing the variant the loaded meal already reports does nothing. Otherwise the choice is
     * stored before reloading, so the next observeMealDetails builds delegates with it. Example:
     * if the meal's variantId is 3, tapping 3 returns at once, while tapping 5 stores 5 and
     * reloads with (meal.id, 5). If the meal reports no variantId, every choice reloads.
     */
    private fun onVariantSelected(variant: NetworkAvailableMealVariant) {
        if (networkMeal?.mealVariants?.variantId != null) {
            if (variant.id == networkMeal?.mealVariants?.variantId) {
                return
            }
        }
        currentMealVariant = variant
        networkMeal?.let { meal ->
            mealDetailsRequest.refresh(Pair(meal.id, variant.id))
        }
    }

    /**
     * Only a meal-plan navigation context with a loaded meal replaces the meal; any other context
     * does nothing.
     */
    private fun onVariantChange() {
        when (args.navigationContext) {
            is NavigationContext.MealPlan -> {
                // Without a selected variant the request sends 0 as variantId. mealType is the
                // meal type's enum name in lower case.
                networkMeal?.let { meal ->
                    val body = UpdateMealBody(
                        day = args.day,
                        recipeId = meal.recipeId,
                        recipeType = meal.type,
                        mealType = args.mealType.name.lowercase(),
                        planType = selectedPlanTypeStorage.selectedPlanType.queryParameter,
                        variantId = currentMealVariant?.id ?: 0
                    )
                    // The response is handled by observeReplaceMealPlanMealRequest.
                    replaceMealPlanMealRequest.refresh(body)
                }
            }
            else -> Unit
        }
    }

    /**
     * On success, the updated plan is saved and the screen closes before the progress view is
     * hidden. The error message is resolved separately for each command and shown both in the
     * error view and through the error handler.
     */
    internal fun observeReplaceMealPlanMealRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(true)
                )
            }
            is FetchState.Success -> {
                postDisposableCommands(
                    MealDetailsCommand.SaveUpdatesMealPlan(state.result),
                    BaseRecipeDetailsCommand.NavigateUp,
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false)
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false),
                    BaseRecipeDetailsCommand.RenderErrorView(ErrorMessageResolver.resolve(state.cause)),
                    BaseRecipeDetailsCommand.RenderErrorHandler(ErrorMessageResolver.resolve(state.cause))
                )
            }
        }
    }

    /**
     * Main render path on success: store the meal and its favourite flag, report the scaling to
     * the base class, rebuild delegates with the chosen variant and the basic variant, then render
     * and set up the share icon. A null isFavourite counts as false.
     */
    internal fun observeMealDetails(state: FetchState<NetworkMealResponse>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(true)
                )
            }
            is FetchState.Success -> {
                networkMeal = state.result.data
                isFavorite = state.result.data.isFavourite ?: false
                onFoodScaled(state.result.data.customScale, state.result.data.scaling)
                // getBasicVariant reads networkMeal, which was assigned from the same response a
                // few lines above.
                items = mealDetailsDelegateManager.createDelegates(
                    state.result.data,
                    args,
                    currentMealVariant,
                    getBasicVariant(networkMeal)
                )
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false),
                    BaseRecipeDetailsCommand.RenderDelegates(items),
                    BaseRecipeDetailsCommand.SetupShareIcon(networkMeal?.blogLink.isNullOrBlank().not())
                )
                // The bubble check is delayed until after the render commands are posted. It
                // passes null because no bubble was dismissed.
                delayed(500) { resolveBubble(dismissedBubble = null) }
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false),
                    BaseRecipeDetailsCommand.RenderErrorView(ErrorMessageResolver.resolve(state.cause)),
                    BaseRecipeDetailsCommand.RenderErrorHandler(ErrorMessageResolver.resolve(state.cause))
                )
            }
        }
    }

    /**
     * Success returns the updated plan and closes the screen. Errors show only the error handler,
     * with no error view, and the screen stays open.
     */
    internal fun observeSetMealAsLeftover(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(true)
                )
            }
            is FetchState.Success -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false),
                    MealDetailsCommand.UpdateMealPlan(state.result),
                    BaseRecipeDetailsCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false),
                    BaseRecipeDetailsCommand.RenderErrorHandler(ErrorMessageResolver.resolve(state.cause))
                )
            }
        }
    }

    /**
     * Success closes the screen with the new plan, the same way the other delete observers do.
     */
    internal fun observeDestroyMeal(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(true)
                )
            }
            is FetchState.Success -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false),
                    MealDetailsCommand.UpdateMealPlan(state.result),
                    BaseRecipeDetailsCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                // Example: a code of 425 posts ShowForceDialog with the server's message, 426
                // posts ShowLeftoverDialog, and any other code posts the generic
                // could-not-be-removed message. The progress view is hidden after the chosen
                // command.
                val statusCode = (state.cause as NetworkException).code
                val cause = state.cause.errorMessage.orEmpty()
                // Some status codes ask for a follow-up dialog instead of a plain error
                postDisposableCommands(
                    when (statusCode) {
                        425 -> MealDetailsCommand.ShowForceDialog(cause)
                        426 -> MealDetailsCommand.ShowLeftoverDialog(cause)
                        else -> BaseRecipeDetailsCommand.RenderErrorHandler(R.string.meal_could_not_be_removed.toStrRes())
                    },
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false)
                )
            }
        }
    }

    internal fun observeDestroyMealLeftover(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(true)
                )
            }
            is FetchState.Success -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false),
                    MealDetailsCommand.UpdateMealPlan(state.result),
                    BaseRecipeDetailsCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                // The as? casts let a non-network error reach the else branch, because a null code
                // matches no case. Only code 417 asks for the force dialog, with the server
                // message or an empty string.
                val statusCode = (state.cause as? NetworkException)?.code
                val cause = (state.cause as? NetworkException)?.errorMessage.orEmpty()
                postDisposableCommands(
                    when (statusCode) {
                        417 -> MealDetailsCommand.ShowForceDialog(cause)
                        else -> BaseRecipeDetailsCommand.RenderErrorHandler(R.string.meal_could_not_be_removed.toStrRes())
                    },
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false)
                )
            }
        }
    }

    /**
     * Every failure here shows the same generic message, whatever caused it.
     */
    internal fun observeDestroyMealForce(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(true)
                )
            }
            is FetchState.Success -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false),
                    MealDetailsCommand.UpdateMealPlan(state.result),
                    BaseRecipeDetailsCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.RenderErrorHandler(R.string.meal_could_not_be_removed.toStrRes()),
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false)
                )
            }
        }
    }

    /**
     * Success updates the meal and the scaling the same way observeMealDetails does, but keeps
     * isFavorite as it is. It hands the paired plan out through ReturnMealPlan. On error,
     * RestoreServingSize is posted last, after the message and the progress change.
     */
    internal fun observeScaleMealPlanItem(state: FetchState<Pair<NetworkMealResponse, NetworkMealPlan>>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(true)
                )
            }
            is FetchState.Success -> {
                networkMeal = state.result.first.data
                onFoodScaled(state.result.first.data.customScale, state.result.first.data.scaling)
                items = mealDetailsDelegateManager.createDelegates(
                    state.result.first.data,
                    args,
                    currentMealVariant,
                    getBasicVariant(networkMeal)
                )
                postDisposableCommands(
                    BaseRecipeDetailsCommand.RenderDelegates(items),
                    MealDetailsCommand.ReturnMealPlan(state.result.second),
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false)
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    BaseRecipeDetailsCommand.RenderErrorHandler(ErrorMessageResolver.resolve(state.cause)),
                    BaseRecipeDetailsCommand.ChangeProgressViewVisibility(false),
                    BaseRecipeDetailsCommand.RestoreServingSize
                )
            }
        }
    }

    private fun observeFavoriteRecipesChange() {
        // isFavorite is set before setupFavoriteIcon because setupFavoriteIcon reads the flag back
        // through isFavorite when it copies the header item.
        observe(recipeStatusPublisher.addRecipeToFavouritesStatus) {
            isFavorite = it.isFavourite
            setupFavoriteIcon(it.isFavourite, it.inProgress)
        }
        // Removal events are handled exactly like additions: both streams carry the new favourite
        // flag and the in-progress flag.
        observe(recipeStatusPublisher.removeRecipeFromFavouritesStatus) {
            isFavorite = it.isFavourite
            setupFavoriteIcon(it.isFavourite, it.inProgress)
        }
    }
}
