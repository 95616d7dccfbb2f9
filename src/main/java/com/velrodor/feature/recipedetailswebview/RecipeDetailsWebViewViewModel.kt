/*
 * Backs a screen that shows a recipe blog page in a web view and lets the user favourite, share,
 * annotate, or add the recipe to a meal plan, meal group or macro tracker. The view sends actions
 * to onAction. OnScreenStarted must come first, because it stores args and asks the view to load
 * the blog link with mobile and user query parameters. Each page change looks up the recipe by the
 * page link without its queries. The result fills networkRecipe and recipeIsFavourite, which most
 * later actions read and without which they do nothing. Requests run through single-argument
 * sources whose fetch states are observed and turned into disposable commands for the view, and
 * favourite state is also kept in step through the shared save-recipe status publisher.
 */
package com.velrodor.feature.recipedetailswebview

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.recipe.RecipeByBlogLinkBody
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.extension.removeQueries
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.deep_link.ShareRecipeHelper
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recipedetailswebview.interaction.RecipeDetailsWebViewAction
import com.velrodor.feature.recipedetailswebview.interaction.RecipeDetailsWebViewCommand
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import com.velrodor.feature.userdata.UserSubscriptionPlan
import kotlinx.coroutines.launch

/**
 * State lives in args, recipeIsFavourite and networkRecipe. All three are set from actions or
 * request results, never from the constructor, and every effect on the view is posted as a
 * disposable command.
 */
