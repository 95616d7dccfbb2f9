/*
 * Sign-in screen that sends user input and lifecycle events to SignInViewModel as SignInAction
 * values, and carries out the SignInCommand values it returns through renderCommand. When the view
 * is created it binds the email and password fields to a FormManager, wires the click and editor
 * listeners, and asks the Identity sign-in client for a saved password. If the user picks a saved
 * credential, it fills the login fields and starts sign-in. Validation runs only on request:
 * ValidateForm runs the form manager, whose updates come back as FormUpdated actions, and
 * RenderValidations draws the results. Navigation commands move to other screens or pop back to
 * the introductory screen.
 */
package com.velrodor.feature.signin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.bugfender.sdk.Bugfender
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.velrodor.R
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.requireEditText
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentSignInBinding
import com.velrodor.feature.signin.interaction.SignInAction
import com.velrodor.feature.signin.interaction.SignInCommand
import com.velrodor.feature.signin.model.SignInArgs
import com.velrodor.feature.signin.validation.SignInInput
import com.velrodor.feature.signin.validation.WhitespaceTextWatcher
import com.velrodor.feature.signup.model.SignUpArgs
import com.velrodor.feature.support.model.SupportArgs
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import com.velrodor.firebase.FirebaseEvents

/**
 * The view model owns the sign-in logic and decides navigation, while this class only relays
 * actions, renders commands and logs analytics events.
 */
class SignInFragment : InteractionFragment<FragmentSignInBinding, SignInCommand, SignInAction, SignInViewModel>() {

    override val viewModel: SignInViewModel by viewModel()

    override val useCachedView: Boolean = false

