/*
 * Runs the sign-in screen's logic. Form edits go to the validator, and a valid form starts the
 * login call. On success the user is marked logged in, a free-trial check starts, and user data
 * plus saved macros are fetched (uploading first-launch macros before the fetch). The fetched data
 * then picks the next screen. Each request is a `sources` wrapper whose FetchState updates reach a
 * matching observe* method, and `refresh` calls chain those requests together.
 */
package com.velrodor.feature.signin

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.bugfender.sdk.Bugfender
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.firebase.messaging.FirebaseMessaging
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.firebase.token.NetworkFirebaseToken
import com.velrodor.base.datasource.model.login.NetworkLoginRequest
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacrosData
import com.velrodor.base.datasource.model.token.TokenResponse
import com.velrodor.base.datasource.model.userdata.NetworkFreeTrialResponse
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.base.datasource.repository.LoginRepository
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.base.datasource.repository.NotificationsRepository
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.EspressoIdlingResource
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.calculatemymacros.parent.MyMacrosCalculator
import com.velrodor.feature.main.helper.NotificationBadgeHelper
import com.velrodor.feature.signin.interaction.SignInAction
import com.velrodor.feature.signin.interaction.SignInCommand
import com.velrodor.feature.signin.model.SignInArgs
import com.velrodor.feature.signin.validation.SignInInput
import com.velrodor.feature.signin.validation.SignInInputValidator
import com.velrodor.feature.signup.model.SignUpArgs
import com.velrodor.feature.userdata.UserSubscriptionPlan
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import com.velrodor.feature.whats_new.model.WhatsNewType
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * Repository parameters are not kept as properties; they are only captured by the request lambdas
 * below.
 */
