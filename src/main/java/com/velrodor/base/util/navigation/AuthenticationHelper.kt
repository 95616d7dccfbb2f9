/*
 * Holds the app's sign-in state as observable flows and changes it on login, logout and session
 * expiry. Each of these transitions first changes storage and then recomputes the state from
 * storage through resolveAuthenticationState. Logout and expiry also wipe stored tokens, user data
 * and macros and emit on restartNavController so collectors can rebuild navigation. Expiry can
 * also signal sessionExpired so a snackbar can be shown.
 */
package com.velrodor.base.util.navigation

import com.bugfender.sdk.Bugfender
import com.google.firebase.analytics.FirebaseAnalytics
import com.velrodor.base.datasource.model.token.TokenResponse
import com.velrodor.base.datasource.preferences.AppPreferences
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.AuthTokensStorage
import com.velrodor.base.datasource.preferences.MyMacrosStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.joda.time.DateTime

class AuthenticationHelper(
    private val appStorage: AppStorage,
    private val authTokensStorage: AuthTokensStorage,
    private val userDataStorage: UserDataStorage,
    private val myMacrosStorage: MyMacrosStorage,
    private val appPreferences: AppPreferences,
    private val firebaseAnalytics: FirebaseAnalytics
) {
    /**
     * With no replay or buffer, emit suspends until every current collector has taken the value,
     * and the value is dropped if nobody is collecting.
     */
    private val _restartNavController = MutableSharedFlow<Unit>()
    val restartNavController: SharedFlow<Unit> = _restartNavController.asSharedFlow()

    /**
     * The first value is read from storage while the object is being constructed.
     */
    private val _authenticationState = MutableStateFlow(resolveAuthenticationState())
    val authenticationState: StateFlow<AuthenticationState> = _authenticationState.asStateFlow()

    /**
     * Starts at null, which filterNotNull hides, so nothing reaches collectors until an expiry
     * asks for the snackbar. After that, each new collector receives the stored Unit at once.
     */
    private val _sessionExpired = MutableStateFlow<Unit?>(null)
    val sessionExpired: Flow<Unit> = _sessionExpired.filterNotNull()

    enum class AuthenticationState {
        AUTHENTICATED, UNAUTHENTICATED, FIRST_LAUNCH
    }

    suspend fun logout() {
        clearStorages()
        _authenticationState.value = resolveAuthenticationState()
        _restartNavController.emit(Unit)
        Bugfender.w(javaClass.simpleName, "logout")
        firebaseAnalytics.logEvent(FirebaseEvents.MORE_LOGOUT_SELECTED.value, null)
    }

    fun sessionExpired(showSnackbar: Boolean) {
        clearStorages()
        _authenticationState.value = resolveAuthenticationState()
        // runBlocking lets this non-suspending method emit, blocking the caller until restart
        // collectors take the value. The snackbar signal always follows the restart.
        runBlocking {
            _restartNavController.emit(Unit)
            if (showSnackbar) _sessionExpired.emit(Unit)
        }
        Bugfender.w(javaClass.simpleName, "sessionExpired")
    }

    fun loggedIn(tokenResponse: TokenResponse) {
        authTokensStorage.save(tokenResponse)
        // Without this, the FIRST_LAUNCH check would still win over the saved token.
        appStorage.firstLaunchComplete()
        _authenticationState.value = resolveAuthenticationState()
        Bugfender.i(javaClass.simpleName, "loggedIn")
    }

    private fun clearStorages() {
        authTokensStorage.clear()
        userDataStorage.clear()
        myMacrosStorage.clear()
        // Resets the selected date to today, in the yyyy-MM-dd form used for it.
        appPreferences.selectedDate = DateTime.now().toString("yyyy-MM-dd")
        Bugfender.w(javaClass.simpleName, "clearStorages")
    }

    private fun resolveAuthenticationState(): AuthenticationState {
        val authState = when {
            // Checked before the token, so a stored token yields AUTHENTICATED only after
            // firstLaunchComplete.
            appStorage.isFirstLaunch() -> AuthenticationState.FIRST_LAUNCH
            authTokensStorage.accessTokenExists -> AuthenticationState.AUTHENTICATED
            else -> AuthenticationState.UNAUTHENTICATED
        }
        Bugfender.i(javaClass.simpleName, "resolvedAuthenticationState: ${authState.name}")
        return authState
    }
}
