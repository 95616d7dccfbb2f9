/*
 * Runs a support contact form. It pre-fills name and email from stored user data, registers the
 * four inputs with a FormManager, and turns clicks and form changes into SupportAction objects
 * sent through postAction. The view model answers with SupportCommand values, and renderCommand
 * applies them to the UI: validation, the screenshot list, progress, errors, navigation, and a
 * formatted message that goes back as another action. A screenshot goes from an optional
 * permission request to the photo picker, then through getAsFile and Compressor, and reaches the
 * view model as ImageWasCompressed.
 */
package com.velrodor.feature.support

import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.requireEditText
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.form.FormManager
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.screenshot.ScreenshotDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.getAsFile
import com.velrodor.base.util.permission.galleryAndCameraPermissions
import com.velrodor.databinding.FragmentSupportBinding
import com.velrodor.feature.support.interaction.SupportAction
import com.velrodor.feature.support.interaction.SupportCommand
import com.velrodor.feature.support.validator.SupportInput
import com.velrodor.firebase.FirebaseEvents
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import java.io.File
import kotlinx.coroutines.launch
import org.kodein.di.instance

class SupportFragment : InteractionFragment<FragmentSupportBinding, SupportCommand, SupportAction, SupportViewModel>() {

    /**
     * Set in onFirstLaunch, so reading it before that call throws for an uninitialized lateinit
     * property.
     */
    private lateinit var userLevel: String
    override val viewModel: SupportViewModel by viewModel()

    private val formManager = FormManager<SupportInput>()