    /**
     * Keyed by SignInInput, and only usable after mapInputs has called init in onViewCreated.
     */
    private val formManager = FormManager<SignInInput>()
    /**
     * Resolved on first access, which is in onViewCreated, and requireArguments throws if the
     * fragment was created without an arguments bundle.
     */
    private val args: SignInArgs by lazy {
        SignInFragmentArgs.fromBundle(requireArguments()).signInArgs
    }
    /**
     * Lazy because requireActivity throws until the fragment is attached.
     */
    private val signInClient: SignInClient by lazy {
        Identity.getSignInClient(requireActivity())
    }
    /**
     * Only password request options are set, so the picker offers saved passwords and not other
     * credential types.
     */
    private val beginSignInRequest: BeginSignInRequest by lazy {
        BeginSignInRequest.builder().setPasswordRequestOptions(
            BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build()
        ).build()
    }
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. Reading the credential throws when the result holds
     * none, for example when the picker is dismissed. That case is only logged, and sign-in is not
     * started.
     */
    private val signInRequestResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result != null) try {
                val signInCredential = signInClient.getSignInCredentialFromIntent(result.data)
                binding.emailLoginInput.setText(signInCredential.id)
                binding.passwordLoginInput.setText(signInCredential.password)
                signIn()
            } catch (e: Exception) {
                Bugfender.f(this::class.java.simpleName, e.message)
            }
        }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSignInBinding {
        return FragmentSignInBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inputs are mapped before any action is posted, so the form manager is initialised before
        // the view model receives OnScreenStarted.
        mapInputs()
        setupListeners()
        setupForgotPassword()
        getGoogleSignInCredential()
        // ANDROID_ID is the per-device Settings.Secure identifier, passed along with the
        // navigation args so the view model receives both in one start action.
        postAction(
            SignInAction.OnScreenStarted(
                args = args,
                androidId = Settings.Secure.getString(
                    requireContext().contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            )
        )
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_SIGN_IN.value, null)
    }

    override fun renderCommand(command: SignInCommand) {
        when (command) {
            is SignInCommand.ShowErrorSnackbar -> errorHandler.makeError(command.error)
            // Only validates here; results return to the view model through the FormUpdated
            // callback set in mapInputs.
            SignInCommand.ValidateForm -> formManager.validate()
            is SignInCommand.RenderValidations -> formManager.renderValidations(
                context = requireContext(),
                validations = command.validations
            )
            is SignInCommand.ChangeProgressBarVisible -> binding.signInProgressView.setVisible(command.isLoading)
            is SignInCommand.NavigateToSignUpFragment -> navigateToSignUpFragment(signUpArgs = command.args)
            SignInCommand.NavigateToSupportFragment -> navigateToSupportFragment()
            is SignInCommand.SubmitEmailInput -> submitEmailInput(email = command.email)
            SignInCommand.PopUpToIntroductoryFragment -> popUpToIntroductoryFragment()
            is SignInCommand.NavigateToWhatsNewCalculateMacrosFragment -> navigateToWhatsNewCalculateMyMacros(args = command.args)
            SignInCommand.NavigateToSelectAppVersionFragment -> navigateToSelectAppVersionFragment()
            SignInCommand.NavigateToMacroTrackerFragment -> navigateToMacroTrackerFragment()
            is SignInCommand.ShowDialog -> {
                // Invalid-credential dialog with an empty title. Its neutral button opens the same
                // lost-password page as setupForgotPassword through an ACTION_VIEW intent.
                showDialog(
                    message = command.message,
                    title = "".toStrRes(),
                    positiveButtonLabel = getString(R.string.sign_in),
                    neutralButtonLabel = getString(R.string.forgot_password),
                    neutralCallback = {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://www.cookbook.example/memberlostpassword/")
                            )
                        )
                    }
                )
                firebaseAnalytics.logEvent(FirebaseEvents.SIGN_IN_SHOW_INVALID_CRED.value, null)
            }
            is SignInCommand.NavigateToWhatsNewCookbookFragment -> navigateToWhatsNewFragment(args = command.args)
        }
    }

    override fun hasBottomNavigation() = false

    /**
     * beginSignIn completes asynchronously. On success, its PendingIntent's sender starts the
     * credential picker through signInRequestResultLauncher. On failure, which includes having no
     * saved password, it only logs, and the user signs in manually.
     */
    private fun getGoogleSignInCredential() {
        signInClient.beginSignIn(beginSignInRequest)
            .addOnSuccessListener { result ->
                try {
                    val intentSenderRequest = IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                    signInRequestResultLauncher.launch(intentSenderRequest)
                } catch (e: Exception) {
                    Bugfender.f(this::class.java.simpleName, e.message)
                }
            }
            .addOnFailureListener { Bugfender.f(this::class.java.simpleName, it.message) }
    }

    /**
     * LinkMovementMethod lets link spans in the text respond to touch. The click listener also
     * opens the lost-password page and records the analytics event after startActivity returns.
     */
    private fun setupForgotPassword() {
        binding.forgotPassword.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener {
                Intent(Intent.ACTION_VIEW).run {
                    data = Uri.parse("https://www.cookbook.example/memberlostpassword/")
                    startActivity(this)
                    firebaseAnalytics.logEvent(FirebaseEvents.SIGN_IN_FORGOT_PASSWORD_SELECTED.value, null)
                }
            }
        }
    }

    /**
     * Fills emailInput with an address chosen by the view model.
     */
    private fun submitEmailInput(email: String) {
        binding.emailInput.setInputText(value = email)
    }

    /**
     * associateWith maps each enum value to its input view. Because the when lists every
     * SignInInput value, a new enum constant must get a branch here. Every form change is
     * forwarded as a FormUpdated action.
     */
    private fun mapInputs() {
        SignInInput.values().associateWith { input ->
            when (input) {
                SignInInput.EMAIL -> binding.emailInput
                SignInInput.PASSWORD -> binding.passwordInput
            }
        }.also { map ->
            formManager.init(map) { postAction(SignInAction.FormUpdated(updates = it)) }
        }
    }

    /**
     * Shared by the sign-in button and the credential picker result, so both hide the keyboard and
     * log the same event before the view model acts.
     */
    private fun signIn() {
        hideSoftKeyboard()
        postAction(SignInAction.OnSignInClicked)
        firebaseAnalytics.logEvent(FirebaseEvents.SIGN_IN_BUTTON_CLICKED.value, null)
    }

    private fun setupListeners() {
        binding.apply {
            signInLogin.setOnClickListener { signIn() }
            // Moving focus to the button, for example by keyboard navigation, closes the soft
            // keyboard.
            signInLogin.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) hideSoftKeyboard() }
            signUp.setOnClickListener {
                postAction(SignInAction.OnSignUpClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.SIGN_IN_SIGN_UP_SELECTED.value, null)
            }
            // The Done key posts the sign-in action directly, without hiding the keyboard or
            // logging. Returning false leaves the event unconsumed, so the default editor action
            // handling still runs.
            passwordInput.requireEditText().setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) postAction(SignInAction.OnSignInClicked)
                false
            }
            emailLoginInput.addTextChangedListener(WhitespaceTextWatcher(emailLoginInput))
            signInHelp.setOnClickListener {
                postAction(SignInAction.OnSignInHelpClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.SIGN_IN_NEED_HELP_SIGNING_IN_SELECTED.value, null)
            }
        }
    }

    /**
     * For example, if the user came from sign-up to sign-in, popBackStack returns true and the
     * existing sign-up screen is shown again instead of being stacked a second time.
     */
    private fun navigateToSignUpFragment(signUpArgs: SignUpArgs) {
        // If signUpFragment exists on the backstack, pop up to it. Else, safe navigate to sign up.
        if (!findNavController().popBackStack(R.id.signUpFragment, false)) {
            findNavController().safeNavigate(SignInFragmentDirections.actionSignInFragmentToSignUpFragment(signUpArgs))
        }
    }

    private fun navigateToSupportFragment() {
        // Support opens with SupportArgs holding null.
        findNavController().safeNavigate(SignInFragmentDirections.actionSignInFragmentToSupportFragment(SupportArgs(null)))
    }

    private fun popUpToIntroductoryFragment() {
        // Non-inclusive pop, so the introductory screen stays on top. If it is not on the back
        // stack, nothing is popped and the false result is ignored.
        findNavController().popBackStack(R.id.introductoryFragment, false)
    }

    private fun navigateToWhatsNewFragment(args: WhatsNewArgs) {
        // NavigateToWhatsNewCookbookFragment commands arrive here and use the action to the
        // what's-new cookbook destination.
        findNavController().safeNavigate(
            directions = SignInFragmentDirections.actionSignInFragmentToWhatsNewCookbookFragment(
                args = args
            )
        )
    }

    private fun navigateToWhatsNewCalculateMyMacros(args: WhatsNewArgs) {
        // NavigateToWhatsNewCalculateMacrosFragment commands arrive here and use the plain
        // what's-new action, whose argument is named whatsNewArgs.
        findNavController().safeNavigate(
            directions = SignInFragmentDirections.actionSignInFragmentToWhatsNewFragment(
                whatsNewArgs = args
            )
        )
    }

    private fun navigateToMacroTrackerFragment() {
        // This action takes no arguments, so the tracker screen gets nothing from sign-in.
        findNavController().safeNavigate(
            directions = SignInFragmentDirections.actionSignInFragmentToMacroTrackerFragment()
        )
    }

    private fun navigateToSelectAppVersionFragment() {
        // Also takes no arguments; the view model decides when this screen is shown instead of the
        // tracker.
        findNavController().safeNavigate(
            directions = SignInFragmentDirections.actionSignInFragmentToSelectAppVersionFragment()
        )
    }
}
