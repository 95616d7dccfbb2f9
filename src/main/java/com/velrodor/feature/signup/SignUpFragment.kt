/*
 * Runs the sign-up screen by turning user input into actions for the view model and carrying out
 * the commands it sends back. On view creation it posts the start action with the navigation args.
 * It then wires the four input views into a form manager whose updates become FormUpdated actions,
 * and builds a description ending in a tappable sign-in link. The sign-up button, the Done key on
 * the repeat-password field and that link all post actions rather than acting directly.
 * Navigation, validation display, progress visibility, errors and the confirmation dialog happen
 * only in response to commands.
 */
package com.velrodor.feature.signup

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getFont
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.requireEditText
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.spanny.ClickableSpan
import com.velrodor.base.util.CustomTypefaceSpan
import com.velrodor.databinding.FragmentSignUpBinding
import com.velrodor.feature.signin.model.SignInArgs
import com.velrodor.feature.signup.interaction.SignUpAction
import com.velrodor.feature.signup.interaction.SignUpCommand
import com.velrodor.feature.signup.validation.SignUpInput
import com.velrodor.feature.signup.validation.SingUpFormManager
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import com.velrodor.firebase.FirebaseEvents

class SignUpFragment :
	InteractionFragment<FragmentSignUpBinding, SignUpCommand, SignUpAction, SignUpViewModel>() {
	override val viewModel: SignUpViewModel by viewModel()
	override var useCachedView = false
	override fun hasBottomNavigation() = false

	private val formManager = SingUpFormManager()

	/**
	 * Read lazily, on first use in onViewCreated; requireArguments throws if the fragment was
	 * started without a bundle.
	 */
	private val args by lazy {
		SignUpFragmentArgs.fromBundle(requireArguments()).signUpArgs
	}

	override fun inflateBinding(
		inflater: LayoutInflater,
		parent: ViewGroup?,
		attachToParent: Boolean,
	) = FragmentSignUpBinding.inflate(inflater, parent, attachToParent)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		postAction(SignUpAction.OnScreenStarted(args))
		setupForm()
		setupListeners()
		setupDescription()
		firebaseAnalytics.logEvent(FirebaseEvents.VIEW_SIGN_UP.value, null)
	}

	override fun renderCommand(command: SignUpCommand) {
		when (command) {
			is SignUpCommand.NavigateToSignInFragment -> navigateToSignInFragment(command.args)
			is SignUpCommand.NavigateToWhatsNewFragment -> navigateToWhatsNewFragment(command.args)
			is SignUpCommand.NavigateToMacroTracker -> navigateToMacroTracker(command.args)
			is SignUpCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)
			is SignUpCommand.RenderValidations -> formManager.renderValidations(
				requireContext(),
				command.validations
			)
			is SignUpCommand.ChangeProgressBarVisible ->
				binding.progressView.setVisible(command.isVisible)
			// The form manager validates the inputs it was given in setupForm, so this command
			// only works after the view is created.
			SignUpCommand.ValidateForm -> formManager.validate()
			SignUpCommand.NavigateToTutorialFragment -> navigateToTutorialFragment()
			is SignUpCommand.ShowInfoDialog -> showInfoDialog(
				command.title,
				command.positiveButtonLabel,
				command.neutralButtonLabel
			)
		}
	}

	private fun showInfoDialog(
		title: RString,
		positiveButtonLabel: Int,
		neutralButtonLabel: Int
	) {
		// Only the positive button posts an action (OnConfirmSignIn); the neutral button is given
		// a label but no callback here.
		showDialog(
			title = title,
			positiveButtonLabel = positiveButtonLabel,
			positiveCallback = {
				postAction(SignUpAction.OnConfirmSignIn)
			},
			neutralButtonLabel = neutralButtonLabel
		)
	}

	private fun setupForm() {
		formManager.init(
			SignUpInput.values().associateWith {
				when (it) {
					SignUpInput.EMAIL -> binding.emailInput
					SignUpInput.FIRST_NAME -> binding.firstNameInput
					SignUpInput.PASSWORD -> binding.passwordInput
					SignUpInput.REPEAT_PASSWORD -> binding.repeatPasswordInput
				}
			}
		) { formUpdate: FormUpdate<SignUpInput> ->
			postAction(SignUpAction.FormUpdated(formUpdate))
		}
	}

	private fun setupListeners() {
		with(binding.signUp) {
			setOnClickListener {
				postAction(SignUpAction.OnSignUpClicked)
				firebaseAnalytics.logEvent(FirebaseEvents.SIGN_UP_SIGN_UP_SELECTED.value, null)
			}
			// If focus moves onto the button, for example by stepping past the last field, the
			// keyboard is hidden.
			setOnFocusChangeListener { view, hasFocus ->
				if (hasFocus) {
					this.hideSoftKeyboard()
				}
			}
		}

		// Done on the last field submits the same way a tap on the sign-up button does, but it
		// logs no analytics event.
		binding.repeatPasswordInput.requireEditText().setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				postAction(SignUpAction.OnSignUpClicked)
			}
			// Returning false marks the editor action as not consumed, so the default IME handling
			// still runs after the action is posted.
			false
		}
	}

	private fun setupDescription() {
		with(binding.signUpDescription) {
			// Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan
			// below.
			movementMethod = LinkMovementMethod.getInstance()

			text = buildSpannedString {
				append(
					getString(R.string.sing_up_screen_description)
				)
				// Keeps the description and the link from running together.
				append(" ")
				// All four spans apply only to the tap_to_sign_in text appended inside this block,
				// so only that text is clickable and styled.
				inSpans(
					ClickableSpan {
						postAction(SignUpAction.OnSignInClicked)
						firebaseAnalytics.logEvent(FirebaseEvents.SIGN_UP_TAP_TO_SIGN_IN_SELECTED.value, null)
					},
					ForegroundColorSpan(getColor(R.color.colorPrimary)),
					UnderlineSpan(),
					CustomTypefaceSpan(getFont(R.font.open_sans_semi_bold))
				) {
					append(getString(R.string.tap_to_sign_in))
				}
			}
		}
	}

	private fun navigateToSignInFragment(signInArgs: SignInArgs) {
		// popBackStack returns false when signInFragment is not on the back stack; only then is a
		// new sign-in screen pushed with signInArgs. If an existing sign-in screen is popped back
		// to, signInArgs is not passed.
		if (!findNavController().popBackStack(R.id.signInFragment, false)) {
			findNavController().safeNavigate(
				SignUpFragmentDirections.actionSignUpFragmentToSignInFragment(
					signInArgs
				)
			)
		}
	}

	private fun navigateToTutorialFragment() {
		findNavController().safeNavigate(
			SignUpFragmentDirections.actionSignUpFragmentToTutorialFragment()
		)
	}

	private fun navigateToWhatsNewFragment(whatsNewArgs: WhatsNewArgs) {
		findNavController().safeNavigate(
			SignUpFragmentDirections.actionSignUpFragmentToWhatsNewCookbookFragment(
				whatsNewArgs
			)
		)
	}

	private fun navigateToMacroTracker(whatsNewArgs: WhatsNewArgs) {
		findNavController().safeNavigate(
			SignUpFragmentDirections.actionSignUpFragmentToWhatsNewFragment(
				whatsNewArgs
			)
		)
	}

	override fun onDestroyView() {
		// Set before teardown so the soft keyboard is requested hidden when the window next takes
		// focus.
		activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
		super.onDestroyView()
	}
}
