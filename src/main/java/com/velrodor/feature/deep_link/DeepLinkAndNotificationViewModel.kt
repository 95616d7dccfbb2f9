/*
 * Turns a saved launch intent or clipboard text into one-off navigation events for the screen to
 * consume. The host first hands over its inputs through saveIntent and saveClipboardData, then
 * calls checkIfAdditionalNavigationIsRequired. That call handles push-notification extras first,
 * then a deep-link URI, and clears the saved inputs once one is taken. Promotion activation,
 * user-data reload and mark-as-read requests chain through their observers. Each observer turns
 * results into storage updates, badge refreshes and DeepLinkEvent emissions on eventFlow.
 */
package com.velrodor.feature.deep_link

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.bugfender.sdk.Bugfender
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.AuthTokensStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.NotificationsRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.BaseViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.helper.NotificationBadgeHelper
import com.velrodor.feature.main.model.DeepLinkPath
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.firebase.cloud_messaging.NotificationType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DeepLinkAndNotificationViewModel(
    promotionsRepository: PromotionsRepository,
    private val authTokensStorage: AuthTokensStorage,
    private val userDataStorage: UserDataStorage,
    private val application: Application,
    private val userRepository: UserRepository,
    private val appStorage: AppStorage,
    private val intentFactory: IntentFactory,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val notificationsRepository: NotificationsRepository,
    private val badgeHelper: NotificationBadgeHelper
) : BaseViewModel() {

    /**
     * Both inputs are held until checkIfAdditionalNavigationIsRequired consumes them, and both are
     * nulled together by clearDeepLinkData.
     */
    private var clipboardData: String? = null
    private var deepLinkIntent: Intent? = null
    /**
     * Calling refresh with the promotion parameter starts activation, and every resulting state
     * goes to observePromotionRequest.
     */
    private val promotionRequest =
        sources.singleWithArg { param: String -> promotionsRepository.activatePromotion(param) }
            .apply { observe(this, ::observePromotionRequest) }
    /**
     * Refreshed after a promotion succeeds and after a notification is marked read, so stored user
     * data and the badge count follow both.
     */
    private val userDataRequest =
        sources.single { userRepository.getUserData() }.apply { observe(this, ::observeUserData) }

    private val markNotificationAsReadRequest =
        sources.singleWithArg { id: Long -> notificationsRepository.markNotificationAsRead(id) }
            .apply { observe(this, ::observeMarkNotificationAsRead) }

    /**
     * With no replay, an event emitted while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val _eventFlow = MutableSharedFlow<DeepLinkEvent>()
    val eventFlow: SharedFlow<DeepLinkEvent> = _eventFlow.asSharedFlow()

    fun saveClipboardData(clipboardData: String?) {
        this.clipboardData = clipboardData
        Bugfender.i(this::class.java.simpleName, "saveClipboardData")
    }

    /**
     * Only stores the intent; nothing is resolved until checkIfAdditionalNavigationIsRequired
     * runs.
     */
    fun saveIntent(intent: Intent) {
        this.deepLinkIntent = intent
        Bugfender.i(this::class.java.simpleName, "saveIntent")
    }

    /**
     * Returns without touching any state for a logged-out user, so saved inputs stay pending until
     * a later call after login.
     */
    fun checkIfAdditionalNavigationIsRequired() {
        if (!authTokensStorage.userIsLoggedIn()) return
        if (resolveNotificationDestination()) {
            clearDeepLinkData()
            return
        }
        // Intent data wins over clipboard text; the clipboard is parsed only when the intent
        // carries no data URI.
        val uri =
            getPossibleDeepLinkIntentUri() ?: getPossibleClipboardDataUri()
        if (uri == null) {
            userDataStorage.openDeepLinkFirst = false
        } else {
            Bugfender.i(this::class.java.simpleName, "DEEP LINK URI: $uri")
            // Cleared before dispatch so a repeated call cannot act on the same link twice.
            clearDeepLinkData()
            uri.path?.let { path ->
                Bugfender.i(this::class.java.simpleName, "DEEP LINK PATH: $path")
                // Matching is by substring and the cookbook path is checked first, so a path
                // containing both resource strings is treated as a cookbook link.
                when {
                    path.contains(application.getString(DeepLinkPath.GET_COOKBOOK.path)) -> {
                        // openDeepLinkFirst is not reset on this branch; it is reset in
                        // resolvePromotionDeepLinkNavigation once the promotion request succeeds.
                        appStorage.whatsNewCookBookHasBeenShown()
                        resolveGetCookBookDeepLink(uri)
                    }

                    path.contains(application.getString(DeepLinkPath.SHARE.path)) -> {
                        userDataStorage.openDeepLinkFirst = false
                        resolveShareDeepLink(uri)
                    }

                    else -> {
                        userDataStorage.openDeepLinkFirst = false
                        Bugfender.f(this::class.java.simpleName, "The path is invalid!")
                    }
                }
            }
        }
    }

    /**
     * Returns true once the notification_type extra maps to a known NotificationType, even for
     * types that fall to the else branch and navigate nowhere.
     */
    private fun resolveNotificationDestination(): Boolean {
        val notificationType = deepLinkIntent?.extras?.getString("notification_type")
        val type = NotificationType.of(notificationType) ?: return false
        // The id extra arrives as a string; a value such as "42" marks notification 42 as read,
        // while a non-numeric value is skipped.
        deepLinkIntent?.extras?.getString("push_notification_id")?.toLongOrNull()?.let {
            markNotificationAsReadRequest.refresh(it)
        }

        Bugfender.i(this::class.java.simpleName, "NotificationType: $type")

        viewModelScope.launch {
            when (type) {
                NotificationType.MACRO_TRACKER_REMINDER -> macroTrackerHelper.showNotificationDialog()
                NotificationType.NEW_RECIPE -> {
                    val recipeId = deepLinkIntent?.extras?.getString("id")?.toLongOrNull()
                    // An id extra of "abc" parses to null and "0" parses to 0. Either opens the
                    // recipes list instead of a recipe's details.
                    if (recipeId == null || recipeId == 0L) {
                        navigateToRecipesFragment()
                    } else {
                        navigateToRecipeDetailsFragment(recipeId)
                    }
                }

                NotificationType.NEW_MEAL_PLAN -> navigateToMealPlanFragment()
                else -> Unit
            }
        }

        return true
    }

    /**
     * The recipe_id query is required, and a link with only blog_link is logged as invalid without
     * navigating.
     */
    private fun resolveShareDeepLink(uri: Uri) {
        val recipeId = uri.getQueryParameter("recipe_id")?.toLongOrNull()
        val blogLink = uri.getQueryParameter("blog_link")

        Bugfender.i(
            this::class.java.simpleName,
            "recipeId: $recipeId, blogLink: $blogLink"
        )

        recipeId?.let {
            resolveShareDeepLinkNavigation(it, blogLink)
        } ?: Bugfender.f(
            this::class.java.simpleName,
            "Share deep link queries are not valid!"
        )
    }

    /**
     * A premium user always gets native details. Otherwise, recipe_id=5 with a blog_link opens the
     * web view, and recipe_id=5 without one still opens details for 5.
     */
    private fun resolveShareDeepLinkNavigation(recipeId: Long, blogLink: String?) {
        viewModelScope.launch {
            if (userDataStorage.hasPremiumAccount) {
                _eventFlow.emit(
                    DeepLinkEvent.NavigateToRecipeDetailsFragment(
                        RecipeDetailsArgs(
                            navigationContext = NavigationContext.Recipes,
                            recipeId = recipeId,
                            browsingContext = true,
                            variantId = null
                        )
                    )
                )
            } else {
                if (blogLink != null) {
                    navigateToRecipeDetailsWebViewFragment(blogLink)
                } else {
                    _eventFlow.emit(
                        DeepLinkEvent.NavigateToRecipeDetailsFragment(
                            RecipeDetailsArgs(
                                navigationContext = NavigationContext.Recipes,
                                recipeId = recipeId,
                                browsingContext = true,
                                variantId = null
                            )
                        )
                    )
                }
            }

        }
    }

    /**
     * The p query value is sent as the activation parameter. Its result drives loading, storage
     * and navigation through observePromotionRequest.
     */
    private fun resolveGetCookBookDeepLink(uri: Uri) {
        uri.getQueryParameter("p")?.let { p ->
            promotionRequest.refresh(p) ?: Bugfender.f(
                this::class.java.simpleName,
                "resolveGetCookBookDeepLink: param does not exist!"
            )
        } ?: Bugfender.f(
            this::class.java.simpleName,
            "resolveGetCookBookDeepLink: param does not exist!"
        )
    }

    /**
     * Uri.parse accepts any text, so non-link clipboard content yields a Uri whose path may be
     * null or match no route.
     */
    private fun getPossibleClipboardDataUri(): Uri? = clipboardData?.let { Uri.parse(it) }

    private fun getPossibleDeepLinkIntentUri(): Uri? = deepLinkIntent?.data

    private fun clearDeepLinkData() {
        this.deepLinkIntent = null
        this.clipboardData = null
    }

    private suspend fun navigateToMealPlanFragment() {
        _eventFlow.emit(DeepLinkEvent.NavigateToMealPlanFragment)
    }

    private suspend fun navigateToRecipesFragment() {
        _eventFlow.emit(DeepLinkEvent.NavigateToRecipesFragment)
    }

    private suspend fun navigateToRecipeDetailsWebViewFragment(blogLink: String) {
        _eventFlow.emit(
            DeepLinkEvent.NavigateToRecipeDetailsWebViewFragment(
                RecipeDetailsWebViewArgs(
                    navigationContext = NavigationContext.Recipes,
                    blogLink = blogLink
                )
            )
        )
    }

    private suspend fun navigateToRecipeDetailsFragment(recipeId: Long) {
        _eventFlow.emit(
            DeepLinkEvent.NavigateToRecipeDetailsFragment(
                RecipeDetailsArgs(
                    navigationContext = NavigationContext.Recipes,
                    recipeId = recipeId,
                    browsingContext = true,
                    variantId = null
                )
            )
        )
    }

    /**
     * Builds the browser intent through IntentFactory with only a URL and hands it to the screen
     * as a LaunchIntent event.
     */
    private suspend fun createBrowserIntent(url: String) {
        val browserIntent = intentFactory.createBrowserIntent(
            url,
            null
        )
        _eventFlow.emit(DeepLinkEvent.LaunchIntent(browserIntent))
    }

    /**
     * Progress shows the loader. Success and Error both end by hiding it: success does so inside
     * resolvePromotionDeepLinkNavigation, while error hides it before showing the error dialog.
     */
    private fun observePromotionRequest(state: FetchState<NetworkRecipeResponse>) {
        viewModelScope.launch {
            when (state) {
                is FetchState.Progress -> _eventFlow.emit(DeepLinkEvent.ShowLoading(true))
                is FetchState.Success -> {
                    // Only the first promotion in the response is kept, and an empty list stores
                    // null.
                    userDataStorage.promotionDetails = state.result.meta.promotions.firstOrNull()
                    userDataRequest.refresh()
                    resolvePromotionDeepLinkNavigation(state.result)
                }

                is FetchState.Error -> {
                    _eventFlow.emit(DeepLinkEvent.ShowLoading(false))
                    _eventFlow.emit(
                        DeepLinkEvent.ShowDialog(
                            title = R.string.error.toStrRes(),
                            message = ErrorMessageResolver.resolve(state.cause)
                        )
                    )
                }
            }
        }
    }

    /**
     * The web view is chosen whenever the recipe has a blogLink, otherwise native details get the
     * fetched item. Either way, the activation snackbar shows only while the promotion is not yet
     * activated.
     */
    private suspend fun resolvePromotionDeepLinkNavigation(data: NetworkRecipeResponse) {
        val data = data.data

        val blogLink = data.blogLink

        if (blogLink != null) {
            _eventFlow.emit(
                DeepLinkEvent.NavigateToRecipeDetailsWebViewFragment(
                    RecipeDetailsWebViewArgs(
                        navigationContext = NavigationContext.Recipes,
                        blogLink = blogLink,
                        shouldShowSnackbarPromotion = !userDataStorage.isPromotionActivated()
                    )
                )
            )
        } else {
            _eventFlow.emit(
                DeepLinkEvent.NavigateToRecipeDetailsFragment(
                    RecipeDetailsArgs(
                        navigationContext = NavigationContext.Recipes,
                        recipeId = data.id,
                        item = data,
                        shouldShowActivationSnackbar = !userDataStorage.isPromotionActivated(),
                        browsingContext = true,
                        variantId = null
                    )
                )
            )
        }

        // Reset here, after navigation is emitted, rather than when the cookbook path matched.
        userDataStorage.openDeepLinkFirst = false
        _eventFlow.emit(DeepLinkEvent.ShowLoading(false))
    }

    /**
     * Progress and error states are ignored here; only a successful fetch saves the user and
     * recounts the badge.
     */
    private fun observeUserData(state: FetchState<NetworkUser>) {
        if (state is FetchState.Success) {
            userDataStorage.saveUserData(state.result.data)
            badgeHelper.updateCounter()
        }
    }

    /**
     * Reloading user data after a read mark lets observeUserData update the badge counter.
     */
    private fun observeMarkNotificationAsRead(state: FetchState<Unit>) {
        if (state is FetchState.Success) userDataRequest.refresh()
    }

}
