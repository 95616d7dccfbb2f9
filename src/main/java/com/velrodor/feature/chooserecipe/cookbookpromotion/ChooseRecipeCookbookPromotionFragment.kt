/*
 * Shows a cookbook promotion screen inside the choose-recipe flow and turns each user tap into an
 * action for its view model. onViewCreated sets up the clickable description and the three
 * buttons. It then posts OnScreenStarted with the arguments read from the fragment's bundle. The
 * view model replies through renderCommand with commands that switch the parent cookbook view
 * model's page, start an external intent or open the barcode scanner. Most of these paths also log
 * an analytics event. newInstance fills the arguments bundle under ARGS_KEY, and the lazy args
 * property reads it back.
 */
package com.velrodor.feature.chooserecipe.cookbookpromotion

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.WhatsNewDescriptionSpannable
import com.velrodor.databinding.FragmentChooseRecipeCookbookPromotionBinding
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.chooserecipe.cookbook.parent.ChooseRecipeCookbookViewModel
import com.velrodor.feature.chooserecipe.cookbookpromotion.interactor.ChooseRecipeCookbookPromotionAction
import com.velrodor.feature.chooserecipe.cookbookpromotion.interactor.ChooseRecipeCookbookPromotionCommand
import com.velrodor.feature.chooserecipe.cookbookpromotion.model.ChooseRecipeCookbookPromotionArgs
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeFragmentDirections
import com.velrodor.feature.recipes.cookbook.parent.model.CookBookFragmentType
import com.velrodor.firebase.FirebaseEvents

/**
 * Fragment promoting the cookbook.
 */
class ChooseRecipeCookbookPromotionFragment : InteractionFragment<
    FragmentChooseRecipeCookbookPromotionBinding, ChooseRecipeCookbookPromotionCommand, ChooseRecipeCookbookPromotionAction,
    ChooseRecipeCookbookPromotionViewModel>() {

    override val useCachedView: Boolean = false

    override val viewModel by viewModel<ChooseRecipeCookbookPromotionViewModel>()
    /**
     * Scoped to the parent fragment, so page changes requested here reach the cookbook container
     * that hosts this screen.
     */
    private val parentViewModel by parentFragmentViewModel<ChooseRecipeCookbookViewModel>()

    /**
     * Resolved lazily on first access, which happens in onViewCreated. On API 33 and above the
     * typed getParcelable is used. Older versions cast the untyped result with as?, which gives
     * null on a type mismatch.
     */
    private val args: ChooseRecipeCookbookPromotionArgs by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS_KEY, ChooseRecipeCookbookPromotionArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARGS_KEY) as? ChooseRecipeCookbookPromotionArgs
        }
        // Throws if the bundle lacks ARGS_KEY or holds another type, so the fragment must be built
        // through newInstance or given an equivalent bundle.
        parcelable!!
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentChooseRecipeCookbookPromotionBinding = FragmentChooseRecipeCookbookPromotionBinding.inflate(inflater, parent, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
        setupListeners()
        // Posted after the views are wired, and this is the first read of args.
        postAction(ChooseRecipeCookbookPromotionAction.OnScreenStarted(args))
    }

    override fun renderCommand(command: ChooseRecipeCookbookPromotionCommand) {
        when (command) {
            // Does not navigate by itself; it asks the parent view model to show the COOKBOOK_LIST
            // page.
            ChooseRecipeCookbookPromotionCommand.NavigateToCookbookTab -> parentViewModel.changePage(CookBookFragmentType.COOKBOOK_LIST, true)
            is ChooseRecipeCookbookPromotionCommand.OpenIntent -> {
                startActivity(command.intent)
                firebaseAnalytics.logEvent(FirebaseEvents.COOKBOOK_RECIPES_ORDER_NOW.value, null)
            }
            is ChooseRecipeCookbookPromotionCommand.NavigateToQrCodeScanner -> navigateToBarcodeScanner(command.args)
        }
    }

    private fun setupButtons() {
        // Each span's click only posts an action; the view model decides what follows.
        val descriptionSpannable = WhatsNewDescriptionSpannable.getWhatsNewDescriptionSpannable(
            context = requireContext(),
            firstOnClick = { postAction(ChooseRecipeCookbookPromotionAction.OnFirstSpanClicked) },
            secondOnclick = { postAction(ChooseRecipeCookbookPromotionAction.OnSecondSpanClicked) },
        )
        binding.description.apply {
            // Without LinkMovementMethod, taps on the clickable spans would not reach firstOnClick
            // or secondOnclick, and the text would ignore clicks.
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(resources.getColor(R.color.colorPrimary, null))
            // The SPANNABLE buffer type keeps the spans attached once the text is set.
            setText(descriptionSpannable, TextView.BufferType.SPANNABLE)
        }
    }

    private fun setupListeners() {

        binding.orderNowButton.setOnClickListener {
            postAction(ChooseRecipeCookbookPromotionAction.OnOrderNowClicked)
            firebaseAnalytics.logEvent(FirebaseEvents.COOKBOOK_RECIPES_ORDER_NOW.value, null)
        }

        // Unlike the other two buttons, this one logs nothing here; its event is logged in
        // navigateToBarcodeScanner when the scanner command arrives.
        binding.registerCookbookButton.setOnClickListener { postAction(ChooseRecipeCookbookPromotionAction.OnRegisterCookbookClicked) }

        binding.skipButton.setOnClickListener {
            postAction(ChooseRecipeCookbookPromotionAction.OnSkipClicked)
            firebaseAnalytics.logEvent(FirebaseEvents.COOKBOOK_RECIPES_SKIP.value, null)
        }
    }

    private fun navigateToBarcodeScanner(args: BarcodeScannerArgs) {
        // Uses the parent choose-recipe screen's generated directions, so the action is resolved
        // against that screen's navigation graph entry.
        findNavController().safeNavigate(ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToBarcodeScannerFragment(args))
        firebaseAnalytics.logEvent(FirebaseEvents.COOKBOOK_RECIPE_REGISTER.value, null)
    }

    override fun hasBottomNavigation(): Boolean = false

    companion object {
        /**
         * The same key is used by newInstance for writing and by args for reading, so both must
         * stay identical.
         */
        val ARGS_KEY = "ChooseRecipeCookbookPromotionFragmentArgs"
        fun newInstance(args: ChooseRecipeCookbookPromotionArgs) = ChooseRecipeCookbookPromotionFragment().apply {
            arguments = bundleOf(ARGS_KEY to args)
        }
    }
}
