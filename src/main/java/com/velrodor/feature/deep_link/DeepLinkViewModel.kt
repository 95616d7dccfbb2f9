/*
 * Turns a saved launch intent or clipboard text into navigation for a logged-in user. The host
 * stores the intent and clipboard text with saveIntent and saveClipboardData, then calls
 * resolveDeepLinkAction, which picks one URI, clears both saved values and branches on its path. A
 * share path emits a navigation event right away. A cookbook path starts the promotion request,
 * whose observer stores the promotion, refreshes user data and then emits navigation. Every
 * outcome reaches the UI as a DeepLinkEvent on eventFlow, and openDeepLinkFirst is set to false on
 * each finishing branch.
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
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.BaseViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.main.model.DeepLinkPath
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DeepLinkViewModel(
    promotionsRepository: PromotionsRepository,
    private val authTokensStorage: AuthTokensStorage,
    private val userDataStorage: UserDataStorage,
    private val application: Application,
    private val shareRecipeHelper: ShareRecipeHelper,
    private val userRepository: UserRepository,
    private val appStorage: AppStorage,
) : BaseViewModel() {

    /**
     * Each refresh(param) activates the promotion named by the cookbook link's "p" parameter, and
     * its states are handled by observePromotionRequest.
     */
    private val promotionRequest = sources.singleWithArg<NetworkRecipeResponse, String> { promotionsRepository.activatePromotion(it) }
        .apply { observe(this, ::observePromotionRequest) }

    /**
     * Refreshed after a promotion succeeds or from refreshUserData; only its Success state is
     * acted on, by saving the user.
     */
    private val userDataRequest = sources.single(
        function = { userRepository.getUserData() }
    ).apply {
        observe(this, ::observeUserData)
    }

    /**
     * Both pending sources stay set until resolveDeepLinkAction uses them and clears them
     * together.
     */
    private var deepLinkIntent: Intent? = null
    private var clipboardData: String? = null

    /**
     * Created with no replay, so an event emitted while nothing collects eventFlow is dropped
     * rather than kept for a later collector.
     */
    private val _eventFlow = MutableSharedFlow<DeepLinkEvent>()
    val eventFlow: SharedFlow<DeepLinkEvent> = _eventFlow.asSharedFlow()

    fun saveClipboardData(clipboardData: String?) {
        this.clipboardData = clipboardData
        Bugfender.i(this::class.java.simpleName, "saveClipboardData")
    }

    fun saveIntent(intent: Intent) {
        deepLinkIntent = intent
        Bugfender.i(this::class.java.simpleName, "saveIntent")
    }

    fun resolveDeepLinkAction() {
        // Without an access token nothing is resolved, and the saved intent and clipboard text are
        // left in place for a later call.
        if (!userIsLoggedIn()) return
        // The intent's link wins; a link copied to the clipboard is the fallback.
        val uri = getPossibleDeepLinkIntentUri()
            ?: getPossibleClipboardDataUri() ?: run {
                // With neither source present, openDeepLinkFirst is cleared so the flag is not
                // left set when there is no link.
                userDataStorage.openDeepLinkFirst = false
                return
            }

        Bugfender.i(this::class.java.simpleName, "DEEP LINK URI: $uri")
        // Cleared before the path check, so a link is handled at most once, even when its path
        // matches no known branch.
        clearDeepLinkData()
        // A URI with no path ends here without any event, and openDeepLinkFirst keeps its value.
        uri.path?.let {
            Bugfender.i(this::class.java.simpleName, "DEEP LINK PATH: $it")
            when {
                // Both checks use contains, so the cookbook check runs first and wins if a path
                // holds both strings. This branch leaves openDeepLinkFirst set; only a successful
                // promotion clears it later.
                it.contains(application.getString(DeepLinkPath.GET_COOKBOOK.path)) -> {
                    appStorage.whatsNewCookBookHasBeenShown()
                    resolveGetCookBookDeepLink(uri)
                }
                it.contains(application.getString(DeepLinkPath.SHARE.path)) -> {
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

    fun refreshUserData() {
        // Uses the same access-token check as userIsLoggedIn, but without logging.
        if (!authTokensStorage.accessTokenExists) return
        userDataRequest.refresh()
    }

    private fun resolveShareDeepLink(uri: Uri) {
        // A recipe_id that is missing or not a whole number, for example "12a", gives null, and
        // the link is only logged; blog_link is optional.
        val recipeId = uri.getQueryParameter("recipe_id")?.toLongOrNull()
        val blogLink = uri.getQueryParameter("blog_link")
        Bugfender.i(this::class.java.simpleName, "recipeId: $recipeId, blogLink: $blogLink")
        recipeId?.let { resolveShareDeepLinkNavigation(it, blogLink) }
            ?: Bugfender.f(this::class.java.simpleName, "Share deep link queries are not valid!")
    }

    private fun resolveShareDeepLinkNavigation(recipeId: Long, blogLink: String?) {
        viewModelScope.launch {
            // Premium users always get the native recipe screen. Others get the blog web view when
            // blog_link is present, and otherwise the native screen with the same arguments as the
            // premium case.
            if (userDataStorage.hasPremiumAccount) {
                _eventFlow.emit(
                    DeepLinkEvent.NavigateToRecipeDetailsFragment(
                        args = RecipeDetailsArgs(
                            NavigationContext.Recipes, recipeId, false, false, null, false, false, true, null
                        )
                    )
                )
            } else {
                if (blogLink != null) {
                    _eventFlow.emit(
                        DeepLinkEvent.NavigateToRecipeDetailsWebViewFragment(
                            args = RecipeDetailsWebViewArgs(NavigationContext.Recipes, blogLink)
                        )
                    )
                } else {
                    _eventFlow.emit(
                        DeepLinkEvent.NavigateToRecipeDetailsFragment(
                            args = RecipeDetailsArgs(
                                NavigationContext.Recipes, recipeId, false, false, null, false, false, true, null
                            )
                        )
                    )
                }
            }
        }
    }

    private fun resolveGetCookBookDeepLink(uri: Uri) {
        // Without a "p" query parameter no request starts, so no loading or navigation events
        // follow and openDeepLinkFirst keeps its value.
        uri.getQueryParameter("p")?.let { param ->
            promotionRequest.refresh(param)
        } ?: Bugfender.f(this::class.java.simpleName, "resolveGetCookBookDeepLink: param does not exist!")
    }

    /**
     * Uri.parse does not check its input, so any non-null clipboard text counts as a link; text
     * matching neither path ends in the invalid-path branch.
     */
    private fun getPossibleClipboardDataUri() = clipboardData?.let { Uri.parse(it) }

    /**
     * Yields null when no intent was saved or the intent carries no data URI, which lets the
     * clipboard fallback run.
     */
    private fun getPossibleDeepLinkIntentUri() = deepLinkIntent?.data

    private fun userIsLoggedIn(): Boolean {
        val accessTokenExists = authTokensStorage.accessTokenExists
        if (!accessTokenExists) Bugfender.f(this::class.java.simpleName, "User is not logged in!")
        return accessTokenExists
    }

    private fun clearDeepLinkData() {
        deepLinkIntent = null
        clipboardData = null
    }

    /**
     * Launched in viewModelScope because emitting to the shared flow suspends.
     */
    private fun observePromotionRequest(state: FetchState<NetworkRecipeResponse>) {
        viewModelScope.launch {
            when (state) {
                is FetchState.Progress -> _eventFlow.emit(DeepLinkEvent.ShowLoading(true))
                is FetchState.Success -> {
                    // Only the first promotion in the response is kept; an empty list stores null.
                    userDataStorage.promotionDetails = state.result.meta.promotions.firstOrNull()
                    // User data is refreshed after the promotion is stored and before navigation
                    // is emitted.
                    userDataRequest.refresh()
                    resolvePromotionDeepLinkNavigation(state.result)
                }
                is FetchState.Error -> {
                    // Loading is hidden before the error dialog is shown; openDeepLinkFirst is not
                    // reset on this path.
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

    private suspend fun resolvePromotionDeepLinkNavigation(data: NetworkRecipeResponse) {
        // A blog link opens the web view. Otherwise the native screen opens with the returned
        // recipe already passed in. The third web-view argument and the sixth recipe argument are
        // both the negation of isPromotionActivated.
        data.data.blogLink?.let { blogLink ->
            _eventFlow.emit(DeepLinkEvent.NavigateToRecipeDetailsWebViewFragment(
                args = RecipeDetailsWebViewArgs(
                    NavigationContext.Recipes,
                    blogLink,
                    !userDataStorage.isPromotionActivated()
                )
            ))
        } ?: _eventFlow.emit(
            DeepLinkEvent.NavigateToRecipeDetailsFragment(
                args = RecipeDetailsArgs(
                    NavigationContext.Recipes,
                    data.data.id,
                    false,
                    false,
                    data.data,
                    !userDataStorage.isPromotionActivated(),
                    false,
                    true,
                    null
                )
            )
        )
        // Cleared only after the navigation event is emitted, and loading is hidden last.
        userDataStorage.openDeepLinkFirst = false
        _eventFlow.emit(DeepLinkEvent.ShowLoading(false))
    }

    private fun observeUserData(state: FetchState<NetworkUser>) {
        // Progress and Error states of the user request are ignored.
        when (state) {
            is FetchState.Success -> userDataStorage.saveUserData(state.result.data)
            else -> Unit
        }
    }
}