    private val delegatesAdapter: DelegatesAdapter by instance()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The picker opens only when every requested permission was granted,
     * so one denial means nothing happens.
     */
    private val permReqLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.entries.all { it.value }) {
                openImagePicker()
            }
        }

    /**
     * The uri is null when the user closes the picker. A null result from getAsFile also skips
     * compression.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { uri.getAsFile(requireContext())?.let { file -> compressImage(file) } }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSupportBinding = FragmentSupportBinding.inflate(inflater, parent, attachToParent)

    override fun hasBottomNavigation(): Boolean = false

    /**
     * userLevel is read first. The form, list and listeners are wired before the view analytics
     * event is logged.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        userLevel = getString(userDataStorage.subscriptionPlan.planName)
        initToolbar()
        setupForms()
        setupRecyclerView()
        setupListeners()
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_SUPPORT_CONTACT_FORM.value, null)
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        // Each call builds a new mediator and subscribes it again to the current screenshot
        // delegate events.
        setupDelegateEvents()
    }

    override fun renderCommand(command: SupportCommand) {
        when (command) {
            SupportCommand.NavigateUp -> findNavController().navigateUp()
            SupportCommand.ValidateForm -> formManager.validate()
            is SupportCommand.RenderValidations -> formManager.renderValidations(requireContext(), command.validations)
            is SupportCommand.RenderDelegates -> {
                delegatesAdapter.submitList(command.delegates)
                // The header shows the current count against the limit, so with 2 of 5 screenshots
                // both numbers are passed as strings to R.string.screenshots.
                val header: String = getString(R.string.screenshots, command.screenshotsSize.toString(), command.screenshotsMaxSize.toString())
                setupScreenshotsHeader(header)
            }
            SupportCommand.OpenImagePicker -> openImageSelectorOrAksForPermissions()
            is SupportCommand.ChangeProgressBarVisibility -> binding.progressView.setVisible(command.isVisible)
            is SupportCommand.RenderErrorHandler -> errorHandler.makeError(command.message)
            SupportCommand.NavigateToSupportConfirmationFragment -> navigateToSupportConfirmationFragment()
            SupportCommand.HideKeyboard -> hideSoftKeyboard()
            is SupportCommand.FormatMessageDetails -> {
                // Completes a round trip: the view model supplies the raw parts, the fragment
                // formats them with the resource string, and the result goes back as
                // OnMessageFormatted.
                val details = getString(
                    R.string.issue_details_message,
                    command.details,
                    command.errorCode,
                    command.url,
                    command.message
                )
                postAction(SupportAction.OnMessageFormatted(details))
            }
        }
    }

    private fun compressImage(image: File) {
        // Compression runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            val compressedImageFile = Compressor.compress(requireContext(), image) {
                // With inJustDecodeBounds set, decodeFile reads only the image size and allocates
                // no pixels. The resolution constraint therefore keeps the original size, for
                // example 4000x3000 stays 4000x3000, and only quality is reduced to 50.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(File(image.path).absolutePath, options)
                resolution(options.outWidth, options.outHeight)
                quality(50)
            }
            postAction(SupportAction.ImageWasCompressed(compressedImageFile))
        }
    }

    private fun openImagePicker() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun openImageSelectorOrAksForPermissions() {
        // On Android 13 and later the photo picker needs no runtime permission, so the check is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openImagePicker()
        } else if (hasPermissions(galleryAndCameraPermissions.toTypedArray())) {
            openImagePicker()
        } else {
            permReqLauncher.launch(galleryAndCameraPermissions.toTypedArray())
        }
    }

    private fun navigateToSupportConfirmationFragment() {
        findNavController().safeNavigate(SupportFragmentDirections.actionSupportFragmentToSupportConfirmationFragment())
    }

    private fun setupListeners() {
        binding.bottomButton.setOnClickListener {
            postAction(SupportAction.OnSendContactFormButtonClicked)
            // Logs the subject text as it stands at the moment of the click, whether or not
            // validation later passes.
            firebaseAnalytics.logEvent(FirebaseEvents.SUPPORT_CONTACT_FORM_SENT.value, bundleOf("subject" to binding.subjectInput.requireEditText().text))
        }
    }

    private fun setupScreenshotsHeader(text: String) = with(binding) {
        screenshots.setText(text)
    }

    private fun setupDelegateEvents() {
        val mediatorEvents = SingleLiveEvent<DelegateEvent>()
        // Keeps only event delegates whose eventType is ScreenshotDelegateEvent. Each one's events
        // are forwarded into the single mediator, so one observer handles every screenshot item.
        delegatesAdapter.delegates.filterIsInstance<EventAdapterDelegate<*, *, *>>().filter { it.eventType == ScreenshotDelegateEvent::class }
            .forEach { delegate -> mediatorEvents.addSource(delegate.events) { mediatorEvents.value = it } }
        mediatorEvents.observe(lifecycle) {
            when (it) {
                is ScreenshotDelegateEvent.OnItemClicked -> {
                    postAction(SupportAction.OnScreenshotClicked(it.item))
                    firebaseAnalytics.logEvent(FirebaseEvents.SUPPORT_CONTACT_FORM_SELECT_SCREENSHOTS.value, null)
                }
                is ScreenshotDelegateEvent.OnRemoveIconClicked -> postAction(SupportAction.OnScreenshotRemoveIconClicked(it.item))
            }
        }
    }

    private fun setupRecyclerView() = with(binding) {
        recyclerView.adapter = delegatesAdapter
    }

    private fun setupForms() = with(binding) {
        // Builds the name from firstName plus lastName and trims it, so "Ann" with a null lastName
        // gives "Ann" rather than "Ann ". When firstName is null it falls back to fullName, and to
        // an empty string if that is also null.
        nameInput.requireEditText().setText(
            userDataStorage.firstName
                ?.let { fullName -> (fullName + " " + (userDataStorage.lastName ?: "")).trim() }
                ?: (userDataStorage.fullName ?: "")
        )
        emailInput.requireEditText().setText(userDataStorage.email)

        // Maps every SupportInput value to its input view. The exhaustive when forces a mapping
        // for any new enum value. The callback forwards whether the form changed.
        formManager.init(
            SupportInput.values().map {
                it to when (it) {
                    SupportInput.NAME -> nameInput
                    SupportInput.EMAIL -> emailInput
                    SupportInput.SUBJECT -> subjectInput
                    SupportInput.DETAILS -> detailsInput
                }
            }.toMap()
        ) { isChanged -> postAction(SupportAction.FormUpdated(isChanged)) }
    }

    private fun initToolbar() = with(binding) {
        // The back icon only posts an action. Navigation happens later, when the view model sends
        // NavigateUp.
        toolbar.onLeftIconClick = {
            postAction(SupportAction.OnLeftToolbarIconClicked)
            firebaseAnalytics.logEvent(FirebaseEvents.SUPPORT_CONTACT_FORM_BACK_SELECTED.value, null)
        }
    }
}
