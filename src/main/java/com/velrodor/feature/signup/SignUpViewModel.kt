/*
 * Runs the sign-up screen: form edits go to the input validator, and a fully valid form starts a
 * chain of requests. The chain creates the customer, logs in with the same email and password,
 * then fetches free-trial availability and user data, and in the first-launch context saves
 * calculated macros before navigating on. Each request is a source whose FetchState goes to a
 * matching observe method, and that method posts one-shot commands to the view for progress,
 * errors, dialogs and navigation. OnScreenStarted must arrive before any branch reads args.
 */
package com.velrodor.feature.signup

import androidx.annotation.VisibleForTesting
import com.bugfender.sdk.Bugfender
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInPassword
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.signup.SignUpNetworkMapper
import com.velrodor.base.datasource.model.login.NetworkLoginRequest
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.datasource.model.signup.NetworkSignUpResponse
import com.velrodor.base.datasource.model.token.TokenResponse
import com.velrodor.base.datasource.model.userdata.NetworkFreeTrialResponse
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.network.http.HttpCodeMessage
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.base.datasource.repository.LoginRepository
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.EspressoIdlingResource
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.calculatemymacros.parent.MyMacrosCalculator
import com.velrodor.feature.signin.model.SignInArgs
import com.velrodor.feature.signup.interaction.SignUpAction
import com.velrodor.feature.signup.interaction.SignUpAction.*
import com.velrodor.feature.signup.interaction.SignUpCommand
import com.velrodor.feature.signup.interaction.SignUpCommand.*
import com.velrodor.feature.signup.model.SignUpArgs
import com.velrodor.feature.signup.validation.SignUpInput
import com.velrodor.feature.signup.validation.SignUpInputModel
import com.velrodor.feature.signup.validation.SignUpInputValidator
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import com.velrodor.feature.whats_new.model.WhatsNewType

