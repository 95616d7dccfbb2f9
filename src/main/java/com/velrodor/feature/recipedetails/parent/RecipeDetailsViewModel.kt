/*
 * Drives the recipe details screen: onAction receives screen actions, repository requests do the
 * work, and their results become commands for the view. Each request is a `sources.singleWithArg`
 * source, registered at construction with an observer method. Calling refresh(arg) reruns the
 * request, and the observer gets Progress, Success or Error states that mostly toggle the progress
 * view and render delegate items or an error. recipeData, currentMealVariant and items are shared
 * state: a load or scaling replaces recipeData and rebuilds items, and favourite updates then
 * patch items in place. onScreenStarted has to run before most other actions because it sets the
 * lateinit args they read.
 */
package com.velrodor.feature.recipedetails.parent

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.bugfender.sdk.Bugfender
import com.google.gson.Gson
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.meal_scaling.NetworkMealScalingRequest
import com.velrodor.base.datasource.model.recipe.NetworkAvailableMealVariant
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.preferences.BubbleTutorialStorage
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.extension.getMealType
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.ui.delegates.baserecipedata.UiBaseRecipeData
import com.velrodor.base.ui.delegates.button.ButtonType
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.view.food_scaling_view.FoodScalingView.FoodScalingData
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.add_review.model.AddReviewType
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.deep_link.ShareRecipeHelper
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsType
import com.velrodor.feature.recipedetails.base.BaseRecipeDetailsViewModel
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction.OnLeaveReviewOrQuestionClicked
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction.OnLeftToolbarIconClicked
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction.OnRightSecondToolbarIconClicked
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction.OnServingSizeCardClicked
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction.OnServingsCardClicked
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.ChangeProgressViewVisibility
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.NavigateToGetPromotionCookBook
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.NavigateUp
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.RenderDelegates
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.RenderErrorHandler
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.RenderErrorView
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.RestoreServingSize
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.SetupShareIcon
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsAction.OnAddToMyMealPlanClicked
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsAction.OnCustomizeClicked
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsCommand
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsCommand.NavigateToAddMealFragment
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsCommand.NavigateToCustomizeRecipeFragment
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsCommand.PopUpToMacroTracker
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsCommand.PopUpToMealPlan
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsCommand.SaveMealPlanUpdates
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsCommand.SaveResult
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsCommand.ShowDeleteConfirmationDialog
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsCommand.ShowForceDeleteConfirmationDialog
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsFromHtmlSpan
import com.velrodor.feature.recipedetails.parent.model.ShowRecipeArgs
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import com.velrodor.feature.recipes.getpromotion.model.GetPromotionResult
import com.velrodor.feature.tutorial.BubbleTutorial
import kotlinx.coroutines.launch

/**
 * Constructor parameters without val are only captured by the request lambdas below or forwarded
 * to BaseRecipeDetailsViewModel. userDataStorage and intentFactory are both forwarded to the base
 * and kept here, for the cookbook promotion check and for share intents.
 */
