/*
 * Shows the progress of a PDF being generated and lets the user save it, acting as a thin view
 * layer between the screen and DownloadPdfViewModel. User input and system results travel to the
 * view model as DownloadPdfAction values through postAction, and the view model answers with
 * DownloadPdfCommand values that renderCommand turns into UI changes, navigation or launched
 * requests. A typical run: OnScreenStarted carries args, the view model sends SetGenerated, a
 * download click may lead to RequestPermission and then PermissionGranted, and PickLocation opens
 * a folder picker whose result returns as UriReceived together with args.
 */
package com.velrodor.feature.downloadpdf

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.permission.PermissionsHelper
import com.velrodor.databinding.FragmentDownloadPdfBinding
import com.velrodor.feature.downloadpdf.interaction.DownloadPdfAction
import com.velrodor.feature.downloadpdf.interaction.DownloadPdfCommand
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs

internal class DownloadPdfFragment : InteractionFragment<FragmentDownloadPdfBinding, DownloadPdfCommand, DownloadPdfAction, DownloadPdfViewModel>() {

    override val viewModel: DownloadPdfViewModel by viewModel()

    private val permissionHelper: PermissionsHelper = PermissionsHelper(
        this,
        listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        onGranted = {
            postAction(DownloadPdfAction.PermissionGranted)
        }
    )

    private val permissions: List<String> = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Lazy because requireArguments throws until the fragment has arguments; the first read
     * happens in onFirstLaunch or in the picker callback.
     */
    private val args: DownloadPdfArgs by lazy { DownloadPdfFragmentArgs.fromBundle(requireArguments()).downloadPdfArgs }

    /**
     * Both launchers are registered while properties are initialised, since AndroidX only accepts
     * registerForActivityResult before the fragment reaches the CREATED state.
     */
    private val openDocumentTree: ActivityResultLauncher<Uri?> = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { directoryUri ->
        if (directoryUri != null) {
            postAction(DownloadPdfAction.UriReceived(directoryUri, args))
        }
    }

    private val permReqLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            { result ->
                var allAreGranted = true
                // Any false value makes the result false, and it stays false after that. An empty
                // result map leaves it true.
                for (b in result.values) allAreGranted = allAreGranted && b

                if (allAreGranted) {
                    postAction(DownloadPdfAction.PermissionGranted)
                }
            }
        )

    override fun hasBottomNavigation(): Boolean = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentDownloadPdfBinding = FragmentDownloadPdfBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        postAction(DownloadPdfAction.OnScreenStarted(args))
    }

    override fun renderCommand(command: DownloadPdfCommand) {
        when (command) {
            DownloadPdfCommand.NavigateBack -> findNavController().navigateUp()
            is DownloadPdfCommand.SetGenerated -> setGenerated(generated = command.generated)
            is DownloadPdfCommand.SetLoadingButton -> binding.downloadButton.isLoading = command.loading
            DownloadPdfCommand.RequestPermission -> {
                // If the permission is already held, the system dialog is skipped and
                // PermissionGranted is posted at once. The return statement leaves renderCommand
                // so the launcher below is not called.
                if (permissionHelper.arePermissionGranted()) {
                    postAction(DownloadPdfAction.PermissionGranted)
                    return
                }
                permReqLauncher.launch(permissions.toTypedArray())
            }
            is DownloadPdfCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is DownloadPdfCommand.PickLocation -> openDocumentTree.launch(null)
        }
    }

    private fun setGenerated(generated: Boolean) {
        with(binding) {
            // INVISIBLE keeps the icon's layout space, so nearby views do not shift when
            // generation finishes.
            pdfIcon.visibility = if (generated) View.VISIBLE else View.INVISIBLE
            generatedText.isVisible = generated
            progress.isVisible = !generated
            generatingText.isGone = generated

            // The button shows its loading state for as long as generation is still running, so
            // SetGenerated(false) also overrides an earlier SetLoadingButton.
            binding.downloadButton.isLoading = !generated
        }
    }

    private fun setupListeners() {
        binding.downloadButton.setOnClickListener { postAction(DownloadPdfAction.DownloadClicked) }
        binding.toolbar.onLeftIconClick = { postAction(DownloadPdfAction.BackClicked) }
    }
}
