/*
 * Runs the edit-profile screen: email, first-name and last-name inputs, toolbar back and save
 * icons, and a privacy section with privacy policy, terms and delete-account rows. Every user
 * interaction is turned into an UpdateProfileAction through postAction, and replies come back as
 * UpdateProfileCommand values that renderCommand turns into UI changes, navigation or intents. The
 * form manager is the shared state: it is bound to the inputs in setupForm, reports each form
 * change back as FormUpdated, and is cleared in onDestroy.
 */
package com.velrodor.feature.updateprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentUpdateProfileBinding
import com.velrodor.feature.updateprofile.interaction.UpdateProfileAction
import com.velrodor.feature.updateprofile.interaction.UpdateProfileAction.BackClicked
import com.velrodor.feature.updateprofile.interaction.UpdateProfileAction.FormUpdated
import com.velrodor.feature.updateprofile.interaction.UpdateProfileAction.OnDeleteAccountClicked
import com.velrodor.feature.updateprofile.interaction.UpdateProfileAction.OnPrivacyPolicyClicked
import com.velrodor.feature.updateprofile.interaction.UpdateProfileAction.OnTermsConditionsClicked
import com.velrodor.feature.updateprofile.interaction.UpdateProfileAction.SaveClicked
import com.velrodor.feature.updateprofile.interaction.UpdateProfileCommand
import com.velrodor.feature.updateprofile.interaction.UpdateProfileCommand.ChangeProgressBarVisibility
import com.velrodor.feature.updateprofile.interaction.UpdateProfileCommand.LaunchIntent
import com.velrodor.feature.updateprofile.interaction.UpdateProfileCommand.NavigateToAccountDeletionFeedback
import com.velrodor.feature.updateprofile.interaction.UpdateProfileCommand.NavigateUp
import com.velrodor.feature.updateprofile.interaction.UpdateProfileCommand.PopulateInputs
import com.velrodor.feature.updateprofile.interaction.UpdateProfileCommand.RenderValidations
import com.velrodor.feature.updateprofile.interaction.UpdateProfileCommand.ShowErrorSnackbar
import com.velrodor.feature.updateprofile.interaction.UpdateProfileCommand.ValidateForm
import com.velrodor.feature.updateprofile.validation.UpdateProfileFormManager
import com.velrodor.firebase.FirebaseEvents

class UpdateProfileFragment :
    InteractionFragment<FragmentUpdateProfileBinding, UpdateProfileCommand, UpdateProfileAction, UpdateProfileViewModel>() {

    private var userLevel: String? = null
    override val viewModel by viewModel<UpdateProfileViewModel>()
    /**
     * Owns the three input views once init is called; every form-related command is delegated to
     * it.
     */
    private val formManger: UpdateProfileFormManager = UpdateProfileFormManager()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) =
        FragmentUpdateProfileBinding.inflate(inflater, container, attachToParent)

    /**
     * Posts OnScreenStarted first, then builds the toolbar, form and privacy rows and attaches
     * their listeners, and finally logs the profile-view event.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        userLevel = getString(viewModel.userLevel.planName)
        postAction(UpdateProfileAction.OnScreenStarted)
        setupToolbar()
        setupForm()
        setupPrivacySection()
        setupListeners()

        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_EDIT_PROFILE.value, null)
    }

    override fun renderCommand(command: UpdateProfileCommand) {
        when (command) {
            // navigation
            NavigateUp -> findNavController().navigateUp()
            // Validation runs inside the form manager against the bound inputs, so it needs
            // setupForm to have run.
            ValidateForm -> formManger.validate()

            is PopulateInputs -> {
                // Fills the inputs with the email, first name and last name carried by the
                // command.
                formManger.populateInput(command.email, command.firstName, command.lastName)
            }

            is RenderValidations -> {
                // requireContext throws if the fragment is no longer attached, so validations
                // arrive only while the screen is shown.
                formManger.renderValidations(requireContext(), command.validations)
            }

            is ShowErrorSnackbar -> {
                errorHandler.makeError(command.message)
            }

            is ChangeProgressBarVisibility -> {
                binding.progressView.setVisible(command.isVisible)
            }

            is LaunchIntent -> {
                startActivity(command.intent)
            }

            NavigateToAccountDeletionFeedback -> navigateToAccountDeletionFeedbackFragment()
        }
    }

    private fun setupForm() {
        // Each form-state change is posted as FormUpdated, so the view model always has the latest
        // input values without reading the views.
        formManger.init(binding.email, binding.firstName, binding.lastName) { formState ->
            postAction(FormUpdated(formState))
        }
        // An input action posts the same SaveClicked as the toolbar save icon, so both paths share
        // one save flow.
        formManger.setupInputsAction { postAction(SaveClicked) }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            // The keyboard is hidden before posting BackClicked, so it does not stay open if
            // NavigateUp follows.
            onLeftIconClick = {
                hideSoftKeyboard()
                postAction(BackClicked)

                firebaseAnalytics.logEvent(FirebaseEvents.EDIT_PROFILE_BACK_SELECTED.value, null)
            }

            // Hides the keyboard before posting SaveClicked, then logs the save event.
            onRightIconClick = {
                hideSoftKeyboard()
                postAction(SaveClicked)

                firebaseAnalytics.logEvent(FirebaseEvents.EDIT_PROFILE_SAVE_SELECTED.value, null)
            }
        }
    }

    /**
     * All three rows use the same row layout: the start icon is hidden, the two external links get
     * a share icon, and delete account gets an arrow and orange title text.
     */
    private fun setupPrivacySection() {
        binding.sectionHeader.setText(getString(R.string.privacy))

        binding.privacyPolicy.title.setText(getString(R.string.privacy_policy))
        binding.privacyPolicy.endIcon.setImageResource(R.drawable.ic_share)
        binding.privacyPolicy.startIcon.isVisible = false

        binding.termsConditions.title.setText(getString(R.string.account_terms))
        binding.termsConditions.endIcon.setImageResource(R.drawable.ic_share)
        binding.termsConditions.startIcon.isVisible = false

        binding.deleteAccount.title.apply {
            setText(getString(R.string.delete_account))
            setTextColor(requireContext().getColor(R.color.deep_orange_a400))
        }
        binding.deleteAccount.endIcon.setImageResource(R.drawable.ic_arrow_end)
        binding.deleteAccount.startIcon.isVisible = false
    }

    /**
     * Rows only post actions; what a click does comes back as a LaunchIntent or
     * NavigateToAccountDeletionFeedback command.
     */
    private fun setupListeners() {
        binding.privacyPolicy.rootLayout.setOnClickListener {
            postAction(OnPrivacyPolicyClicked)
        }
        binding.termsConditions.rootLayout.setOnClickListener {
            postAction(OnTermsConditionsClicked)
        }
        binding.deleteAccount.rootLayout.setOnClickListener {
            postAction(OnDeleteAccountClicked)
        }
    }

    override fun hasBottomNavigation() = false

    /**
     * Uses the argument-less action defined in UpdateProfileFragmentDirections.
     */
    private fun navigateToAccountDeletionFeedbackFragment() {
        findNavController().safeNavigate(
            UpdateProfileFragmentDirections.actionUpdateProfileFragmentToAccountDeletionFeedbackFragment()
        )
    }

    /**
     * The form manager is cleared before the base class tears down, so it holds no input bindings
     * past this point.
     */
    override fun onDestroy() {
        formManger.clear()
        super.onDestroy()
    }
}
