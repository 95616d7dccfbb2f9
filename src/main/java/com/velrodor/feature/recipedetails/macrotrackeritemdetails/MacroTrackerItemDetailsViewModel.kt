/*
 * Drives the detail screen for a single macro tracker item. It loads the item's recipe or food
 * data from the macro tracker repository, builds the list of delegate items for the view, and
 * turns user actions into commands for rendering, navigation and intents. Four request sources
 * cover loading, deleting, replacing the variant and scaling the item. Each request is observed by
 * a handler that maps Progress, Success and Error states into progress, render, error or
 * navigate-up commands. The handlers share state: args, the latest network data, the rendered
 * items and the variant the user picked. args must be set through OnScreenStarted before any other
 * action reads it.
 */
package com.velrodor.feature.recipedetails.macrotrackeritemdetails

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.bugfender.sdk.Bugfender
import com.google.gson.Gson
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.macrotracker.NetworkUpdateMacroTrackerItemBody
import com.velrodor.base.datasource.model.meal_scaling.NetworkMealScalingRequest
import com.velrodor.base.datasource.model.recipe.NetworkAvailableMealVariant
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.preferences.BubbleTutorialStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.delegates.baserecipedata.UiBaseRecipeData
import com.velrodor.base.ui.delegates.button.ButtonType
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.view.food_scaling_view.FoodScalingView
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationContext.MacroTracker
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.add_review.model.AddReviewType
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.deep_link.ShareRecipeHelper
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel.SaveRecipeArgs
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.move_or_copy_meal.model.MealToMoveOrCopy
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsType
import com.velrodor.feature.recipedetails.base.BaseRecipeDetailsViewModel
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.AddRecipeToFavorites
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.ChangeProgressViewVisibility
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.LaunchIntent
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.NavigateToAddReviewFragment
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.NavigateToChangeServingsSizeFragment
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.NavigateToRecipeDetailsFragment
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.NavigateToRecipeDetailsWebViewFragment
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.NavigateToRecipeNoteFragment
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.NavigateToRecipeReviewsFragment
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.NavigateToScaleRecipeYieldFragment
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.NavigateUp
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.RemoveRecipeFromFavorites
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.RenderDelegates
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.RenderErrorHandler
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.RenderErrorView
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.RestoreServingSize
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.SetupShareIcon
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.ShowFavoritesBubble
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.ShowMacrosBubble
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.ShowNotesBubble
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.ShowPopupToolbarMenu
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsCommand.ShowScalingBubble
import com.velrodor.feature.recipedetails.base.interaction.MacroTrackerItemDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.MacroTrackerItemDetailsCommand
import com.velrodor.feature.recipedetails.base.interaction.MacroTrackerItemDetailsCommand.NavigateToChooseSubscriptionFragment
import com.velrodor.feature.recipedetails.base.interaction.MacroTrackerItemDetailsCommand.NavigateToMoveOrCopyMealFragment
import com.velrodor.feature.recipedetails.base.interaction.MacroTrackerItemDetailsCommand.ShowDialogConfirmingDeleteMeal
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.model.MacroTrackerItemDetailsArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsFromHtmlSpan
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import com.velrodor.feature.tutorial.BubbleTutorial
import io.reactivex.rxkotlin.Singles
import kotlinx.coroutines.launch