class RecipeDetailsViewModel(
        mealPlanRepository: MealPlanRepository,
        recipesRepository: RecipesRepository,
        gson: Gson,
        macroTrackerRepository: MacroTrackerRepository,
        private val userDataStorage: UserDataStorage,
        bubbleTutorialStorage: BubbleTutorialStorage,
        private val recipeStatusPublisher: SaveRecipeStatusPublisher,
        private val recipeDetailsDelegateManager: RecipeDetailsDelegateManager,
        private val intentFactory: IntentFactory,
        private val macroTrackerHelper: MacroTrackerHelper,
        private val planTypeStorage: SelectedPlanTypeStorage,
        private val navigationHelper: NavigationHelper,
        private val shareRecipeHelper: ShareRecipeHelper,
        private val shortRecipeUiMapper: ShortRecipeUiMapper
) : BaseRecipeDetailsViewModel<RecipeDetailsCommand, RecipeDetailsAction>(
        gson,
        userDataStorage,
        intentFactory,
        bubbleTutorialStorage
) {

    /**
     * Set only in onScreenStarted. Any action handled earlier that reads it throws
     * UninitializedPropertyAccessException, so the screen-started action must come first.
     */
    private lateinit var args: RecipeDetailsArgs
    /**
     * The variant the user last picked through onVariantSelected; it stays null until then. Its id
     * goes into scaling requests and the reload after a promotion, and it is passed as
     * currentVariant whenever delegates are built.
     */
    private var currentMealVariant: NetworkAvailableMealVariant? = null
    /**
     * The recipe currently shown, replaced by a load, by deep link args, by scaling, or by a
     * recipe scaled elsewhere. While it is null, every handler guarded with recipeData?.let posts
     * nothing.
     */
    internal var recipeData: NetworkRecipeData? = null

    /**
     * The Long in the pair is the meal variant id handed to showRecipe; callers pass null when
     * they have no variant. Results go to observeShowRecipe.
     */
    private val showRecipeRequest = sources.singleWithArg { arg: Pair<ShowRecipeArgs, Long?> ->
        recipesRepository.showRecipe(arg.first.recipeId, arg.second)
    }.also { observe(it, ::observeShowRecipe) }

    /**
     * A new CreateMealRequestLambda is built on every run and invoked at once with the body; its
     * states go to observeCreateMealRequest.
     */
    private val createMealRequest = sources.singleWithArg { body: CreateMealBody ->
        CreateMealRequestLambda(mealPlanRepository)(body)
    }.also { observe(it, ::observeCreateMealRequest) }

    /**
     * Sends a macro tracker entry built in onAddToMyMacroTrackerClicked; states go to
     * observeCreateMacroTrackerItemRequest.
     */
    private val createMacroTrackerItemRequest = sources.singleWithArg { body: NetworkCreateMacroTrackerItemBody ->
        macroTrackerRepository.createMacroTrackerItem(body)
    }.also { observe(it, ::observeCreateMacroTrackerItemRequest) }

    /**
     * The pair is recipe id and scaling request. The variant id is not part of the argument: it is
     * read from currentMealVariant when the lambda runs.
     */
    private val simulateRecipeScalingRequest = sources.singleWithArg { arg: Pair<Long, NetworkMealScalingRequest> ->
        recipesRepository.simulateRecipeScaling(arg.first, arg.second, currentMealVariant?.id)
    }.also { observe(it, ::observeSimulateRecipeScaling) }

    /**
     * Plain delete of a custom meal. observeDeleteCustomMeal turns a 426 error into the force
     * delete dialog instead of an error.
     */
    private val deleteCustomMeal = sources.singleWithArg { recipeId: Long ->
        recipesRepository.deleteCustomMeal(recipeId)
    }.also { observe(it, ::observeDeleteCustomMeal) }

    /**
     * Run only after the force delete dialog is confirmed. It takes the same recipe id as the
     * plain delete.
     */
    private val forceDeleteCustomMeal = sources.singleWithArg { recipeId: Long ->
        recipesRepository.forceDeleteCustomMeal(recipeId)
    }.also { observe(it, ::observeForceDeleteCustomMeal) }

    /**
     * The last delegate list posted to the view. It is kept so setupFavoriteIcon can patch the
     * favourite flag without rebuilding the list from recipeData.
     */
    private var items: List<BaseDelegateItem> = emptyList()

    /**
     * The favourite status publishers are observed for the whole life of the view model, so
     * favourite changes made from other screens also reach this one.
     */
    init {
        viewModelScope.launch {
            observeFavouriteRecipesChange()
        }
    }

    /**
     * A subject-less when: object actions are matched with ==, and actions that carry data are
     * matched with is. Only the first matching branch runs, and actions that match no branch are
     * ignored.
     */
    override fun onAction(action: RecipeDetailsAction) {
        when {
            action is RecipeDetailsAction.OnScreenStarted -> onScreenStarted(action.args)
            action == OnAddToMyMealPlanClicked -> onAddToMyMealPlanClicked()
            action is BaseRecipeDetailsAction.OnButtonClicked -> onButtonClicked(action.buttonType)
            action == BaseRecipeDetailsAction.OnFavoriteIconClicked -> onFavoriteIconClicked()
            action is BaseRecipeDetailsAction.OnUrlSpanClicked -> onUrlSpanClicked(action.url)
            action is RecipeDetailsAction.RecipeHasBeenScaled -> recipeHasBeenScaled(action.recipeDetails)
            action is BaseRecipeDetailsAction.OnPopupMenuItemClicked -> onMoreIconClicked(action.itemId)
            action == BaseRecipeDetailsAction.OnRightToolbarIconClicked -> {
                postDisposableCommands(BaseRecipeDetailsCommand.ShowPopupToolbarMenu)
            }
            action == OnLeftToolbarIconClicked -> {
                postDisposableCommands(BaseRecipeDetailsCommand.NavigateUp)
            }
            action == OnRightSecondToolbarIconClicked -> onShareIconClicked()
            // recipeData?.type is null until a recipe has loaded. The base class receives that
            // null as it is.
            action == OnServingSizeCardClicked -> onServingsSizeCardClicked(recipeData?.type)
            action == OnServingsCardClicked -> onServingsCardClicked(recipeData?.type)
            action == RecipeDetailsAction.OnAddToMyMacroTrackerClicked -> {
                onAddToMyMacroTrackerClicked()
            }
            action is BaseRecipeDetailsAction.OnBubbleDismissed -> resolveBubble(action.bubble)
            action is BaseRecipeDetailsAction.OnFoodScalingDataChanged -> {
                onFoodScalingDataChanged(action.foodScalingData)
            }
            action is RecipeDetailsAction.OnGetPromotionFragmentResult -> onGetPromotionFragmentResult(action.type)
            action == RecipeDetailsAction.OnDeleteClicked -> onDeleteClicked()
            action == RecipeDetailsAction.OnEditClicked -> onEditClicked()
            // Deletion uses the id from the screen args, not recipeData.id, so it works even if
            // the recipe failed to load.
            action == RecipeDetailsAction.OnDeleteDialogConfirmation -> {
                deleteCustomMeal.refresh(args.recipeId)
            }
            action == RecipeDetailsAction.OnForceDeleteDialogConfirmation -> {
                forceDeleteCustomMeal.refresh(args.recipeId)
            }
            // The variant comes from args.item, so a screen started without an item reloads with a
            // null variant, even if the user picked one. SaveResult is posted right after the
            // refresh call, without waiting for the reload to finish.
            action == RecipeDetailsAction.RefreshData -> {
                showRecipeRequest.refresh(
                        ShowRecipeArgs(recipeId = args.recipeId) to
                                args.item?.mealVariants?.variantId
                )
                postDisposableCommands(SaveResult)
            }
            action == OnCustomizeClicked -> onCustomizeClicked()
            action == OnLeaveReviewOrQuestionClicked -> {
                // The review screen opens only once a recipe has loaded, because it needs the
                // recipe id from the data.
                recipeData?.let { data ->
                    AddReviewArgs(
                            recipeId = data.id,
                            context = AddReviewType.Add,
                            navigationContext = args.navigationContext
                    ).let {
                        postDisposableCommands(BaseRecipeDetailsCommand.NavigateToAddReviewFragment(it))
                    }
                }
            }
            action is BaseRecipeDetailsAction.OnReviewDetailsClicked -> {
                // Opens the reviews screen focused on one review. The See All branch below uses
                // ALL_REVIEWS and a null review id.
                navigateToRecipeReviewsFragment(
                        RecipeReviewsType.REVIEW_DETAILS,
                        action.reviewId
                )
            }
            action == BaseRecipeDetailsAction.OnSeeAllClicked -> {
                navigateToRecipeReviewsFragment(RecipeReviewsType.ALL_REVIEWS, null)
            }
            action is BaseRecipeDetailsAction.OnReviewLinkClicked -> {
                onLinkClicked(action.link)
            }
            action == RecipeDetailsAction.OnAddToMealGroupClicked -> {
                onAddToMealGroupClicked()
            }
            action is BaseRecipeDetailsAction.OnVariantChange -> {
                onVariantChange()
            }
            action is BaseRecipeDetailsAction.OnVariantSelected -> {
                onVariantSelected(action.variant)
            }
        }
    }

    private fun onVariantChange() {

    }

    /**
     * Skips the reload when the chosen variant is already the loaded one. For example, if the
     * loaded recipe's variantId is 5, tapping variant 5 does nothing, while tapping 7 stores it
     * and reloads with 7. currentMealVariant is set before the refresh so the rebuilt delegates
     * mark it as current.
     */
    private fun onVariantSelected(variant: NetworkAvailableMealVariant) {
        if (recipeData?.mealVariants?.variantId == variant.id) {
            return
        }
        currentMealVariant = variant
        recipeData?.id?.let {
            showRecipeRequest.refresh(
                ShowRecipeArgs(recipeId = it) to variant.id
            )
        }
    }

    /**
     * Maps the loaded recipe to the short UI model and posts one command that carries it back to
     * the meal group flow. Nothing happens before the recipe has loaded.
     */
    private fun onAddToMealGroupClicked() {
        recipeData?.let {
            val mappedRecipe = shortRecipeUiMapper.mapToUi(it)
            postDisposableCommands(
                RecipeDetailsCommand.SaveResultForMealGroupAndPopup(
                    MealToAddOrEdit.create(mappedRecipe)
                )
            )
        }
    }

    private fun onLinkClicked(link: String) {
        // The new local args is not yet in scope inside its own initializer, so
        // args.navigationContext and args.isMealGroupContext here read the screen's
        // RecipeDetailsArgs.
        val args = RecipeDetailsWebViewArgs(
            navigationContext = args.navigationContext,
            blogLink = link,
            isAddOrEditGroupContext = args.isMealGroupContext
        )
        postDisposableCommands(BaseRecipeDetailsCommand.NavigateToRecipeDetailsWebViewFragment(args))
    }

    /**
     * reviewId is null when the whole list is opened and a review id when one review's details are
     * opened. The navigation context is copied from the screen args.
     */
    private fun navigateToRecipeReviewsFragment(type: RecipeReviewsType, reviewId: Long?) {
        recipeData?.let {
            val args = RecipeReviewsArgs.create(
                recipe = it,
                type = type,
                navigationContext = args.navigationContext,
                reviewDetailsId = reviewId
            )
            postDisposableCommands(BaseRecipeDetailsCommand.NavigateToRecipeReviewsFragment(args))
        }
    }

    /**
     * The recipe id comes from the screen args and the request is built from the scaling view's
     * data. Results arrive in observeSimulateRecipeScaling.
     */
    override fun scaleMeal(foodScalingData: FoodScalingData) {
        simulateRecipeScalingRequest.refresh(
                args.recipeId to NetworkMealScalingRequest.create(foodScalingData)
        )
    }

    override fun showBubble(bubble: BubbleTutorial) {
        // Logs each bubble request through Bugfender, tagged with the runtime class's simple name.
        Bugfender.i(this::class.java.simpleName, "showBubble: $bubble")
        // Only the favourites, notes, recipe-details macros and scaling bubbles have commands
        // here. Any other bubble logs and posts nothing.
        val command: BaseRecipeDetailsCommand? = when (bubble) {
            BubbleTutorial.FAVORITES -> BaseRecipeDetailsCommand.ShowFavoritesBubble
            BubbleTutorial.NOTES -> BaseRecipeDetailsCommand.ShowNotesBubble
            BubbleTutorial.MACROS_RECIPE_DETAILS -> BaseRecipeDetailsCommand.ShowMacrosBubble
            BubbleTutorial.SCALING -> BaseRecipeDetailsCommand.ShowScalingBubble
            else -> null
        }
        command?.let { postDisposableCommands(it) }
    }


    /**
     * Posts the remove command with arguments built from the loaded recipe; with no recipe loaded
     * it posts nothing.
     */
    override fun removeRecipeFromFavorites() {
        recipeData?.let { postDisposableCommands(
            BaseRecipeDetailsCommand.RemoveRecipeFromFavorites(SaveRecipeActivityViewModel.SaveRecipeArgs.create(it))) }
    }

    /**
     * Same as removal, but posts the add command.
     */
    override fun addRecipeToFavorites() {
        recipeData?.let { postDisposableCommands(BaseRecipeDetailsCommand.AddRecipeToFavorites(
            SaveRecipeActivityViewModel.SaveRecipeArgs.create(it))) }
    }

    override fun setupFavoriteIcon(isFavourite: Boolean, inProgress: Boolean) {
        // Only UiBaseRecipeData items are replaced. The flag comes from isFavorite, not from the
        // isFavourite parameter, so isFavorite must be set before this call, as the favourite
        // observers do.
        items = items.map {
            if (it !is UiBaseRecipeData) { it } else {
                it.copy(
                        isFavorite = isFavorite,
                        favouriteStatusChangeInProgress = inProgress
                )
            }
        }
        // The full list is reposted even when it holds no UiBaseRecipeData, for example before the
        // first render when items is still empty.
        postDisposableCommands(BaseRecipeDetailsCommand.RenderDelegates(items))
    }

    override fun navigateToRecipeDetailsFragment(recipe: RecipeDetailsFromHtmlSpan) {
        // The linked recipe opens in a new details screen. The screen's navigation, meal group and
        // browsing context are copied over, so adding from the linked recipe returns to the same
        // flow.
        val args = RecipeDetailsArgs.create(
                navigationContext = args.navigationContext,
                recipe = recipe,
                isMealGroupContext = args.isMealGroupContext,
                browsingContext = args.browsingContext
        )
        postDisposableCommands(BaseRecipeDetailsCommand.NavigateToRecipeDetailsFragment(args))
    }

    override fun navigateToRecipeNoteFragment() {
        recipeData?.let {
            // Notes need the loaded recipe to build RecipeNoteArgs, so nothing is posted before it
            // loads.
            postDisposableCommands(BaseRecipeDetailsCommand.NavigateToRecipeNoteFragment(RecipeNoteArgs.create(it)))
        }
    }

    override fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        // Called by the meal plan navigation helper as well as overridden for the base. The flag
        // is passed through unchanged.
        postDisposableCommands(
                RecipeDetailsCommand.NavigateToChooseSubscriptionFragment(plusPageIsVisible)
        )
    }

    override fun launchIntent(intent: Intent) {
        postDisposableCommands(BaseRecipeDetailsCommand.LaunchIntent(intent))
    }

    override fun navigateToRecipeDetailsWebViewFragment(url: String) {
        // Goes through the shared implementation, which does nothing until a recipe has loaded.
        navigateToRecipeDetailsWebViewFragmentImpl(url)
    }

    override fun navigateToChangeServingsSizeFragment() {
        // Builds the serving size arguments from the loaded recipe's data.
        recipeData?.let { data ->
            postDisposableCommands(
                    BaseRecipeDetailsCommand.NavigateToChangeServingsSizeFragment(
                            ChangeServingSizeArgs.RecipeContext.create(data)
                    )
            )
        }
    }

    override fun navigateToScaleRecipeYieldFragment() {
        // Same pattern as the serving size screen, but for scaling the recipe yield.
        recipeData?.let { data ->
            postDisposableCommands(
                    BaseRecipeDetailsCommand.NavigateToScaleRecipeYieldFragment(
                            ScaleRecipeYieldArgs.RecipeContext.create(data)
                    )
            )
        }
    }

    override fun onShareIconClicked() {
        // Every field is read with ?., so with no recipe loaded the share link helper gets nulls
        // for all of them.
        postDisposableCommands(
                BaseRecipeDetailsCommand.LaunchIntent(
                        intentFactory.createShareIntent(shareRecipeHelper.createLinkToShare(
                                wordpressId = recipeData?.externalId,
                                recipeId = recipeData?.id,
                                blogLink = recipeData?.blogLink,
                                title = recipeData?.title,
                                image = recipeData?.image,
                                summary = recipeData?.summary
                        ))
                )
        )
    }

    private fun onDeleteClicked() {
        // Title and meal type fall back to empty strings when no recipe is loaded. The
        // confirmation result comes back as OnDeleteDialogConfirmation.
        postDisposableCommands(
                ShowDeleteConfirmationDialog(
                        title = recipeData?.title.orEmpty(),
                        mealType = recipeData?.type?.toTitleCase().orEmpty()
                )
        )
    }

    private fun onEditClicked() {
        // The recipe type string is compared with each RecipeType's queryParameter. Recipes open
        // the recipe editor and food items open the food editor; any other type posts nothing.
        when (recipeData?.type.orEmpty()) {
            RecipeType.RECIPE.queryParameter -> {
                recipeData?.let {
                    CustomizeRecipeArgs.EditRecipeContext.create(
                            recipeData = it,
                            navigationContext = args.navigationContext,
                            browsingContext = args.browsingContext
                    ).let(::NavigateToCustomizeRecipeFragment)
                            .let { postDisposableCommands(it) }
                }
            }
            RecipeType.FOOD_ITEM.queryParameter -> {
                recipeData?.let {
                    CustomizeFoodArgs.EditFoodContext.create(
                            recipe = it,
                            navigationContext = args.navigationContext,
                            browsingContext = args.browsingContext
                    ).let(RecipeDetailsCommand::NavigateToCreateFood)
                            .let { postDisposableCommands(it) }
                }
            }
        }
    }

    /**
     * Skipping and cancelling both leave the screen. A successful registration reloads the recipe
     * with the chosen variant, and other results are ignored.
     */
    private fun onGetPromotionFragmentResult(type: GetPromotionResult) {
        when (type) {
            GetPromotionResult.SKIP -> {
                postDisposableCommands(BaseRecipeDetailsCommand.NavigateUp)
            }
            GetPromotionResult.CANCEL -> {
                postDisposableCommands(BaseRecipeDetailsCommand.NavigateUp)
            }
            GetPromotionResult.SUCCESSFUL_REGISTRATION -> {
                showRecipeRequest.refresh(ShowRecipeArgs(
                        recipeId = args.recipeId
                ) to currentMealVariant?.id)
            }
            else -> {
            }
        }
    }

    private fun onButtonClicked(buttonType: ButtonType) {
        when (buttonType) {
            // Only the tips button is handled, and only when the recipe has a blog link. Other
            // buttons and a null link do nothing.
            ButtonType.VIEW_TIPS_FOR_THIS_RECIPE -> {
                recipeData?.blogLink?.let(::navigateToRecipeDetailsWebViewFragmentImpl)
            }
            else -> {}
        }
    }

    private fun onAddToMyMacroTrackerClicked() {
        // navigationHelper picks the path from the navigation context: either it adds the entry
        // directly using the day and meal type from its context, or it opens the add meal screen.
        // The recipe is captured when the user clicks, and the plan type is read from storage when
        // the callback runs.
        recipeData?.let { recipeData ->
            navigationHelper.onAddToMyMacroTrackerClicked(
                    navigationContext = args.navigationContext,
                    addRecipeToMacroTracker = { context ->
                        NetworkCreateMacroTrackerItemBody.create(
                                day = context.day,
                                mealType = context.mealType,
                                planType = planTypeStorage.selectedPlanType,
                                recipeData = recipeData
                        ).let(createMacroTrackerItemRequest::refresh)
                    },
                    navigateToAddMealFragment = {
                        navigateToAddMealFragment(it)
                    }
            )
        }
    }

    private fun onAddToMyMealPlanClicked() {
        // Unlike the macro tracker flow, recipeData is read inside the callback, so the meal is
        // created from whatever recipe is loaded when the helper calls back. Without a recipe the
        // callback does nothing.
        navigationHelper.onAddToMyMealPlanClicked(
                navigationContext = args.navigationContext,
                addRecipeToMealPlan = { context ->
                    recipeData?.let {
                        createMealRequest.refresh(
                                CreateMealBody.create(
                                        context,
                                        it,
                                        planTypeStorage.selectedPlanType
                                )
                        )
                    }
                },
                navigateToAddMealFragment = { navigateToAddMealFragment(it) },
                navigateToChooseSubscriptionFragment = {
                    navigateToChooseSubscriptionFragment(it)
                }
        )
    }

    /**
     * The incoming recipe's isFavourite is replaced with the view model's current flag, so the
     * rebuilt items keep the present favourite state. The basic variant is the first available
     * variant marked as default, or null if there is none.
     */
    private fun recipeHasBeenScaled(recipeDetails: NetworkRecipeData) {
        recipeData = recipeDetails.copy(
                isFavourite = isFavorite
        )
        items = recipeData?.let { data ->
            recipeDetailsDelegateManager.createDelegates(
                    recipe = data,
                    currentVariant = currentMealVariant,
                    basicVariant = recipeDetails.mealVariants
                            ?.available
                            ?.firstOrNull { it.isDefault },
                    showVariantChooser = shouldShowVariantChooser()
            )
        } ?: mutableListOf()

        postDisposableCommands(BaseRecipeDetailsCommand.RenderDelegates(items))
    }

    /**
     * The variant chooser appears only when the screen was opened from the macro tracker or the
     * meal plan. The recipes browsing context hides it.
     */
    private fun shouldShowVariantChooser(): Boolean {
        return when (args.navigationContext) {
            is NavigationContext.MacroTracker -> true
            is NavigationContext.MealPlan -> true
            else -> false
        }
    }


    private fun onScreenStarted(args: RecipeDetailsArgs) {
        // args has to be stored before either branch, because setRecipeFromDeepLinkArgs and later
        // actions read it through the property.
        this.args = args
        // With no recipe passed in, the recipe is fetched using the variant id from args. With one
        // passed in, it is rendered straight away without a request.
        if (args.item == null) {
            showRecipeRequest.refresh(
                    ShowRecipeArgs(recipeId = args.recipeId) to
                            args.variantId
            )
        } else {
            setRecipeFromDeepLinkArgs()
        }
    }

    private fun navigateToAddMealFragment(addRecipeContext: AddRecipeContext) {
        // AddMealArgs combines the loaded recipe with the context the navigation helper supplied;
        // nothing is posted before the recipe loads.
        recipeData?.let {
            postDisposableCommands(
                    AddMealArgs.create(
                            recipe = it,
                            addRecipeContext = addRecipeContext
                    ).let(::NavigateToAddMealFragment)
            )
        }
    }

    private fun navigateToRecipeDetailsWebViewFragmentImpl(url: String) {
        // The url comes from the caller, but nothing is posted until a recipe has loaded. As in
        // onLinkClicked, the right-hand args inside this when still refer to the screen's args.
        recipeData?.let {
            val args = when (args.navigationContext) {
                is NavigationContext.MacroTracker -> RecipeDetailsWebViewArgs.create(
                        navigationContext = args.navigationContext,
                        blogLink = url,
                        isAddOrEditGroupContext = args.isMealGroupContext
                )
                is NavigationContext.MealPlan -> RecipeDetailsWebViewArgs.create(
                        navigationContext = args.navigationContext,
                        blogLink = url,
                        isAddOrEditGroupContext = args.isMealGroupContext
                )
                NavigationContext.Recipes -> RecipeDetailsWebViewArgs.create(
                        navigationContext = args.navigationContext,
                        blogLink = url,
                        isAddOrEditGroupContext = args.isMealGroupContext
                )
            }
            postDisposableCommands(BaseRecipeDetailsCommand.NavigateToRecipeDetailsWebViewFragment(args))
        }
    }

    private fun setRecipeFromDeepLinkArgs() {
        // Mirrors the Success branch of observeShowRecipe for a recipe passed in args, minus the
        // progress spinner and the delayed bubble. isFavorite is set before delegates are built so
        // later favourite updates start from the passed-in value.
        args.item?.let { recipeData ->
            this.recipeData = recipeData
            isFavorite = recipeData.isFavourite ?: false
            onFoodScaled(recipeData.customScale, recipeData.scaling)
            items = recipeDetailsDelegateManager.createDelegates(
                    recipe = recipeData,
                    currentVariant = currentMealVariant,
                    basicVariant = recipeData.mealVariants?.available?.firstOrNull { it.isDefault },
                    showVariantChooser = shouldShowVariantChooser()
            )

            // ?: binds tighter than &&, so this reads as (editable?.not() ?: true) && type is
            // RECIPE. For example, editable true gives false, while editable null or false on a
            // recipe gives true; a food item always gives false.
            val shouldShowShareIcon =
                    recipeData.editable?.not() ?: true && recipeData.type == RecipeType.RECIPE.queryParameter
            postDisposableCommands(
                    ChangeProgressViewVisibility(false),
                    RenderDelegates(items),
                    SetupShareIcon(shouldShowShareIcon)
            )
        }
    }

    private fun onCustomizeClicked() {
        // Matches the same types as onEditClicked but uses the customize contexts instead of the
        // edit contexts. A null type matches no branch and posts nothing.
        when (recipeData?.type) {
            RecipeType.RECIPE.queryParameter -> {
                recipeData?.let { data ->
                    CustomizeRecipeArgs.CustomizeRecipeContext.create(
                            recipeData = data,
                            navigationContext = args.navigationContext,
                            browsingContext = args.browsingContext
                    ).let(::NavigateToCustomizeRecipeFragment)
                            .let { postDisposableCommands(it) }
                }
            }
            RecipeType.FOOD_ITEM.queryParameter -> {
                recipeData?.let { data ->
                    CustomizeFoodArgs.CustomizeFoodContext.create(
                            recipe = data,
                            navigationContext = args.navigationContext,
                            browsingContext = args.browsingContext
                    ).let(RecipeDetailsCommand::NavigateToCustomizeFoodFragment)
                            .let { postDisposableCommands(it) }
                }
            }
        }
    }

    internal fun observeShowRecipe(state: FetchState<NetworkRecipeResponse>) {
        // Handles both the first load and every reload, whether from a variant change, a refresh
        // or a promotion registration.
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(
                        ChangeProgressViewVisibility(true)
                )
            }
            is FetchState.Success -> {
                // A null isFavourite from the server counts as not favourite. onFoodScaled passes
                // the recipe's custom scale and scaling to the base class before delegates are
                // rebuilt.
                recipeData = state.result.data
                isFavorite = state.result.data.isFavourite ?: false
                onFoodScaled(state.result.data.customScale, state.result.data.scaling)
                items = recipeDetailsDelegateManager.createDelegates(
                        recipe = state.result.data,
                        currentVariant = currentMealVariant,
                        basicVariant = state.result.data.mealVariants
                                ?.available
                                ?.firstOrNull { it.isDefault },
                        showVariantChooser = shouldShowVariantChooser()
                )

                val shouldShowShareIcon =
                        state.result.data.editable?.not() ?: true && state.result.data.type == RecipeType.RECIPE.queryParameter

                postDisposableCommands(
                        ChangeProgressViewVisibility(false),
                        RenderDelegates(items),
                        SetupShareIcon(shouldShowShareIcon)
                )

                // Bubble resolution is run through delayed with 500 after the render commands are
                // posted, not at the same time as them.
                delayed(500) {
                    resolveBubble(null)
                }
            }
            is FetchState.Error -> {
                val networkError = state.cause
                // Only a NetworkException with code 430, and only while the cookbook promotion is
                // enabled, leads to the promotion screen. Every other error, including 430 with
                // the promotion off, shows the error view.
                if (networkError is NetworkException
                        && networkError.code == 430
                        && userDataStorage.checkCookbookPromotionEnabled()) {
                    postDisposableCommands(
                            ChangeProgressViewVisibility(false),
                            NavigateToGetPromotionCookBook
                    )
                } else {
                    postDisposableCommands(
                            ChangeProgressViewVisibility(false),
                            RenderErrorView(ErrorMessageResolver.resolve(state.cause))
                    )
                }
            }
        }
    }

    /**
     * On success, progress is hidden first, then the meal plan updates are stored, then the screen
     * pops back. The error branch uses the error handler, not the full error view that
     * observeShowRecipe uses.
     */
    internal fun observeCreateMealRequest(state: FetchState<MealPlanUpdates>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(ChangeProgressViewVisibility(true))
            }
            is FetchState.Success -> {
                postDisposableCommands(
                        ChangeProgressViewVisibility(false),
                        // Save the result and return to the parent MealPlan fragment.
                        SaveMealPlanUpdates(state.result),
                        PopUpToMealPlan
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                        ChangeProgressViewVisibility(false),
                        RenderErrorHandler(message = ErrorMessageResolver.resolve(state.cause))
                )
            }
        }
    }

    /**
     * Both publishers are handled the same way. isFavorite is assigned before setupFavoriteIcon
     * because that method reads the field, not its isFavourite argument.
     */
    private fun observeFavouriteRecipesChange() {
        observe(recipeStatusPublisher.addRecipeToFavouritesStatus) {
            isFavorite = it.isFavourite
            setupFavoriteIcon(it.isFavourite, it.inProgress)
        }
        observe(recipeStatusPublisher.removeRecipeFromFavouritesStatus) {
            isFavorite = it.isFavourite
            setupFavoriteIcon(it.isFavourite, it.inProgress)
        }
    }

    internal fun observeCreateMacroTrackerItemRequest(state: FetchState<NetworkMacroTrackerResponse>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(ChangeProgressViewVisibility(true))
            }
            is FetchState.Success -> {
                // The helper is notified in its own coroutine, and the pop command is posted
                // without waiting for it to finish.
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(state.result)
                }
                postDisposableCommands(
                        ChangeProgressViewVisibility(false),
                        PopUpToMacroTracker
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                        ChangeProgressViewVisibility(false),
                        RenderErrorHandler(message = ErrorMessageResolver.resolve(state.cause))
                )
            }
        }
    }

    /**
     * Unlike observeShowRecipe, success neither resets isFavorite nor updates the share icon.
     * recipeData is replaced with the server's scaled copy as it comes back.
     */
    internal fun observeSimulateRecipeScaling(state: FetchState<NetworkRecipeResponse>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(ChangeProgressViewVisibility(true))
            }
            is FetchState.Success -> {
                recipeData = state.result.data
                onFoodScaled(state.result.data.customScale, state.result.data.scaling)
                items = recipeDetailsDelegateManager.createDelegates(
                        recipe = state.result.data,
                        currentVariant = currentMealVariant,
                        basicVariant = state.result.data.mealVariants
                                ?.available
                                ?.firstOrNull { it.isDefault },
                        showVariantChooser = shouldShowVariantChooser()
                )
                postDisposableCommands(
                        ChangeProgressViewVisibility(false),
                        RenderDelegates(items)
                )
            }
            is FetchState.Error -> {
                // On failure the error handler is shown, progress is hidden and RestoreServingSize
                // is posted, all in that order.
                postDisposableCommands(
                        RenderErrorHandler(message = ErrorMessageResolver.resolve(state.cause)),
                        ChangeProgressViewVisibility(false),
                        RestoreServingSize
                )
            }
        }
    }

    /**
     * On success, SaveResult is posted before NavigateUp so the result is recorded before the
     * screen leaves.
     */
    internal fun observeDeleteCustomMeal(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(ChangeProgressViewVisibility(true))
            }
            is FetchState.Success -> {
                postDisposableCommands(
                        SaveResult,
                        ChangeProgressViewVisibility(false),
                        NavigateUp
                )
            }
            is FetchState.Error -> {
                // Error code 426 becomes a force delete dialog carrying the server's error
                // message; the cast is safe because the code check passed only for a
                // NetworkException. If no recipe is loaded, only the progress view is hidden.
                if ((state.cause as? NetworkException)?.code == 426) {
                    postDisposableCommands(ChangeProgressViewVisibility(false))
                    recipeData?.let { data ->
                        postDisposableCommands(
                                ShowForceDeleteConfirmationDialog(
                                        message = (state.cause as NetworkException).errorMessage.orEmpty(),
                                        mealType = data.type.getMealType()
                                )
                        )
                    }
                } else {
                    postDisposableCommands(
                            RenderErrorHandler(message = ErrorMessageResolver.resolve(state.cause)),
                            ChangeProgressViewVisibility(false)
                    )
                }
            }
        }
    }

    /**
     * Success is handled the same way as a plain delete. Every error, whatever its code, goes to
     * the error handler.
     */
    internal fun observeForceDeleteCustomMeal(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(ChangeProgressViewVisibility(true))
            }
            is FetchState.Success -> {
                postDisposableCommands(
                        SaveResult,
                        ChangeProgressViewVisibility(false),
                        NavigateUp
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                        RenderErrorHandler(message = ErrorMessageResolver.resolve(state.cause)),
                        ChangeProgressViewVisibility(false)
                )
            }
        }
    }

}
