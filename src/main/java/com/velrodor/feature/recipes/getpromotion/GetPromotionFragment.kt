/*
 * Shows a promotion screen with a description holding two clickable links and four buttons, each
 * of which posts a GetPromotionAction to GetPromotionViewModel. The view model answers with
 * GetPromotionCommand values. renderCommand turns these into navigation to the barcode scanner,
 * starting an intent, navigating up, or publishing a fragment result under RESULT_KEY. The
 * scanner's reply comes back through a fragment result listener registered in onViewCreated. A
 * non-blank error opens a dialog; otherwise a cookbook-unlocked snackbar shows and the view model
 * is told the result arrived.
 */
package com.velrodor.feature.recipes.getpromotion

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.WhatsNewDescriptionSpannable
import com.velrodor.databinding.FragmentGetPromotionBinding
import com.velrodor.feature.camera.barcodes_canner.BarcodeScannerFragment
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerPromotionResponse
import com.velrodor.feature.recipes.getpromotion.interactor.GetPromotionAction
import com.velrodor.feature.recipes.getpromotion.interactor.GetPromotionCommand

class GetPromotionFragment : InteractionFragment<FragmentGetPromotionBinding, GetPromotionCommand, GetPromotionAction, GetPromotionViewModel>() {

    companion object {
        /**
         * Both keys are built from the class's simple name, so RESULT_KEY reads
         * "GetPromotionFragmentRESULT". A parent listening for this screen's result must register
         * under RESULT_KEY and then read the payload under ARGS_KEY.
         */
        val RESULT_KEY = "${GetPromotionFragment::class.simpleName}RESULT"
        val ARGS_KEY = "${GetPromotionFragment::class.simpleName}ARGS"
    }

    override val viewModel: GetPromotionViewModel by viewModel()
    override val useCachedView = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentGetPromotionBinding.inflate(inflater, parent, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtons()
        setupListeners()
        setupNavigationListeners()
    }

    override fun renderCommand(command: GetPromotionCommand) {
        when(command) {
            is GetPromotionCommand.NavigateToQrCodeScanner -> {
                navigateToBarcodeScannerFragment(command.args)
            }
            is GetPromotionCommand.OpenIntent -> startActivity(command.intent)
            // NavigateBack is matched by equality rather than with is, because it is a single
            // object and not a class with fields.
            GetPromotionCommand.NavigateBack -> {
                findNavController().navigateUp()
            }
            is GetPromotionCommand.SetFragmentResult -> {
                // The payload is stored under ARGS_KEY inside the bundle, so the receiving
                // listener must use both keys.
                setFragmentResult(RESULT_KEY, bundleOf(ARGS_KEY to command.result))
            }
        }
    }

    private fun setupButtons() {
        // The lambdas follow span order: the first posts OnFirstSpanClicked and the second posts
        // OnSecondSpanClicked.
        val descriptionSpannable = WhatsNewDescriptionSpannable.getWhatsNewDescriptionSpannable(
            requireContext(),
            { postAction(GetPromotionAction.OnFirstSpanClicked) },
            { postAction(GetPromotionAction.OnSecondSpanClicked) }
        )
        binding.description.let {
            // Without LinkMovementMethod, taps on the clickable spans are not delivered and the
            // links do nothing.
            it.movementMethod = LinkMovementMethod.getInstance()
            // Passing a null theme resolves the color without theme attributes.
            it.setLinkTextColor(it.resources.getColor(R.color.colorPrimary,null))
            // SPANNABLE keeps the clickable spans attached to the displayed text.
            it.setText(descriptionSpannable, TextView.BufferType.SPANNABLE)
        }
    }

    private fun setupListeners() {
        binding.orderNowButton.setOnClickListener { postAction(GetPromotionAction.OnOrderNowClicked) }
        binding.cancel.setOnClickListener { postAction(GetPromotionAction.OnCancelClicked) }
        binding.registerCookbookButton.setOnClickListener { postAction(GetPromotionAction.OnRegisterCookbookClicked) }
        binding.skipButton.setOnClickListener { postAction(GetPromotionAction.OnSkipClicked) }
    }

    private fun setupNavigationListeners() {
        // The snackbar needs a live view, so this must run while the view exists.
        setFragmentResultListener(BarcodeScannerFragment.RESULT_QR_KEY) { _, bundle ->
            val response = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(BarcodeScannerFragment.ARGS_KEY, BarcodeScannerPromotionResponse::class.java)
            } else {
                bundle.getParcelable<Parcelable>(BarcodeScannerFragment.ARGS_KEY) as? BarcodeScannerPromotionResponse
            }
            // Only a present response with a non-blank errorMessage counts as a failure. A null
            // response or a blank message falls through to the success branch.
            if (response != null && !response.errorMessage.isNullOrBlank()) {
                showDialog(
                    title = getString(R.string.error),
                    message = SpannedString.valueOf(response.errorMessage),
                    getString(R.string.ok)
                )
            } else {
                // The snackbar is shown before the view model receives the action, and it uses
                // userDataStorage from the base class.
                WhatsNewDescriptionSpannable.showSnackbarCookbookUnlocked(
                    requireContext(),
                    requireView(),
                    userDataStorage
                )
                postAction(GetPromotionAction.OnBarcodeScannerFragmentResultReceived)
            }
        }
    }

    override fun hasBottomNavigation(): Boolean {
        return false
    }

    private fun navigateToBarcodeScannerFragment(args: BarcodeScannerArgs) {
        // The generated direction carries args as a Parcelable or Serializable argument named
        // "barcodeScannerArgs".
        findNavController().safeNavigate(
            GetPromotionFragmentDirections.actionGetPromotionFragmentToBarcodeScannerFragment(args)
        )
    }
}