class SignInViewModel(
    loginRepository: LoginRepository,
    userRepository: UserRepository,
    notificationsRepository: NotificationsRepository,
    myMacrosRepository: MyMacrosRepository,
    subscriptionRepository: SubscriptionRepository,
    private val validator: SignInInputValidator,
    private val authenticationHelper: AuthenticationHelper,
    private val userDataStorage: UserDataStorage,
    private val appStorage: AppStorage,
    internal val calculateMyMacrosStorage: CalculateMyMacrosStorage,
    private val notificationBadgeHelper: NotificationBadgeHelper
) : InteractionViewModel<SignInCommand, SignInAction>() {

    /**
     * Set only by onScreenStarted and read by onSignUpClicked and the login success branch, so an
     * action reaching either before OnScreenStarted throws UninitializedPropertyAccessException.
     */
    private lateinit var args: SignInArgs
    /**
     * Stays null unless the start action supplies it, and while null sendFirebaseToken does
     * nothing.
     */
    private var androidId: String? = null

    /**
     * Takes the request built from the validated form. The idling counter is raised here and
     * lowered once in the Success or Error branch of observeSignInRequest.
     */
    private val loginRequest = sources.singleSingleEventWithArg { request: NetworkLoginRequest ->
        EspressoIdlingResource.increment()
        loginRepository.login(request)
    }.also { observe(it, ::observeSignInRequest) }

    /**
     * Has no idling counter. Its result only updates stored trial availability and never drives
     * navigation.
     */
    private val isFreeTrialAvailableRequest = sources.single {
        subscriptionRepository.isFreeTrialAvailable()
    }.also { observe(it, ::observeIsFreeTrialAvailable) }

    private val userDataAndMyMacrosRequest = sources.single {
        EspressoIdlingResource.increment()
        // Both sources subscribe on the io scheduler, so the two calls can run concurrently. zip
        // emits one Pair (user first, macros second) only when both succeed, and fails if either
        // fails.
        val userDataSingle = userRepository.getUserData().subscribeOn(Schedulers.io())
        val myMacrosSingle = myMacrosRepository.getMyMacros().subscribeOn(Schedulers.io())

        Singles.zip(userDataSingle, myMacrosSingle)
    }.also { observe(it, ::observeUserDataAndMyMacrosRequest) }

    private val saveMyMacrosRequest = sources.single {
        EspressoIdlingResource.increment()
        // Turns the locally stored calculator input into macros to upload;
        // observeSaveMyMacrosRequest clears that storage only after a successful save.
        val networkMyMacros = MyMacrosCalculator.calculateMacros(calculateMyMacrosStorage.calculateMyMacrosStorageModel)

        myMacrosRepository.saveMyMacros(networkMyMacros)
    }.also { observe(it, ::observeSaveMyMacrosRequest) }

    /**
     * Fed by sendFirebaseToken once the messaging token has been obtained.
     */
    private val sendFirebaseToken = sources.singleWithArg { body: NetworkFirebaseToken ->
        notificationsRepository.sendFirebaseToken(body)
    }.also { observe(it, ::observeSendFirebaseToken) }

    init {
        // Validation results, not the click itself, are what start the login request.
        observe(validator.validations, ::observeFormValidation)
    }

    override fun onAction(action: SignInAction) {
        when (action) {
            is SignInAction.OnScreenStarted -> onScreenStarted(action.args, action.androidId)
            is SignInAction.FormUpdated -> validator.submitFormUpdate(action.updates)
            is SignInAction.OnSignInClicked -> postDisposableCommands(SignInCommand.ValidateForm)
            SignInAction.OnSignUpClicked -> onSignUpClicked()
            SignInAction.OnSignInHelpClicked -> postDisposableCommands(SignInCommand.NavigateToSupportFragment)
        }
    }

    /**
     * Picks the sign-up destination from the launch context. For example, IntroductoryContext pops
     * back instead of opening sign-up, and AccountExistsContext opens sign-up with BaseContext.
     */
    private fun onSignUpClicked() {
        when (args) {
            SignInArgs.FirstLaunchContext -> {
                postDisposableCommands(
                    SignInCommand.NavigateToSignUpFragment(
                        SignUpArgs.FirstLaunchContext
                    )
                )
            }
            is SignInArgs.AccountExistsContext -> {
                postDisposableCommands(SignInCommand.NavigateToSignUpFragment(SignUpArgs.BaseContext))
            }
            SignInArgs.BaseContext -> postDisposableCommands(
                SignInCommand.NavigateToSignUpFragment(
                    SignUpArgs.BaseContext
                )
            )
            SignInArgs.IntroductoryContext -> postDisposableCommands(SignInCommand.PopUpToIntroductoryFragment)
        }
    }

    /**
     * Must be the first action handled. It stores the context and, for an existing account, asks
     * the view to prefill the known email.
     */
    private fun onScreenStarted(args: SignInArgs, androidId: String?) {
        this.args = args
        this.androidId = androidId
        if (args is SignInArgs.AccountExistsContext) {
            postDisposableCommands(SignInCommand.SubmitEmailInput(args.email))
        }

        // Logs only the context's class name to Bugfender.
        Bugfender.i(javaClass.simpleName, "CONTEXT: ${args.javaClass.simpleName}")
    }

    /**
     * Builds a credential-save request from the email and password currently held by the validator
     * model.
     */
    private fun createSavePasswordRequest(): SavePasswordRequest {
        val signInPassword = SignInPassword(validator.model.email, validator.model.password)

        return SavePasswordRequest.builder()
            .setSignInPassword(signInPassword)
            .build()
    }

    /**
     * Fetching the messaging token is asynchronous; its listener fires later and then starts the
     * upload request.
     */
    private fun sendFirebaseToken() {
        viewModelScope.launch {
            androidId?.let { androidIdNotNull ->
                FirebaseMessaging.getInstance().token.addOnCompleteListener {
                    // A failed token task is dropped silently, with no retry.
                    if (!it.isSuccessful) return@addOnCompleteListener

                    // The result is asserted non-null; a successful task with a null token would
                    // throw inside the listener.
                    it.result!!.also { firebaseToken ->
                        val body = NetworkFirebaseToken(androidIdNotNull, firebaseToken)
                        Log.d("GetFirebaseToken", "FirebaseToken received")
                        sendFirebaseToken.refresh(body)
                    }
                }
            }
        }
    }

    /**
     * Chooses the post-login destination. A null macros entry routes to the calculate-macros
     * what's-new screen. Otherwise a FREE plan routes to app-version selection before the
     * what's-new flags are checked, so a FREE user never sees the cookbook screen from here. If
     * both flags are true for a non-FREE user, the cookbook screen is shown; otherwise the macro
     * tracker opens.
     */
    private fun userDataAreSaved(myMacros: NetworkMyMacrosData?) {
        when (myMacros) {
            null -> postDisposableCommands(SignInCommand.NavigateToWhatsNewCalculateMacrosFragment(WhatsNewArgs(
                WhatsNewType.CALCULATE_MY_MACROS)))
            else -> when {
                userDataStorage.subscriptionPlan == UserSubscriptionPlan.FREE -> {
                    postDisposableCommands(SignInCommand.NavigateToSelectAppVersionFragment)
                }

                appStorage.shouldShowWhatsNewFragment() && userDataStorage.shouldShowCookbookWhatsNew() -> postDisposableCommands(SignInCommand.NavigateToWhatsNewCookbookFragment(WhatsNewArgs(WhatsNewType.TRY_IT_NOW)))

                else -> postDisposableCommands(SignInCommand.NavigateToMacroTrackerFragment)
            }
        }

        EspressoIdlingResource.decrement()
    }

    /**
     * Form results either start login or render errors; Single results are per-field updates and
     * only render.
     */
    private fun observeFormValidation(result: FormValidationResult<SignInInput>) {
        when (result) {
            is FormValidationResult.Form -> if (result.areValid) {
                // The request body is built from the same validator model that was just validated.
                loginRequest.refresh(NetworkLoginRequest.create(validator.model))
                // Tags the Bugfender device record with the email entered.
                Bugfender.setDeviceString("SignInEmail", validator.model.email)
            } else if (!result.areValid) {
                postDisposableCommands(SignInCommand.RenderValidations(result.validations))
            }
            is FormValidationResult.Single -> postDisposableCommands(SignInCommand.RenderValidations(result.validations))
        }
    }

    private fun observeSignInRequest(state: FetchState<TokenResponse>) {
        when (state) {
            is FetchState.Progress -> {
                postCommands(SignInCommand.ChangeProgressBarVisible(isLoading = true))
            }
            is FetchState.Success -> {
                // Stores the returned token first, so the requests refreshed next run as the
                // signed-in user.
                authenticationHelper.loggedIn(state.result)
                isFreeTrialAvailableRequest.refresh()

                // On first launch the locally calculated macros are uploaded first; that request's
                // observer then triggers the user-data fetch.
                if (args == SignInArgs.FirstLaunchContext) {
                    saveMyMacrosRequest.refresh()
                } else {
                    userDataAndMyMacrosRequest.refresh()
                }

                createSavePasswordRequest()

                // Balances the increment made when the login source ran.
                EspressoIdlingResource.decrement()
                // Started after the follow-up requests are queued, so a missing android id or
                // token does not hold up navigation.
                sendFirebaseToken()
            }
            is FetchState.Error -> {
                val exception = state.cause
                // Only an HTTP 401 shows a blocking dialog. For example, a 401 opens the dialog,
                // while a 500 or any non-network exception shows a snackbar, and both hide the
                // progress bar.
                if (exception is NetworkException && exception.code == 401) {
                    postDisposableCommands(
                            SignInCommand.ChangeProgressBarVisible(isLoading = false),
                            SignInCommand.ShowDialog(ErrorMessageResolver.resolve(state.cause))
                    )
                } else {
                    postDisposableCommands(
                            SignInCommand.ChangeProgressBarVisible(isLoading = false),
                            SignInCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause))
                    )
                }
                EspressoIdlingResource.decrement()
            }
        }
    }

    private fun observeUserDataAndMyMacrosRequest(state: FetchState<Pair<NetworkUser, NetworkMyMacros>>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(SignInCommand.ChangeProgressBarVisible(isLoading = true))
            }
            is FetchState.Success -> {
                // User data is stored before routing, because userDataAreSaved reads the
                // subscription plan and flags from that storage.
                userDataStorage.saveUserData(state.result.first.data)
                postDisposableCommands(SignInCommand.ChangeProgressBarVisible(isLoading = false))

                // If routing with the fetched macros throws, the screen falls back to the
                // no-macros destination.
                try {
                    userDataAreSaved(state.result.second.data)
                } catch (ex: Exception) {
                    userDataAreSaved(null)
                }

                viewModelScope.launch {
                    // A missing unread count is treated as zero for the badge.
                    notificationBadgeHelper.setNotificationCount(state.result.first.data.unreadNotifications ?: 0L)
                }
                EspressoIdlingResource.decrement()
            }
            is FetchState.Error -> {
                postDisposableCommands(
                        SignInCommand.ChangeProgressBarVisible(isLoading = false),
                        SignInCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause))
                )
                EspressoIdlingResource.decrement()
            }
        }
    }

    /**
     * Success and Error both go on to the user-data fetch, so a failed macros upload shows a
     * snackbar but does not stop sign-in.
     */
    private fun observeSaveMyMacrosRequest(state: FetchState<NetworkMyMacros>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(SignInCommand.ChangeProgressBarVisible(true))
            is FetchState.Success -> {
                // Drops the stored calculator input once the server holds the saved macros.
                calculateMyMacrosStorage.clear()
                userDataAndMyMacrosRequest.refresh()

                EspressoIdlingResource.decrement()
            }
            is FetchState.Error -> {
                postDisposableCommands(SignInCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause)))
                userDataAndMyMacrosRequest.refresh()

                EspressoIdlingResource.decrement()
            }
        }
    }

    /**
     * Progress is ignored. A null trial flag in a successful response leaves the stored value
     * unchanged, while any error stores false.
     */
    private fun observeIsFreeTrialAvailable(state: FetchState<NetworkFreeTrialResponse>) {
        when (state) {
            is FetchState.Progress -> Unit
            is FetchState.Success -> state.result.data.trial.isTrialAllowed?.let { userDataStorage.isFreeTrialAvailable = it }
            is FetchState.Error -> userDataStorage.isFreeTrialAvailable = false
        }
    }

    /**
     * The token upload's outcome is not acted on in any state.
     */
    private fun observeSendFirebaseToken(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> Unit
            is FetchState.Success -> Unit
            is FetchState.Error -> Unit
        }
    }
}