class MacroTrackerItemDetailsViewModel(
    userDataStorage: UserDataStorage,
    gson: Gson,
    macroTrackerRepository: MacroTrackerRepository,
    bubbleTutorialStorage: BubbleTutorialStorage,
    userRepository: UserRepository,
    private val shortRecipeUiMapper: ShortRecipeUiMapper,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val macroTrackerItemDetailsDelegateManager: MacroTrackerItemDetailsDelegateManager,
    private val intentFactory: IntentFactory,
    private val recipeStatusPublisher: SaveRecipeStatusPublisher,
    private val shareRecipeHelper: ShareRecipeHelper
) : BaseRecipeDetailsViewModel<MacroTrackerItemDetailsCommand, MacroTrackerItemDetailsAction>(
    gson, userDataStorage, intentFactory, bubbleTutorialStorage
) {

    /**
     * Set only in onScreenStarted. Any action, or the replace-variant request, that reads it
     * before OnScreenStarted arrives throws UninitializedPropertyAccessException.
     */
    internal lateinit var args: MacroTrackerItemDetailsArgs

    /**
     * Refreshed with the item id and an optional variant id. onScreenStarted passes the variant
     * from args, and onVariantSelected passes the newly picked variant. Each result is handled by
     * observeShowMacroTrackerItemDetailsRequest, which rebuilds the whole screen.
     */
    private val showMacroTrackerItemDetailsRequest = sources.singleWithArg { (id, variantId): Pair<Long, Long?> ->
        macroTrackerRepository.showMacroTrackerItemDetails(id, variantId)
    }.also {
        observe(it, ::observeShowMacroTrackerItemDetailsRequest)
    }

    /**
     * Refreshed only from deleteMealConfirmed. It is never called directly from the delete option,
     * which first asks the view for confirmation.
     */
    private val deleteMacroTrackerItemRequest = sources.singleWithArg { id: Long ->
        macroTrackerRepository.deleteMacroTrackerItem(id)
    }.also {
        observe(it, ::observeDeleteMacroTrackerItem)
    }

    /**
     * The item id is read from args when the lambda runs, not from the request body, so args must
     * already be set. The body carries only day, meal type and variant id.
     */
    private val replaceVariantRequest = sources.singleWithArg { request: NetworkUpdateMacroTrackerItemBody ->
        macroTrackerRepository.updateMacroTrackerItem(
            args.macroTrackerItemId,
            request
        )
    }.also {
        observe(it, ::observeReplaceVariant)
    }

    // Scales the item, then reloads the tracked day so both results arrive together
    private val scaleMacroTrackerItemRequest =
        sources.singleWithArg { (id, day, request): Triple<Long, String, NetworkMealScalingRequest> ->
            Singles.zip(
                macroTrackerRepository.scaleMacroTrackerItem(id, request),
                userRepository.getUserData()
                    .flatMap { user ->
                        macroTrackerRepository.showMacroTracker(
                            day,
                            user.data.currentMealPlanType ?: PlanType.FAMILY_MEAL.queryParameter
                        )
                    }
            )
        }.also {
            // Results arrive as one Pair of recipe response and tracker response, handled by
            // observeScaleMacroTrackerItem. The day reload uses the user's current meal plan type,
            // or the family-meal query parameter when the user has none.
            observe(it, ::observeScaleMacroTrackerItem)
        }

    /**
     * Holds the last list sent with RenderDelegates. It is rebuilt on every successful load or
     * scale and patched in place by setupFavoriteIcon. It stays empty until the first load
     * succeeds, so a favourite change before then renders an empty list.
     */
    private var items: List<BaseDelegateItem> = emptyList()

    /**
     * Set only in onVariantSelected and never cleared. It is passed to the delegate manager on
     * every rebuild. onVariantChange sends 0 while it is still null.
     */
    private var currentMealVariant: NetworkAvailableMealVariant? = null

    /**
     * Latest recipe data shown on screen. While it is null, before the first successful load, the
     * handlers that use it through ?.let post nothing, and the share link gets null fields.
     */
    private var networkResponse: NetworkRecipeData? = null

    init {
        // Runs at construction, so favourite status changes are observed even before the screen
        // has started or loaded.
        observeFavouriteRecipesChange()
    }

    override fun onAction(action: MacroTrackerItemDetailsAction) {
        // Routes each view action to a handler. OnSecondMealOptionClicked is deliberately a no-op.
        // The third meal option only shows a confirmation dialog; the actual delete waits for
        // DeleteMealConfirmed.
        when (action) {
            is MacroTrackerItemDetailsAction.OnScreenStarted -> onScreenStarted(action.args)
            is BaseRecipeDetailsAction.OnFavoriteIconClicked -> onFavoriteIconClicked()
            is BaseRecipeDetailsAction.OnLeftToolbarIconClicked -> postDisposableCommands(NavigateUp)
            is BaseRecipeDetailsAction.OnPopupMenuItemClicked -> onMoreIconClicked(action.itemId)
            is BaseRecipeDetailsAction.OnRightSecondToolbarIconClicked -> onShareIconClicked()
            is BaseRecipeDetailsAction.OnRightToolbarIconClicked -> postDisposableCommands(ShowPopupToolbarMenu)
            is BaseRecipeDetailsAction.OnServingSizeCardClicked -> onServingsSizeCardClicked(networkResponse?.type)
            is BaseRecipeDetailsAction.OnServingsCardClicked -> onServingsCardClicked(networkResponse?.type)
            is BaseRecipeDetailsAction.OnUrlSpanClicked -> onUrlSpanClicked(action.url)
            is BaseRecipeDetailsAction.OnButtonClicked -> onButtonClicked(action.buttonType)
            is MacroTrackerItemDetailsAction.DeleteMealConfirmed -> deleteMealConfirmed()
            is MacroTrackerItemDetailsAction.OnFirstMealOptionClicked -> onFirstMealOptionClicked()
            is MacroTrackerItemDetailsAction.OnSecondMealOptionClicked -> Unit
            is MacroTrackerItemDetailsAction.OnThirdMealOptionClicked -> postDisposableCommands(
                ShowDialogConfirmingDeleteMeal
            )
            is MacroTrackerItemDetailsAction.MacroTrackerItemHasBeenScaled ->
                recipeHasBeenScaled(action.macroTrackerItemData)
            is BaseRecipeDetailsAction.OnBubbleDismissed -> resolveBubble(action.bubble)
            is BaseRecipeDetailsAction.OnFoodScalingDataChanged -> onFoodScalingDataChanged(
                action.foodScalingData
            )
            is BaseRecipeDetailsAction.OnLeaveReviewOrQuestionClicked ->
                networkResponse?.let { details ->
                    postDisposableCommands(
                        NavigateToAddReviewFragment(
                            AddReviewArgs(
                                details.id,
                                AddReviewType.Add,
                                args.navigationContext
                            )
                        )
                    )
                }
            is BaseRecipeDetailsAction.OnReviewDetailsClicked ->
                navigateToRecipeReviewsFragment(RecipeReviewsType.REVIEW_DETAILS, action.reviewId)
            is BaseRecipeDetailsAction.OnSeeAllClicked ->
                navigateToRecipeReviewsFragment(RecipeReviewsType.ALL_REVIEWS, null)
            is BaseRecipeDetailsAction.OnReviewLinkClicked -> onLinkClicked(action.link)
            is MacroTrackerItemDetailsAction.OnCustomizeClicked -> onCustomizeClicked()
            is BaseRecipeDetailsAction.OnVariantChange -> onVariantChange()
            is BaseRecipeDetailsAction.OnVariantSelected -> onVariantSelected(action.variant)
            is MacroTrackerItemDetailsAction.OnEditClicked -> onEditClicked()
        }
    }

    private fun onEditClicked() {
        // Branches on the loaded item's type; a null type is replaced by an empty string. When the
        // type matches neither branch, nothing is posted.
        when (networkResponse?.type ?: "") {
            // Recipes open the customize-recipe screen in its edit context, with browsingContext
            // false because the item comes from the tracker.
            RecipeType.RECIPE.queryParameter -> networkResponse?.let { recipe ->
                postDisposableCommands(
                    MacroTrackerItemDetailsCommand.NavigateToCustomizeRecipeFragment(
                        CustomizeRecipeArgs.EditRecipeContext.create(
                            recipeData = recipe,
                            navigationContext = args.navigationContext,
                            browsingContext = false
                        )
                    )
                )
            }
            // Food items open the food editor in its edit context, built from the same loaded
            // data.
            RecipeType.FOOD_ITEM.queryParameter -> networkResponse?.let { foodItem ->
                postDisposableCommands(
                    MacroTrackerItemDetailsCommand.NavigateToEditFood(
                        CustomizeFoodArgs.EditFoodContext.create(
                            recipe = foodItem,
                            navigationContext = args.navigationContext,
                            browsingContext = false
                        )
                    )
                )
            }
        }
    }

    /**
     * Called by the base class with the user's scaling input. The day from args is included so the
     * scale request can also reload that tracked day.
     */
    override fun scaleMeal(foodScalingData: FoodScalingView.FoodScalingData) {
        scaleMacroTrackerItemRequest.refresh(
            Triple(
                args.macroTrackerItemId,
                args.day,
                NetworkMealScalingRequest.create(foodScalingData)
            )
        )
    }

    override fun showBubble(bubble: BubbleTutorial) {
        // Logs the requested bubble to Bugfender before mapping it to a command.
        Bugfender.i(javaClass.simpleName, "showBubble: $bubble")
        // Only the favourites, notes, macros and scaling bubbles map to commands. Any other bubble
        // yields null and nothing is posted.
        val baseCommand = when (bubble) {
            BubbleTutorial.FAVORITES -> ShowFavoritesBubble
            BubbleTutorial.NOTES -> ShowNotesBubble
            BubbleTutorial.MACROS_RECIPE_DETAILS -> ShowMacrosBubble
            BubbleTutorial.SCALING -> ShowScalingBubble
            else -> null
        }
        baseCommand?.let { postDisposableCommands(it) }
    }

    override fun removeRecipeFromFavorites() {
        // Only posts the command built from args; the save itself happens elsewhere. The resulting
        // status comes back through the publisher observed in observeFavouriteRecipesChange.
        postDisposableCommands(
            RemoveRecipeFromFavorites(
                SaveRecipeArgs.create(args)
            )
        )
    }

    override fun addRecipeToFavorites() {
        // Mirrors removeRecipeFromFavorites: the command carries args, and the new status returns
        // through the add-status stream.
        postDisposableCommands(
            AddRecipeToFavorites(
                SaveRecipeArgs.create(args)
            )
        )
    }

    override fun setupFavoriteIcon(isFavourite: Boolean, inProgress: Boolean) {
        // Only UiBaseRecipeData items are copied with the new flags; all other items pass through
        // unchanged. The favourite flag comes from the isFavorite property, which the publisher
        // observers assign just before calling.
        items = items.map {
            if (it is UiBaseRecipeData) {
                it.copy(
                    isFavorite = isFavorite,
                    favouriteStatusChangeInProgress = inProgress
                )
            } else {
                it
            }
        }

        // Re-renders the whole list, even though only the base recipe item changed.
        postDisposableCommands(
            RenderDelegates(items)
        )
    }

    override fun navigateToRecipeDetailsFragment(recipe: RecipeDetailsFromHtmlSpan) {
        // Opens another recipe linked from the text, with browsingContext false. The current
        // navigation context is carried over.
        postDisposableCommands(
            NavigateToRecipeDetailsFragment(
                RecipeDetailsArgs.create(args.navigationContext, recipe, browsingContext = false)
            )
        )
    }

    override fun navigateToRecipeNoteFragment() {
        // Does nothing until details have loaded, because the note args are built from the loaded
        // recipe data.
        networkResponse?.let { details ->
            postDisposableCommands(
                NavigateToRecipeNoteFragment(
                    RecipeNoteArgs.create(details)
                )
            )
        }
    }

    override fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        // Forwards the flag unchanged to the subscription screen command.
        postDisposableCommands(NavigateToChooseSubscriptionFragment(plusPageIsVisible))
    }

    override fun navigateToRecipeDetailsWebViewFragment(url: String) {
        // Shares the implementation with the tips button in onButtonClicked.
        navigateToRecipeDetailsWebViewFragmentImpl(url)
    }

    override fun launchIntent(intent: Intent) {
        // Wraps the base class's intent in a command, so the view is the one that launches it.
        postDisposableCommands(LaunchIntent(intent))
    }

    override fun navigateToChangeServingsSizeFragment() {
        // Requires loaded data and a MacroTracker navigation context. With any other context the
        // hard cast throws ClassCastException.
        networkResponse?.let { networkRecipeData ->
            postDisposableCommands(
                NavigateToChangeServingsSizeFragment(
                    ChangeServingSizeArgs.MacroTrackerContext.create(
                        recipeDetails = networkRecipeData,
                        macroTrackerItemId = args.macroTrackerItemId,
                        navigationContext = args.navigationContext as MacroTracker,
                    )
                )
            )
        }
    }

    override fun navigateToScaleRecipeYieldFragment() {
        // Same preconditions as navigateToChangeServingsSizeFragment: loaded data and a
        // MacroTracker context, or the cast throws.
        networkResponse?.let { networkRecipeData ->
            postDisposableCommands(
                NavigateToScaleRecipeYieldFragment(
                    ScaleRecipeYieldArgs.MacroTrackerContext.create(
                        recipeDetails = networkRecipeData,
                        macroTrackerItemId = args.macroTrackerItemId,
                        navigationContext = args.navigationContext as MacroTracker,
                    )
                )
            )
        }
    }

    override fun onShareIconClicked() {
        // Each field is read from networkResponse independently. Before a load finishes, all of
        // them are null when passed to the helper.
        val shareLink = shareRecipeHelper.createLinkToShare(
            wordpressId = networkResponse?.externalId,
            recipeId = networkResponse?.id,
            blogLink = networkResponse?.blogLink,
            title = networkResponse?.title,
            summary = networkResponse?.summary,
            image = networkResponse?.image,
        )

        // The share intent is built by the factory and launched by the view through LaunchIntent,
        // not from here.
        val shareIntent = intentFactory.createShareIntent(shareLink)
        postDisposableCommands(LaunchIntent(shareIntent))
    }

    private fun onLinkClicked(link: String) {
        // Builds the web view args with the constructor directly, unlike
        // navigateToRecipeDetailsWebViewFragmentImpl, which uses create.
        postDisposableCommands(
            NavigateToRecipeDetailsWebViewFragment(
                RecipeDetailsWebViewArgs(
                    navigationContext = args.navigationContext,
                    blogLink = link
                )
            )
        )
    }

    private fun onFirstMealOptionClicked() {
        // Always sends a single-element list built from args, so only this one tracked meal is
        // moved or copied.
        postDisposableCommands(
            NavigateToMoveOrCopyMealFragment(
                MoveOrCopyMealArgs(
                    navigationContext = args.navigationContext,
                    mealsToMoveOrCopy = listOf(MealToMoveOrCopy.create(args))
                )
            )
        )
    }

    private fun navigateToRecipeReviewsFragment(
        type: RecipeReviewsType,
        reviewId: Long?
    ) {
        // Shared by the all-reviews and review-details actions. reviewId is null for all reviews,
        // and nothing is posted before details have loaded.
        networkResponse?.let { networkRecipeData ->
            postDisposableCommands(
                NavigateToRecipeReviewsFragment(
                    RecipeReviewsArgs.create(
                        recipe = networkRecipeData,
                        type = type,
                        navigationContext = args.navigationContext,
                        reviewDetailsId = reviewId
                    )
                )
            )
        }
    }

    private fun onButtonClicked(buttonType: ButtonType) {
        // Only the tips button is handled here, and only when the loaded data has a blog link.
        // Every other button type is ignored.
        when (buttonType) {
            ButtonType.VIEW_TIPS_FOR_THIS_RECIPE -> networkResponse?.blogLink?.let { link ->
                navigateToRecipeDetailsWebViewFragmentImpl(link)
            }
            else -> Unit
        }
    }

    private fun recipeHasBeenScaled(recipeDetails: NetworkRecipeData?) {
        // Takes data produced by another screen's scaling. A null argument clears networkResponse
        // and skips the rebuild, so the old items stay on screen while later actions see no data.
        networkResponse = recipeDetails
        networkResponse?.let { response ->
            items = macroTrackerItemDetailsDelegateManager.createDelegates(
                response,
                currentMealVariant,
                getBasicVariant(response)
            )

            postDisposableCommands(
                RenderDelegates(items)
            )
        }
    }

    // The variant requested in args, or the default one when none was requested
    private fun getBasicVariant(recipe: NetworkRecipeData?): NetworkAvailableMealVariant? =
        recipe?.mealVariants?.available?.firstOrNull {
            // With mealVariantId 5 in args, this picks the first available variant with id 5. With
            // no id in args, it picks the first variant marked default. Null is returned when
            // nothing matches or no variants are listed.
            if (args.mealVariantId != null) {
                it.id == args.mealVariantId
            } else {
                it.isDefault
            }
        }

    private fun deleteMealConfirmed() {
        // The id comes from args, not from networkResponse, so delete works even if loading
        // failed.
        deleteMacroTrackerItemRequest.refresh(args.macroTrackerItemId)
    }

    private fun onScreenStarted(args: MacroTrackerItemDetailsArgs) {
        // Must be stored before the refresh because other requests and handlers read args. A
        // repeated start replaces the args and loads again.
        this.args = args
        showMacroTrackerItemDetailsRequest.refresh(args.macroTrackerItemId to args.mealVariantId)
    }

    private fun navigateToRecipeDetailsWebViewFragmentImpl(url: String) {
        // Uses the create factory with the current navigation context for any URL from the base
        // class or the tips button.
        postDisposableCommands(
            NavigateToRecipeDetailsWebViewFragment(
                RecipeDetailsWebViewArgs.create(
                    args.navigationContext,
                    url
                )
            )
        )
    }

    private fun onCustomizeClicked() {
        // Unlike onEditClicked, a null type matches no branch directly. Recipes and foods open
        // their customize contexts rather than edit contexts.
        when (networkResponse?.type) {
            RecipeType.RECIPE.queryParameter -> networkResponse?.let { recipe ->
                postDisposableCommands(
                    MacroTrackerItemDetailsCommand.NavigateToCustomizeRecipeFragment(
                        CustomizeRecipeArgs.CustomizeRecipeContext.create(
                            recipeData = recipe,
                            navigationContext = args.navigationContext,
                            browsingContext = false
                        )
                    )
                )
            }
            // Food items go to the separate customize-food command, not to NavigateToEditFood.
            RecipeType.FOOD_ITEM.queryParameter -> networkResponse?.let { foodItem ->
                postDisposableCommands(
                    MacroTrackerItemDetailsCommand.NavigateToCustomizeFoodFragment(
                        CustomizeFoodArgs.CustomizeFoodContext.create(
                            recipe = foodItem,
                            navigationContext = args.navigationContext,
                            browsingContext = false
                        )
                    )
                )
            }
        }
    }

    private fun onVariantSelected(variant: NetworkAvailableMealVariant) {
        // Compares against the variant id in the loaded data. The == true check turns a missing
        // response or missing mealVariants into false, so the selection still proceeds. Example:
        // if the loaded variantId is 7, selecting 7 returns early, while selecting 9 continues.
        val currentVariantIsAlreadySelected = networkResponse?.mealVariants?.let {
            variant.id == it.variantId
        } == true
        if (currentVariantIsAlreadySelected) return

        // Stored even when the reload below is skipped, so the next rebuild and onVariantChange
        // both use it.
        currentMealVariant = variant
        // Reloads with the tracker item id from the loaded data paired with the new variant id.
        // Nothing reloads when mtItemId is null.
        networkResponse?.mtItemId?.let { id ->
            showMacroTrackerItemDetailsRequest.refresh(id to variant.id)
        }
    }

    /**
     * Sends variantId 0 when no variant has been selected. It sends an empty mealType when the
     * navigation context is not MacroTracker.
     */
    private fun onVariantChange() {
        // The day comes from args, and the meal type is the lowercased name of the MacroTracker
        // context's meal type.
        val request = NetworkUpdateMacroTrackerItemBody(
            day = args.day,
            mealType = (args.navigationContext as? MacroTracker)?.mealType?.name?.lowercase() ?: "",
            variantId = currentMealVariant?.id ?: 0
        )
        // The result is handled in observeReplaceVariant, which leaves the screen on success.
        replaceVariantRequest.refresh(request)
    }

    /**
     * Handles every load, both at start and after a variant switch, replacing all screen state
     * from the response.
     */
    internal fun observeShowMacroTrackerItemDetailsRequest(state: FetchState<NetworkRecipeResponse>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(
                ChangeProgressViewVisibility(true)
            )
            is FetchState.Success -> {
                // Assigned first, because getBasicVariant below reads networkResponse. A null
                // isFavourite counts as not favourite.
                networkResponse = state.result.data
                isFavorite = state.result.data.isFavourite ?: false

                // Hands the response's custom scale and scaling data to the base class before the
                // delegates are built.
                onFoodScaled(state.result.data.customScale, state.result.data.scaling)
                // Built from the fresh data, the variant the user picked (if any), and the variant
                // chosen by args or the default.
                items = macroTrackerItemDetailsDelegateManager.createDelegates(
                    state.result.data,
                    currentMealVariant,
                    getBasicVariant(networkResponse)
                )

                // Only non-editable recipes get the share icon
                val isEditable = state.result.data.editable
                // true only when editable is false or null and the type is a recipe. Example:
                // editable null with a recipe type gives true; editable true gives false; a food
                // item always gives false.
                val hasNutritionFacts = !(isEditable == true)
                        && state.result.data.type == RecipeType.RECIPE.queryParameter

                // Hides progress, renders the items, then sets the share icon, posted together as
                // one batch.
                postDisposableCommands(
                    ChangeProgressViewVisibility(false),
                    RenderDelegates(items),
                    SetupShareIcon(hasNutritionFacts)
                )

                // After 500 ms, asks the base class to resolve a bubble with no bubble dismissed,
                // once the items have been rendered.
                delayed(500L) {
                    resolveBubble(null)
                }
            }
            is FetchState.Error -> postDisposableCommands(
                ChangeProgressViewVisibility(false),
                RenderErrorView(message = ErrorMessageResolver.resolve(state.cause)),
                RenderErrorHandler(message = ErrorMessageResolver.resolve(state.cause))
            )
        }
    }

    /**
     * On success, the helper is told about the removal inside a launched coroutine. Navigation up
     * is posted without waiting for that coroutine. Failures show a fixed message instead of the
     * resolved cause.
     */
    internal fun observeDeleteMacroTrackerItem(state: FetchState<NetworkMacroTrackerResponse>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(
                ChangeProgressViewVisibility(true)
            )
            is FetchState.Success -> {
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenRemoved(state.result)
                }
                postDisposableCommands(
                    ChangeProgressViewVisibility(false),
                    NavigateUp
                )
            }
            is FetchState.Error -> postDisposableCommands(
                RenderErrorHandler(message = R.string.meal_could_not_be_removed.toStrRes()),
                ChangeProgressViewVisibility(false)
            )
        }
    }

    /**
     * Handles the zipped scale-and-reload result. Both responses must succeed, because a single
     * Error state covers either call failing.
     */
    internal fun observeScaleMacroTrackerItem(state: FetchState<Pair<NetworkRecipeResponse, NetworkMacroTrackerResponse>>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(
                ChangeProgressViewVisibility(true)
            )
            is FetchState.Success -> {
                // The first value is the scaled recipe and the second is the reloaded tracker day.
                val (recipeResponse, macroTrackerResponse) = state.result

                viewModelScope.launch {
                    // The helper gets the reloaded tracker day, not the recipe, in a coroutine
                    // that does not block the re-render below.
                    macroTrackerHelper.macroTrackerItemHasBeenScaled(macroTrackerResponse)
                }

                // Here onFoodScaled runs before networkResponse is replaced. getBasicVariant below
                // reads the new value because the assignment comes first.
                onFoodScaled(recipeResponse.data.customScale, recipeResponse.data.scaling)
                networkResponse = recipeResponse.data

                items = macroTrackerItemDetailsDelegateManager.createDelegates(
                    recipeResponse.data,
                    currentMealVariant,
                    getBasicVariant(networkResponse)
                )

                // Stays on screen after scaling, unlike delete and variant replacement, which
                // navigate up.
                postDisposableCommands(
                    ChangeProgressViewVisibility(false),
                    RenderDelegates(items)
                )
            }
            is FetchState.Error -> postDisposableCommands(
                RenderErrorHandler(
                    message = ErrorMessageResolver.resolve(
                        state.cause
                    )
                ),
                ChangeProgressViewVisibility(false),
                RestoreServingSize
            )
        }
    }

    /**
     * On success, the helper receives the updated tracker data and the screen navigates up. On
     * failure, RestoreServingSize is posted alongside the error and the screen stays open.
     */
    internal fun observeReplaceVariant(state: FetchState<NetworkMacroTrackerResponse>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(
                ChangeProgressViewVisibility(true)
            )
            is FetchState.Success -> {
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerUpdate(state.result.data)
                }
                postDisposableCommands(
                    ChangeProgressViewVisibility(false),
                    NavigateUp
                )
            }
            is FetchState.Error -> postDisposableCommands(
                RenderErrorHandler(message = ErrorMessageResolver.resolve(state.cause)),
                ChangeProgressViewVisibility(false),
                RestoreServingSize
            )
        }
    }

    /**
     * The add and remove streams are handled identically. Each status updates isFavorite, then
     * redraws the favourite flags and progress state on the current items.
     */
    private fun observeFavouriteRecipesChange() {
        observe(recipeStatusPublisher.addRecipeToFavouritesStatus) { status ->
            isFavorite = status.isFavourite
            setupFavoriteIcon(status.isFavourite, status.inProgress)
        }

        observe(recipeStatusPublisher.removeRecipeFromFavouritesStatus) { status ->
            isFavorite = status.isFavourite
            setupFavoriteIcon(status.isFavourite, status.inProgress)
        }
    }
}