class SignUpViewModel(
    loginRepository: LoginRepository,
    signUpNetworkMapper: SignUpNetworkMapper,
    userRepository: UserRepository,
    myMacrosRepository: MyMacrosRepository,
    subscriptionRepository: SubscriptionRepository,
    private val userDataStorage: UserDataStorage,
    private val inputValidator: SignUpInputValidator,
    internal val calculateMyMacrosStorage: CalculateMyMacrosStorage,
    private val authenticationHelper: AuthenticationHelper,
    private val appStorage: AppStorage
) : InteractionViewModel<SignUpCommand, SignUpAction>() {
    /**
     * Lateinit and set only by onScreenStarted, so OnSignInClicked or a user-data success arriving
     * before OnScreenStarted would throw UninitializedPropertyAccessException.
     */
    private lateinit var args: SignUpArgs

    /**
     * Each refresh increments the Espresso idling counter before the request starts. The observers
     * decrement it when customer creation or login fails, or when user data succeeds or fails.
     */
    private val createCustomer = sources.singleWithArg { model: SignUpInputModel ->
        EspressoIdlingResource.increment()
        loginRepository.createCustomer(signUpNetworkMapper.mapToNetwork(model))
    }.apply { observe(this, ::observeCreateCustomer) }

    /**
     * Refreshed only after customer creation succeeds, using the credentials that were just
     * registered.
     */
    private val loginRequest = sources.singleSingleEventWithArg { args: NetworkLoginRequest ->
        loginRepository.login(args)
    }.apply { observe(this, ::observeSignInRequest) }

    /**
     * Refreshed after a successful login. Its success either ends the flow or starts the macros
     * save, depending on args.
     */
    private val userData = sources.single { userRepository.getUserData() }
        .apply { observe(this, ::observeUserData) }

    private val saveMyMacrosRequest = sources.single {
        // The macros are computed from the stored calculator model when the request runs, not when
        // the view model is built. The stored model is cleared only after a successful save.
        myMacrosRepository.saveMyMacros(MyMacrosCalculator.calculateMacros(calculateMyMacrosStorage.calculateMyMacrosStorageModel))
    }.apply { observe(this, ::observeSaveMyMacrosRequest) }

    private val isFreeTrialAvailableRequest = sources.single {
        // Its result is only written to user storage and never changes the UI.
        subscriptionRepository.isFreeTrialAvailable()
    }.apply { observe(this, ::observeIsFreeTrialAvailable) }

    init {
        // Receives both whole-form and single-field results. Only a valid whole-form result moves
        // past validation.
        observe(inputValidator.validations, ::observeInputValidations)
    }

    override fun onAction(action: SignUpAction) {
        when (action) {
            is SignUpAction.FormUpdated -> inputValidator.submitFormUpdate(action.updates)
            // A click does not start any request directly. Customer creation begins only when a
            // Form result with areValid true reaches observeInputValidations.
            OnSignUpClicked -> postDisposableCommands(ValidateForm)
            OnSignInClicked -> {
                // The when is exhaustive over the two contexts, so a new SignUpArgs case will fail
                // to compile here until it is mapped.
                val signInArgs = when (args) {
                    SignUpArgs.BaseContext -> SignInArgs.BaseContext
                    SignUpArgs.FirstLaunchContext -> SignInArgs.FirstLaunchContext
                }
                postDisposableCommands(NavigateToSignInFragment(signInArgs))
            }
            OnConfirmSignIn -> {
                // Sent after the "already have an account" dialog is confirmed. It carries the
                // email currently in the form into the sign-in screen's args.
                val signInArgs = SignInArgs.AccountExistsContext(inputValidator.model.email)
                postDisposableCommands(NavigateToSignInFragment(signInArgs))
            }
            is OnScreenStarted -> onScreenStarted(action.args)
        }
    }

    private fun onScreenStarted(args: SignUpArgs) {
        // Also needed by observeUserData to choose between the macro-tracker route and the macros
        // save.
        this.args = args
        Bugfender.i(this::class.java.simpleName, "CONTEXT: ${args::class.java.simpleName}")
    }

    private fun createNetworkLoginRequest(model: SignUpInputModel): NetworkLoginRequest {
        return NetworkLoginRequest(model.email, model.password)
    }

    /**
     * Used by every failure path that should stop the flow and leave the user on the form.
     */
    private fun hideProgressAndDisplayError(cause: Throwable) {
        postDisposableCommands(
            ChangeProgressBarVisible(false),
            ShowErrorSnackbar(ErrorMessageResolver.resolve(cause))
        )
    }

    private fun createSavePasswordRequest(): SavePasswordRequest {
        // Reads the validator's current model when called, so it reflects whatever the form holds
        // at that moment.
        val signInPassword = SignInPassword(inputValidator.model.email, inputValidator.model.password)
        return SavePasswordRequest.builder()
            .setSignInPassword(signInPassword)
            .build()
    }

    @VisibleForTesting
    internal fun observeInputValidations(result: FormValidationResult<SignUpInput>) = when (result) {
        is FormValidationResult.Form -> when (result.areValid) {
            // Passes the validator's model, not the validation result, as the request argument.
            true -> createCustomer.refresh(inputValidator.model)
            false -> {
                // An invalid full form only renders the field errors and sends no request.
                postDisposableCommands(RenderValidations(result.validations))
            }
        }
        is FormValidationResult.Single -> {
            postDisposableCommands(RenderValidations(result.validations))
        }
    }

    @VisibleForTesting
    internal fun observeCreateCustomer(state: FetchState<NetworkSignUpResponse>) = when (state) {
        is FetchState.Progress -> postDisposableCommands(ChangeProgressBarVisible(true))
        is FetchState.Success -> loginRequest.refresh(createNetworkLoginRequest(inputValidator.model))
        is FetchState.Error -> {
            // A NetworkException whose code equals FORBIDDEN is read as an existing account. For
            // example, code 403 shows the sign-in/cancel dialog, while a 500 or a non-network
            // exception shows the resolved error snackbar.
            when (state.cause is NetworkException && (state.cause as NetworkException).code == HttpCodeMessage.FORBIDDEN.code) {
                true -> {
                    postDisposableCommands(
                        ChangeProgressBarVisible(false),
                        ShowInfoDialog(
                            R.string.you_already_have_an_account.toStrRes(),
                            R.string.sign_in,
                            R.string.cancel
                        )
                    )
                }
                false -> {
                    hideProgressAndDisplayError(state.cause)
                }
            }
            // Runs for both error branches because the chain stops here. On success the counter
            // stays raised until user data resolves.
            EspressoIdlingResource.decrement()
        }
    }

    @VisibleForTesting
    internal fun observeSignInRequest(state: FetchState<TokenResponse>) = when (state) {
        is FetchState.Progress -> postDisposableCommands(ChangeProgressBarVisible(true))
        is FetchState.Success -> {
            // Records the login result before both follow-up requests are started. The progress
            // bar stays visible, and nothing is decremented here.
            authenticationHelper.loggedIn(state.result)
            // The free-trial request and the user-data request run independently, and only the
            // user-data result drives navigation.
            isFreeTrialAvailableRequest.refresh()
            userData.refresh()
        }
        is FetchState.Error -> {
            hideProgressAndDisplayError(state.cause)
            EspressoIdlingResource.decrement()
        }
    }

    @VisibleForTesting
    internal fun observeUserData(result: FetchState<NetworkUser>) = when (result) {
        is FetchState.Progress -> postDisposableCommands(ChangeProgressBarVisible(true))
        is FetchState.Success -> {
            // User data is saved before the context check, so both routes find it stored.
            userDataStorage.saveUserData(result.result.data)

            when (args) {
                // A base-context sign-up ends here and goes to the macro tracker with the
                // calculate-my-macros what's-new content.
                SignUpArgs.BaseContext -> {
                    postDisposableCommands(
                        ChangeProgressBarVisible(false),
                        NavigateToMacroTracker(WhatsNewArgs(WhatsNewType.CALCULATE_MY_MACROS))
                    )
                }
                SignUpArgs.FirstLaunchContext -> {
                    // Progress stays visible, and the save observer later hides it and navigates
                    // to the tutorial.
                    saveMyMacrosRequest.refresh()
                }
            }
            // Decremented even in the first-launch context, where the macros save may still be
            // running.
            EspressoIdlingResource.decrement()
        }
        is FetchState.Error -> {
            hideProgressAndDisplayError(result.cause)
            EspressoIdlingResource.decrement()
        }
    }

    @VisibleForTesting
    internal fun observeSaveMyMacrosRequest(state: FetchState<NetworkMyMacros>) = when (state) {
        is FetchState.Progress -> postDisposableCommands(ChangeProgressBarVisible(true))
        is FetchState.Success -> {
            // The stored calculator input is cleared only after a successful save. After an error
            // it is kept.
            calculateMyMacrosStorage.clear()
            postDisposableCommands(
                ChangeProgressBarVisible(false),
                NavigateToTutorialFragment
            )
        }
        is FetchState.Error -> {
            // A failed macros save still navigates to the tutorial, so the error snackbar does not
            // block sign-up completion.
            postDisposableCommands(
                ChangeProgressBarVisible(false),
                ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause)),
                NavigateToTutorialFragment
            )
        }
    }

    @VisibleForTesting
    internal fun observeIsFreeTrialAvailable(result: FetchState<NetworkFreeTrialResponse>) = when (result) {
        is FetchState.Progress -> Unit
        is FetchState.Success -> {
            // A null isTrialAllowed leaves the stored flag unchanged. A request error, by
            // contrast, forces it to false.
            result.result.data.trial.isTrialAllowed?.let {
                userDataStorage.isFreeTrialAvailable = it
            }
        }
        is FetchState.Error -> {
            userDataStorage.isFreeTrialAvailable = false
        }
    }
}
