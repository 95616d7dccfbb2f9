/*
 * Shows a promotion screen whose description holds two tappable links. Link taps and button clicks
 * become actions posted to the view model, and the commands it sends back are turned into
 * navigation or activity launches. onViewCreated wires the description, the buttons and a
 * fragment-result listener before it posts OnScreenStarted. A result from the barcode scanner
 * comes back through that listener. A result with an error message opens an error dialog;
 * otherwise a snackbar is shown and the view model is told that the result arrived.
 */
package com.velrodor.feature.whats_new.bookpromotion

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.WhatsNewDescriptionSpannable
import com.velrodor.databinding.FragmentWhatsNewCookbookBinding
import com.velrodor.feature.camera.barcodes_canner.BarcodeScannerFragment
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerPromotionResponse
import com.velrodor.feature.whats_new.bookpromotion.interaction.WhatsNewCookbookAction
import com.velrodor.feature.whats_new.bookpromotion.interaction.WhatsNewCookbookCommand
import com.velrodor.feature.whats_new.model.WhatsNewArgs

class WhatsNewCookbookFragment :
    InteractionFragment<FragmentWhatsNewCookbookBinding, WhatsNewCookbookCommand, WhatsNewCookbookAction, WhatsNewCookbookViewModel>() {
    override val useCachedView: Boolean = false
    /**
     * Read lazily from the fragment arguments on first use, which is the order-now click, so
     * requireArguments() throws at that point if the fragment was created without arguments.
     */
    private val args: WhatsNewArgs by lazy { WhatsNewCookbookFragmentArgs.fromBundle(requireArguments()).args }

    override val viewModel: WhatsNewCookbookViewModel by viewModel()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentWhatsNewCookbookBinding = FragmentWhatsNewCookbookBinding.inflate(
        inflater,
        parent,
        attachToParent
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
        setupListeners()
        setupNavigationListeners()
        // Posted after all listeners are attached, so the screen is fully wired before the view
        // model starts reacting.
        postAction(WhatsNewCookbookAction.OnScreenStarted)
    }

    override fun renderCommand(command: WhatsNewCookbookCommand) {
        // Each command maps to exactly one UI effect: the two navigations use the generated
        // directions, and OpenIntent hands its intent straight to startActivity.
        when (command) {
            WhatsNewCookbookCommand.NavigateToMacroTrackerFragment -> navigateToMacroTrackerFragment()
            is WhatsNewCookbookCommand.NavigateToQrCodeScanner -> navigateToBarcodeScannerFragment(command.args)
            is WhatsNewCookbookCommand.OpenIntent -> startActivity(command.intent)
        }
    }

    override fun hasBottomNavigation(): Boolean = false

    private fun setupButtons() = with(binding) {
        // The two lambdas become the click handlers of the two links, in the order the spannable
        // builder takes them.
        val textDescription = WhatsNewDescriptionSpannable.getWhatsNewDescriptionSpannable(
            requireContext(),
            { postAction(WhatsNewCookbookAction.OnFirstSpanClicked) },
            { postAction(WhatsNewCookbookAction.OnSecondSpanClicked) }
        )
        description.apply {
            // Without LinkMovementMethod the TextView does not pass touches to its clickable
            // spans, so the links would not respond.
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(resources.getColor(R.color.colorPrimary, null))
            // BufferType.SPANNABLE keeps the spans attached to the stored text, so link styling
            // and click handling survive.
            setText(textDescription, TextView.BufferType.SPANNABLE)
        }
    }

    private fun setupListeners() = with(binding) {
        orderNowButton.setOnClickListener { postAction(WhatsNewCookbookAction.OnOrderNowClicked(args)) }
        cancel.setOnClickListener { postAction(WhatsNewCookbookAction.OnCancelClicked) }
        registerCookbookButton.setOnClickListener { postAction(WhatsNewCookbookAction.OnRegisterCookbookClicked) }
    }

    /**
     * A scanner result without an error message counts as an unlock; one with a message shows it.
     */
    private fun setupNavigationListeners() {
        // Listens for the result the barcode scanner publishes under RESULT_QR_KEY after this
        // fragment navigates to it.
        setFragmentResultListener(BarcodeScannerFragment.RESULT_QR_KEY) { _, bundle ->
            val response = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(BarcodeScannerFragment.ARGS_KEY, BarcodeScannerPromotionResponse::class.java)
            } else {
                bundle.getParcelable<Parcelable>(BarcodeScannerFragment.ARGS_KEY) as? BarcodeScannerPromotionResponse
            }
            // A missing or mistyped response is null, so it also takes the unlock branch below,
            // just like a response with a blank message.
            if (response != null && !response.errorMessage.isNullOrBlank()) {
                showDialog(
                    title = getString(R.string.error),
                    message = SpannedString.valueOf(response.errorMessage),
                    getString(R.string.ok)
                )
            } else {
                WhatsNewDescriptionSpannable.showSnackbarCookbookUnlocked(requireContext(), requireView(), userDataStorage)
                postAction(WhatsNewCookbookAction.OnBarcodeScannerFragmentResultReceived)
            }
        }
    }

    private fun navigateToMacroTrackerFragment() {
        val directions =
            WhatsNewCookbookFragmentDirections.actionWhatsNewCookbookFragment2ToMacroTrackerFragment()
        findNavController().safeNavigate(directions)
    }

    private fun navigateToBarcodeScannerFragment(args: BarcodeScannerArgs) {
        val directions =
            WhatsNewCookbookFragmentDirections.actionWhatsNewCookbookFragment2ToBarcodeScannerFragment(
                args
            )
        findNavController().safeNavigate(directions)
    }
}
