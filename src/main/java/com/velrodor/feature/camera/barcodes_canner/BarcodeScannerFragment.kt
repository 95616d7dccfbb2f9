/*
 * Hosts a camera screen that scans either retail barcodes or QR codes, depending on the type in
 * its navigation arguments. Scanning is delegated to a CameraManager fed by a BarcodeAnalyzer.
 * Each detected code, button tap and dialog choice is posted to the view model as an action. The
 * view model answers with commands, which renderCommand turns into camera start/stop, dialogs,
 * navigation or fragment results. Camera permission is checked on every view creation, and the
 * camera only starts once it is granted.
 */
package com.velrodor.feature.camera.barcodes_canner

import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.extension.setFocusAndShowKeyboard
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.permission.PermissionsHelper
import com.velrodor.base.util.showInputDialog
import com.velrodor.databinding.FragmentBarcodeScannerBinding
import com.velrodor.feature.camera.barcodes_canner.analyzer.BarcodeAnalyzer
import com.velrodor.feature.camera.barcodes_canner.interaction.BarcodeScannerAction
import com.velrodor.feature.camera.barcodes_canner.interaction.BarcodeScannerCommand
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerPromotionResponse
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerType
import com.velrodor.feature.camera.base.camerax.CameraManager
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch

class BarcodeScannerFragment :
    InteractionFragment<FragmentBarcodeScannerBinding, BarcodeScannerCommand, BarcodeScannerAction, BarcodeScannerViewModel>() {
        companion object {
            /**
             * Inside the companion object, this refers to the companion itself, so every key is
             * prefixed with the companion class's simple name. Screens reading these results must
             * use these same constants rather than rebuilding the strings.
             */
            val ARGS_KEY = this::class.java.simpleName + "ArgsKey"
            val RESULT_KEY = this::class.java.simpleName + "ResultKey"
            val RESULT_QR_KEY = this::class.java.simpleName + "ResultQRKey"
            val RESULT_CREATE_FOOD_KEY = this::class.java.simpleName + "CreateFoodKey"

        }
    override val viewModel: BarcodeScannerViewModel by viewModel()
    override val useCachedView: Boolean = false
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentBarcodeScannerBinding.inflate(inflater, parent, attachToParent)

    /**
     * Stays null until setupCameraManager runs, so any cameraManager?. call made earlier is a
     * silent no-op.
     */
    private var cameraManager: CameraManager? = null
    private val requiredPermissions: List<String> = listOf(android.Manifest.permission.CAMERA)
    /**
     * The lambda starts the camera through cameraManager. It therefore relies on
     * setupCameraManager having run before the helper invokes it.
     */
    private val permissionHelper = PermissionsHelper(this, requiredPermissions) {
        cameraManager?.startCamera()
    }
    /**
     * Lazy, so arguments are read on first use. requireArguments throws if the fragment was opened
     * without a bundle.
     */
    private val args: BarcodeScannerArgs by lazy {
        BarcodeScannerFragmentArgs.fromBundle(requireArguments()).barcodeScannerArgs
    }

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)

        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_BARCODE_SCANNER.value, null)
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. It logs the back press before navigating up, replacing the default back
        // handling while registered.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                firebaseAnalytics.logEvent(FirebaseEvents.BARCODE_SCANNER_BACK_SELECTED.value, null)
                findNavController().navigateUp()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the view model gets the args first, and the camera manager must exist
        // before the permission branch below tries to start the camera. If permission is missing,
        // the request's result is handled in permReqLauncher.
        postAction(BarcodeScannerAction.OnScreenStarted(args))
        setupUi()
        setupStatusBar()
        setupListeners()
        setupCameraManager()
        observeUiChanges()
        if (permissionHelper.arePermissionGranted()) {
            cameraManager?.startCamera()
        } else {
            permReqLauncher.launch(requiredPermissions.toTypedArray())
        }
    }

    /**
     * Maps each view model command to its UI effect. Commands not listed fall through to the else
     * branch and are ignored.
     */
    override fun renderCommand(command: BarcodeScannerCommand) {
        when (command) {
            // Starting the analyzer only begins frame analysis; the camera preview itself is
            // started separately by startCamera.
            BarcodeScannerCommand.StartCameraXAnalyser -> {
                cameraManager?.startAnalyzer()
                firebaseAnalytics.logEvent(FirebaseEvents.BARCODE_SCANNER_SCAN_SELECTED.value, null)
            }

            BarcodeScannerCommand.StopCameraXAnalyser -> cameraManager?.stopAnalyzer()
            is BarcodeScannerCommand.NavigateToRecipeDetailsFragment -> navigateToRecipeDetailsFragment(command.args)
            is BarcodeScannerCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is BarcodeScannerCommand.LaunchIntent -> startActivity(command.intent)
            BarcodeScannerCommand.NavigateUp -> findNavController().navigateUp()
            BarcodeScannerCommand.ShowDialogAboutProductNotFound -> showDialogAboutProductNotFound()
            is BarcodeScannerCommand.NavigateToSearchMealsFragment -> navigateToSearchMealsFragment(command.args)
            is BarcodeScannerCommand.SaveFragmentResult -> saveFragmentResult(command.args, command.barcode)
            BarcodeScannerCommand.OpenBarcodeDialogInput -> openBarcodeDialogInput()
            is BarcodeScannerCommand.OpenQrCodeDialogInput -> {
                openQrCodeDialogInput(command.question, command.questionUuid)
            }
            else -> Unit
        }
    }

    override fun hasBottomNavigation(): Boolean = false

    private fun setupUi() {
        // Initial visibility only: barcode mode always shows the help button. In QR mode it is
        // later driven by uiState in observeUiChanges.
        binding.havingATroubleScanning.isVisible = when(args.type) {
            BarcodeScannerType.BARCODE -> true
            BarcodeScannerType.QR_CODE -> false
        }
    }

    private fun setupStatusBar() {
        // O_MR1 is API 27. On API 27 and below, the window is allowed to draw under the status
        // bar, and the close and flash icons are pushed down by margin_15 so they stay clear of
        // it. Newer versions hide the status bar instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            binding.closeIcon.updateMargin(top = getDimenPixel(R.dimen.margin_15))
            binding.flashIcon.updateMargin(top = getDimenPixel(R.dimen.margin_15))
        } else {
            hideStatusBar()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Uses the same version split as setupStatusBar, so the branch that undoes the window
        // change always matches the one that made it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            showStatusBar()
        }
    }

    private fun observeUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // restarted from the latest state on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    setupProgressView(binding.progressView, uiState.progressViewIsVisible)
                    binding.havingATroubleScanning.isVisible = when(args.type) {
                        BarcodeScannerType.BARCODE -> true
                        BarcodeScannerType.QR_CODE -> uiState.showHavingTroubleScanningButton
                    }
                }
            }
        }
    }

    private fun saveFragmentResult(response: BarcodeScannerPromotionResponse?, barcode: String?) {
        // Only one result is sent, checked in this order. A QR scan with a promotion response goes
        // to RESULT_QR_KEY. Otherwise any non-null barcode goes to RESULT_CREATE_FOOD_KEY.
        // Otherwise an empty bundle goes to RESULT_KEY. For example, a BARCODE-type scan with a
        // response and barcode "123" still takes the create-food branch.
        if (args.type == BarcodeScannerType.QR_CODE && response != null) {
            firebaseAnalytics.logEvent(FirebaseEvents.BARCODE_SCANNER_COOKBOOK_SCAN.value, null)
            setFragmentResult(RESULT_QR_KEY, bundleOf(ARGS_KEY to response))
        } else if (barcode != null) {
            firebaseAnalytics.logEvent(FirebaseEvents.BARCODE_SCANNER_CUSTOM_FOOD.value, null)
            setFragmentResult(RESULT_CREATE_FOOD_KEY, bundleOf(ARGS_KEY to barcode))
        } else {
            setFragmentResult(RESULT_KEY, bundleOf())
        }
    }

    private fun showDialogAboutProductNotFound() {
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme).apply {
            setTitle(R.string.not_found_product_title)
            setMessage(R.string.not_found_product_message)
            // Every button here closes the alert dialog and triggers the dismiss listener. So the
            // dismissed action is posted right after either button's own action, as well as on a
            // plain dismissal.
            setPositiveButton(R.string.not_found_product_positive_button_title) { _, _ ->
                postAction(BarcodeScannerAction.OnSearchButtonClicked)
            }
            setNegativeButton(R.string.not_found_product_negative_button_title) { _, _ ->
                postAction(BarcodeScannerAction.OnDialogCreateCustomFoodClicked)
            }
            setOnDismissListener { postAction(BarcodeScannerAction.OnDialogAboutProductNotFoundDismissed) }
        }.show().apply {
            // Background blur behind dialogs exists only from API 31 (S).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                window?.let { window ->
                    window.attributes?.run {
                        setBlurBehindRadius(50)
                        // This assigns the flags field outright rather than adding to it, so the
                        // layout params end up with FLAG_BLUR_BEHIND as their only flag.
                        flags = WindowManager.LayoutParams.FLAG_BLUR_BEHIND
                    }
                    // Reassigning the attributes pushes the modified layout params back to the
                    // window; editing the returned object alone does not apply them.
                    window.attributes = window.attributes
                }
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            flashIcon.setOnClickListener {
                // The view's selected state holds the flash state: it is flipped first, and the
                // new value is passed to the camera.
                it.isSelected = !it.isSelected
                cameraManager?.enableFlash(it.isSelected)
            }
            closeIcon.setOnClickListener { postAction(BarcodeScannerAction.OnCloseIconClicked) }
            havingATroubleScanning.setOnClickListener { postAction(BarcodeScannerAction.OnHavingTroubleScanningClick) }
        }
    }

    private fun setupCameraManager() {
        // The overlay is drawn on a hardware layer, as it is redrawn as codes are detected.
        binding.graphicOverlay.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val options = BarcodeScannerOptions.Builder().apply {
            // Barcode mode limits detection to UPC-A, UPC-E and EAN-13. QR mode accepts QR codes
            // only.
            when (args.type) {
                BarcodeScannerType.BARCODE -> {
                    setBarcodeFormats(Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E, Barcode.FORMAT_EAN_13)
                }
                BarcodeScannerType.QR_CODE -> {
                    setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                }
            }
        }.build()
        cameraManager = CameraManager(
            context = requireContext(),
            previewView = binding.previewView,
            lifecycleOwner = this@BarcodeScannerFragment,
            graphicOverlay = binding.graphicOverlay,
            barcodeAnalyser = BarcodeAnalyzer(binding.graphicOverlay, options, args.type).apply {
                onBarcodeFound = {
                    postAction(BarcodeScannerAction.OnBarcodeFound(it))
                }
            }
        ).apply {
            // The flash button is shown only when the initialization callback reports true.
            setOnCameraInitialized {
                binding.flashIcon.isVisible = it
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val permReqLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
        if (!isGranted.all { p -> p.value }) {
            MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme).apply {
                // The denial dialog cannot be cancelled, so the user must pick Settings or Cancel,
                // and one of those two actions is always posted.
                setCancelable(false)
                setMessage(R.string.permissions_not_granted_by_the_user)
                setPositiveButton(R.string.settings) { d, _ ->
                    d.dismiss()
                    postAction(BarcodeScannerAction.OnSettingsButtonClicked)
                }
                setNegativeButton(R.string.cancel) { d, _ ->
                    d.dismiss()
                    postAction(BarcodeScannerAction.OnCancelButtonClicked)
                }
            }.show()
        } else {
            cameraManager?.startCamera()
        }
    }

    private fun openBarcodeDialogInput() {
        val dialogView = EditText(requireContext()).apply {
            hint = this@BarcodeScannerFragment.getString(R.string.barcode_dialog_input_req)
            // Numeric, single-line input. The entered text is handed to the view model as the
            // barcode.
            inputType = InputType.TYPE_CLASS_NUMBER
            maxLines = 1
        }
        requireContext().showInputDialog(
            view = dialogView,
            title = getString(R.string.enter_product_barcode),
            positiveTitle = getString(R.string.confirm),
            negativeTitle = getString(R.string.cancel),
        ) {
            postAction(BarcodeScannerAction.OnBarcodeDialogInputResult(barcode = it))
        }
        // Focus is requested after the dialog is shown, so the keyboard opens for the field
        // already inside the dialog.
        dialogView.setFocusAndShowKeyboard()
    }

    private fun openQrCodeDialogInput(question: String?, questionUuid: String) {
        val dialogView = EditText(requireContext()).apply {
            hint = this@BarcodeScannerFragment.getString(R.string.qrcode_dialog_input_req)
            // Free multi-line text. The dialog message is the question, which may be null.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        requireContext().showInputDialog(
            view = dialogView,
            title = getString(R.string.qrcode_dialog_title),
            positiveTitle = getString(R.string.confirm),
            negativeTitle = getString(R.string.cancel),
            message = question
        ) {
            // questionUuid is sent back with the answer so the view model can tie the answer to
            // the question it asked.
            postAction(BarcodeScannerAction.OnQrCodeDialogInputResult(answer = it, questionUuid))
        }
        dialogView.setFocusAndShowKeyboard()
        // Logged after the dialog is opened, so it records that the question was shown rather than
        // that it was answered.
        firebaseAnalytics.logEvent(FirebaseEvents.BARCODE_SCANNER_COOKBOOK_MESSAGE.value, null)
    }

    private fun navigateToRecipeDetailsFragment(args: RecipeDetailsArgs) {
        // Goes through the project's safeNavigate extension instead of calling navigate directly.
        findNavController().safeNavigate(BarcodeScannerFragmentDirections.actionBarcodeScannerFragmentToRecipeDetailsFragment(args))
    }

    private fun navigateToSearchMealsFragment(args: SearchMealsArgs) {
        // Logged before navigating, so the search event is recorded even if safeNavigate does not
        // move to the destination.
        firebaseAnalytics.logEvent(FirebaseEvents.BARCODE_SCANNER_SEARCH.value, null)
        findNavController().safeNavigate(BarcodeScannerFragmentDirections.actionBarcodeScannerFragmentToSearchMealsFragment(args))
    }

}