class RecipeDetailsWebViewViewModel(
    recipesRepository: RecipesRepository,
    mealPlanRepository: MealPlanRepository,
    macroTrackerRepository: MacroTrackerRepository,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val recipeStatusPublisher: SaveRecipeStatusPublisher,
    private val userDataStorage: UserDataStorage,
    private val intentFactory: IntentFactory,
    val planTypeStorage: SelectedPlanTypeStorage,
    private val navigationHelper: NavigationHelper,
    private val shareRecipeHelper: ShareRecipeHelper,
    private val shortRecipeUiMapper: ShortRecipeUiMapper
) : InteractionViewModel<RecipeDetailsWebViewCommand, RecipeDetailsWebViewAction>() {

    /**
     * Each refresh with a RecipeByBlogLinkBody reruns the lookup, and its fetch states go to
     * observeGetRecipesByBlogLinkRequest, which keeps networkRecipe in step with the page shown.
     */
    private val getRecipesByBlogLinkRequest = sources.singleWithArg(function = recipesRepository::getRecipeByBlogLink).also {
        observe(it, ::observeGetRecipesByBlogLinkRequest)
    }

    /**
     * Wraps the created meal result in MealPlanUpdates with the recipe id, name, day and meal type
     * copied from the request body, so the view can save those updates after a success.
     */
    private val createMealRequest = sources.singleWithArg(function = { request: CreateMealBody ->
        mealPlanRepository.createMeal(request).map {
            MealPlanUpdates(
                it,
                request.recipeId,
                request.recipeName,
                request.day,
                MealType.fromString(request.mealType)
            )
        }
    }).also {
        observe(it, ::observeCreateMealRequest)
    }

    /**
     * The argument pairs the recipe id with the tracker context. mealVariantId is null. The plan
     * type is read when the request runs, not when the screen opens.
     */
    private val createMacroTrackerItemRequest = sources.singleWithArg(function = { (recipeId, tracker): Pair<Long, NavigationContext.MacroTracker> ->
        macroTrackerRepository.createMacroTrackerItem(
            NetworkCreateMacroTrackerItemBody.create(
                day = tracker.day,
                mealType = tracker.mealType,
                planType = planTypeStorage.selectedPlanType,
                recipeId = recipeId,
                mealVariantId = null
            )
        )
    }).also {
        observe(it, ::observeCreateMacroTrackerItemRequest)
    }

    /**
     * Set only by OnScreenStarted. The add-to-tracker and add-to-meal-plan handlers read
     * args.navigationContext, so they need the screen start action to have run first.
     */
    private lateinit var args: RecipeDetailsWebViewArgs
    /**
     * Mirrors the favourite flag of the loaded recipe. It is written by lookup results and by the
     * status publisher, and read when building action icons and on favourite taps.
     */
    private var recipeIsFavourite = false
    /**
     * Recipe matched to the current page. It is null before the first successful lookup and after
     * a failed one; in both cases the recipe-dependent actions quietly do nothing.
     */
    private var networkRecipe: NetworkRecipeData? = null

    /**
     * Subscribes to favourite status changes when the view model is built, so add or remove
     * results reported by the publisher reach this screen.
     */
    init {
        observeFavouriteRecipesChange()
    }

    override fun onAction(action: RecipeDetailsWebViewAction) {
        when (action) {
            is RecipeDetailsWebViewAction.OnScreenStarted -> onScreenStarted(action.recipeWebView)
            // Hides the progress view that was shown at screen start.
            RecipeDetailsWebViewAction.OnPageLoaded -> postDisposableCommands(
                RecipeDetailsWebViewCommand.ChangeProgressViewVisibility(false)
            )
            RecipeDetailsWebViewAction.OnBackClicked -> postDisposableCommands(
                RecipeDetailsWebViewCommand.NavigateBack
            )
            // Passes true as plusPageIsVisible, the same value used by the plan checks for notes
            // and favourites.
            RecipeDetailsWebViewAction.GoAddFreeClicked -> postDisposableCommands(
                RecipeDetailsWebViewCommand.NavigateToChooseSubscriptionFragment(true)
            )
            RecipeDetailsWebViewAction.OnFavouriteIconClicked -> onFavouriteIconClicked()
            is RecipeDetailsWebViewAction.OnPageChanged -> onPageChanged(action.link)
            is RecipeDetailsWebViewAction.OnPopupMenuItemClicked -> onMoreIconClicked(action.itemId)
            RecipeDetailsWebViewAction.OnMoreIconClicked -> postDisposableCommands(
                RecipeDetailsWebViewCommand.ShowPopupToolbarMenu
            )
            is RecipeDetailsWebViewAction.OnShareIconClicked -> onShareIconClicked(action.url)
            RecipeDetailsWebViewAction.OnAddToMyMacroTrackerClicked -> onAddToMyMacroTrackerClicked()
            RecipeDetailsWebViewAction.OnAddToMyMealPlanClicked -> onAddToMyMealPlanClicked()
            RecipeDetailsWebViewAction.OnAddToMealGroupClicked -> onAddToMealGroupClicked()
        }
    }

    private fun onAddToMealGroupClicked() {
        // Copied to a local so the null check also covers the mapping call; with no loaded recipe
        // the tap is ignored.
        val recipe = networkRecipe

        if (recipe != null) {
            postDisposableCommands(
                RecipeDetailsWebViewCommand.PopUpToAddOrEditGroup(
                    MealToAddOrEdit.create(shortRecipeUiMapper.mapToUi(recipe))
                )
            )
        }
    }

    private fun onAddToMyMacroTrackerClicked() {
        // Pairs the recipe id with the tracker context that navigationHelper hands to the
        // callback, forming the argument of createMacroTrackerItemRequest.
        networkRecipe?.let { recipeData ->
            navigationHelper.onAddToMyMacroTrackerClicked(
                navigationContext = args.navigationContext,
                addRecipeToMacroTracker = {
                    createMacroTrackerItemRequest.refresh(recipeData.id to it)
                },
                navigateToAddMealFragment = ::navigateToAddMealFragment
            )
        }
    }

    private fun onAddToMyMealPlanClicked() {
        // Which callback runs is left to navigationHelper, based on the screen's navigation
        // context. addRecipeToMealPlan creates the meal directly; the other two open the add-meal
        // or subscription screen.
        networkRecipe?.let { recipeData ->
            navigationHelper.onAddToMyMealPlanClicked(
                navigationContext = args.navigationContext,
                addRecipeToMealPlan = {
                    createMealRequest.refresh(
                        CreateMealBody.create(
                            navigationContext = it,
                            recipeData,
                            planType = planTypeStorage.selectedPlanType
                        )
                    )
                },
                navigateToAddMealFragment = ::navigateToAddMealFragment,
                navigateToChooseSubscriptionFragment = {
                    navigateToChooseSubscriptionFragment(it)
                }
            )
        }
    }

    private fun navigateToAddMealFragment(addRecipeContext: AddRecipeContext) {
        // Does nothing when no recipe is loaded, so the add-meal screen always gets recipe data.
        if (networkRecipe != null) {
            postDisposableCommands(
                RecipeDetailsWebViewCommand.NavigateToAddMealFragment(
                    AddMealArgs.create(
                        networkRecipe!!,
                        addRecipeContext
                    )
                )
            )
        }
    }

    /**
     * Also used by the notes and favourite handlers when the user's plan does not allow those
     * features.
     */
    fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        postDisposableCommands(
            RecipeDetailsWebViewCommand.NavigateToChooseSubscriptionFragment(plusPageIsVisible)
        )
    }

    private fun onShareIconClicked(url: String?) {
        // Falls back to the page url without queries when no share link can be built
        val externalId = networkRecipe?.externalId
        val id = networkRecipe?.id
        val blogLink = networkRecipe?.blogLink
        val title = networkRecipe?.title
        val summary = networkRecipe?.summary

        // When shareRecipeHelper returns null, the page url minus its query string is shared
        // instead. If the url is null too, no share intent is launched.
        val createdLink = shareRecipeHelper.createLinkToShare(
            wordpressId = externalId,
            recipeId = id,
            blogLink = blogLink,
            title = title,
            summary = summary,
            image = networkRecipe?.image
        )
            ?: url?.removeQueries()

        if (createdLink != null) {
            postDisposableCommands(
                RecipeDetailsWebViewCommand.LaunchIntent(
                    intentFactory.createShareIntent(createdLink)
                )
            )
        }
    }

    /**
     * Only the notes item is handled, and other menu ids are ignored. PREMIUM and PLUS users open
     * the note screen when a recipe is loaded; every other plan is sent to the subscription
     * screen.
     */
    private fun onMoreIconClicked(menuOption: Int) {
        if (menuOption == R.id.recipeDetailsNotesItem) {
            val subscriptionPlan = userDataStorage.subscriptionPlan
            val allowAddRecipeNotes = listOf(
                UserSubscriptionPlan.PREMIUM,
                UserSubscriptionPlan.PLUS
            ).contains(subscriptionPlan)

            if (allowAddRecipeNotes) {
                networkRecipe?.let { recipe ->
                    postDisposableCommands(
                        RecipeDetailsWebViewCommand.NavigateToRecipeNoteFragment(
                            RecipeNoteArgs.create(recipe)
                        )
                    )
                }
            } else if (allowAddRecipeNotes.not()) {
                navigateToChooseSubscriptionFragment(true)
            }
        }
    }

    /**
     * setupActionIcons still sees the previous page's recipe here, so the icons reflect it until
     * the new lookup ends. A null link starts no lookup and leaves networkRecipe unchanged.
     */
    private fun onPageChanged(link: String?) {
        setupActionIcons(saveRecipeInProgress = false, iconsAreVisible = true)

        if (link != null) {
            getRecipesByBlogLinkRequest.refresh(RecipeByBlogLinkBody(link.removeQueries()))
        }
    }

    /**
     * Shows the progress view, which OnPageLoaded hides later. The go-ad-free button is visible
     * only on the FREE plan.
     */
    private fun onScreenStarted(args: RecipeDetailsWebViewArgs) {
        this.args = args
        postDisposableCommands(
            RecipeDetailsWebViewCommand.ChangeProgressViewVisibility(true),
            RecipeDetailsWebViewCommand.LoadContent(args.blogLink.prepareBlogLink()),
            RecipeDetailsWebViewCommand.SetupGoAddFreeButton(
                isVisible = userDataStorage.subscriptionPlan == UserSubscriptionPlan.FREE
            )
        )
    }

    /**
     * Uses the same plan gate as notes. The icons switch to in-progress at once; the command hands
     * the add or remove to the view, and the final state returns through the status publisher
     * observers.
     */
    private fun onFavouriteIconClicked() {
        val subscriptionPlan = userDataStorage.subscriptionPlan
        val allowAddRecipeToFav = listOf(
            UserSubscriptionPlan.PLUS,
            UserSubscriptionPlan.PREMIUM
        ).contains(subscriptionPlan)

        if (allowAddRecipeToFav) {
            networkRecipe?.let { recipe ->
                setupActionIcons(saveRecipeInProgress = true, iconsAreVisible = true)

                // The current flag decides whether the tap removes the recipe from favourites or
                // adds it.
                if (recipeIsFavourite) {
                    val recipeToRemove = SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)
                    postDisposableCommands(
                        RecipeDetailsWebViewCommand.RemoveRecipeFromFavourites(
                            recipeToRemove
                        )
                    )
                } else if (recipeIsFavourite.not()) {
                    postDisposableCommands(
                        RecipeDetailsWebViewCommand.AddRecipeToFavourites(
                            SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)
                        )
                    )
                }
            }
        } else if (allowAddRecipeToFav.not()) {
            navigateToChooseSubscriptionFragment(true)
        }
    }

    /**
     * Icons are visible only when the caller asks for it and the loaded recipe has a non-empty
     * blog link. A null networkRecipe counts as having no link, so the icons stay hidden until a
     * lookup succeeds.
     */
    private fun setupActionIcons(saveRecipeInProgress: Boolean, iconsAreVisible: Boolean) {
        val recipeHasBlogLink = networkRecipe?.blogLink.isNullOrEmpty().not()
        postDisposableCommands(
            RecipeDetailsWebViewCommand.SetupActionIcons(
                recipeIsFavorite = recipeIsFavourite,
                saveRecipeInProgress = saveRecipeInProgress,
                iconsAreVisible = recipeHasBlogLink && iconsAreVisible
            )
        )
    }

    /**
     * Appends wy_mode=mobile and wy_user set to the stored user id, keeping any existing query.
     * For example, a link ending in ?a=1 becomes ?a=1&wy_mode=mobile&wy_user=<user id>.
     */
    private fun String.prepareBlogLink(): String {
        return Uri.parse(this)
            .buildUpon()
            .appendQueryParameter("wy_mode", "mobile")
            .appendQueryParameter("wy_user", userDataStorage.userId)
            .build().toString()
    }

    /**
     * Add and remove statuses update the same flag and icons, and each passes on whether its
     * operation is still running.
     */
    private fun observeFavouriteRecipesChange() {
        observe(recipeStatusPublisher.addRecipeToFavouritesStatus) {
            recipeIsFavourite = it.isFavourite
            setupActionIcons(it.inProgress, true)
        }
        observe(recipeStatusPublisher.removeRecipeFromFavouritesStatus) {
            recipeIsFavourite = it.isFavourite
            setupActionIcons(it.inProgress, true)
        }
    }

    /**
     * On success, the view hides progress, saves the meal plan updates and then pops back to the
     * meal plan, all in one post. On error, it hides progress and shows a snackbar with the
     * resolved message.
     */
    private fun observeCreateMealRequest(state: FetchState<MealPlanUpdates>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(
                RecipeDetailsWebViewCommand.ChangeProgressViewVisibility(true)
            )
            is FetchState.Success -> {
                postDisposableCommands(
                    RecipeDetailsWebViewCommand.ChangeProgressViewVisibility(false),
                    RecipeDetailsWebViewCommand.SaveMealPlanUpdates(state.result),
                    RecipeDetailsWebViewCommand.PopToMealPlan
                )
            }
            is FetchState.Error -> postDisposableCommands(
                RecipeDetailsWebViewCommand.ChangeProgressViewVisibility(false),
                RecipeDetailsWebViewCommand.ShowErrorSnackbar(
                    ErrorMessageResolver.resolve(state.cause)
                )
            )
        }
    }

    /**
     * Progress posts nothing. Success replaces the recipe and treats a null favourite flag as
     * false. Error clears the recipe and hides the icons, which turns the recipe-dependent actions
     * into no-ops.
     */
    private fun observeGetRecipesByBlogLinkRequest(state: FetchState<NetworkRecipeResponse>) {
        when (state) {
            is FetchState.Progress -> Unit
            is FetchState.Success -> {
                networkRecipe = state.result.data
                recipeIsFavourite = state.result.data.isFavourite ?: false
                setupActionIcons(saveRecipeInProgress = false, iconsAreVisible = true)
            }
            is FetchState.Error -> {
                networkRecipe = null
                setupActionIcons(saveRecipeInProgress = false, iconsAreVisible = false)
            }
        }
    }

    /**
     * Same progress and error handling as meal creation.
     */
    private fun observeCreateMacroTrackerItemRequest(state: FetchState<NetworkMacroTrackerResponse>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(
                RecipeDetailsWebViewCommand.ChangeProgressViewVisibility(true)
            )
            is FetchState.Success -> {
                // The helper is told about the new item in a coroutine. The progress hide and the
                // pop to the tracker are posted right away, without waiting for that coroutine.
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(state.result)
                }
                postDisposableCommands(
                    RecipeDetailsWebViewCommand.ChangeProgressViewVisibility(false),
                    RecipeDetailsWebViewCommand.PopUpToMacroTracker
                )
            }
            is FetchState.Error -> postDisposableCommands(
                RecipeDetailsWebViewCommand.ChangeProgressViewVisibility(false),
                RecipeDetailsWebViewCommand.ShowErrorSnackbar(
                    ErrorMessageResolver.resolve(state.cause)
                )
            )
        }
    }
}
