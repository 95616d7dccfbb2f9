/*
 * Shows a cookbook promotion screen inside a parent cookbook container. It sends the user's taps
 * to its view model as actions and reacts to the commands the view model sends back. When the view
 * is created, it wires up the clickable description links and the three buttons. If the promotion
 * is already activated, it switches to the cookbook list through the shared parent view model;
 * otherwise it starts the screen with the arguments passed in through newInstance. Commands lead
 * to a page change in the parent, navigation to the barcode scanner, or launching an intent, and
 * several of these paths log analytics events.
 */
package com.velrodor.feature.recipes.cookbookpromotion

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
import com.velrodor.databinding.FragmentRecipesCookbookPromotionBinding
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.recipes.cookbook.parent.RecipesCookbookViewModel
import com.velrodor.feature.recipes.cookbook.parent.model.CookBookFragmentType
import com.velrodor.feature.recipes.cookbookpromotion.interactor.RecipesCookbookPromotionAction
import com.velrodor.feature.recipes.cookbookpromotion.interactor.RecipesCookbookPromotionCommand
import com.velrodor.feature.recipes.cookbookpromotion.model.CookbookPromotionArgs
import com.velrodor.feature.recipes.parent.RecipesFragmentDirections
import com.velrodor.firebase.FirebaseEvents

class RecipesCookbookPromotionFragment :
    InteractionFragment<
            FragmentRecipesCookbookPromotionBinding,
            RecipesCookbookPromotionCommand,
            RecipesCookbookPromotionAction,
            RecipesCookbookPromotionViewModel>() {
    override val viewModel: RecipesCookbookPromotionViewModel by viewModel()
    private val parentViewModel: RecipesCookbookViewModel by parentFragmentViewModel()
    /**
     * Reads the arguments that newInstance stored under ARGS_KEY. API 33 and above use the typed
     * getParcelable, while older versions use the untyped call and a safe cast. The !! throws if
     * the bundle has no CookbookPromotionArgs under that key.
     */
    private val args: CookbookPromotionArgs by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS_KEY, CookbookPromotionArgs::class.java)
        } else {
            bundle.getParcelable<Parcelable>(ARGS_KEY) as? CookbookPromotionArgs
        }
        parcelable!!
    }

    override fun hasBottomNavigation(): Boolean = true

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ) = FragmentRecipesCookbookPromotionBinding.inflate(inflater, parent, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
        setupListeners()
        // Because args is lazy, it is only read in the else branch. An activated promotion
        // therefore never touches the arguments bundle.
        if (userDataStorage.isPromotionActivated()) {
            // The true flag is passed through to the parent view model unchanged, exactly as in
            // the NavigateToCookbookTab command.
            parentViewModel.changePage(CookBookFragmentType.COOKBOOK_LIST, true)
        } else {
            postAction(RecipesCookbookPromotionAction.OnScreenStarted(args))
        }
    }

    /**
     * Any command type not listed here falls into the empty else branch and is ignored.
     */
    override fun renderCommand(command: RecipesCookbookPromotionCommand) {
        when (command) {
            RecipesCookbookPromotionCommand.NavigateToCookbookTab -> {
                parentViewModel.changePage(CookBookFragmentType.COOKBOOK_LIST, true)
            }
            is RecipesCookbookPromotionCommand.NavigateToQrCodeScanner -> {
                navigateToBarcodeScanner(command.args)
            }
            is RecipesCookbookPromotionCommand.OpenIntent -> {
                startActivity(command.intent)
                // The event is logged only after startActivity returns. If startActivity throws,
                // nothing is logged.
                firebaseAnalytics.logEvent(FirebaseEvents.COOKBOOK_RECIPES_ORDER_NOW.value, null)
            }
            else -> {}
        }
    }

    private fun setupButtons() {
        // The first callback belongs to the first clickable span and the second to the second
        // span. Each one only posts its action, and the view model decides what happens next.
        val spannable = WhatsNewDescriptionSpannable
            .getWhatsNewDescriptionSpannable(
                requireContext(),
                {
                    postAction(RecipesCookbookPromotionAction.OnFirstSpanClicked)
                },
                {
                    postAction(RecipesCookbookPromotionAction.OnSecondSpanClicked)
                },
            )
        with(binding.description) {
            // Without LinkMovementMethod, the spans would be drawn but taps on them would never
            // reach the callbacks.
            movementMethod = LinkMovementMethod.getInstance()
            // Gives the link text the app's primary color, looked up with a null theme.
            setLinkTextColor(resources.getColor(R.color.colorPrimary, null))
            setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    private fun setupListeners() {
        with(binding) {
            orderNowButton.setOnClickListener {
                postAction(RecipesCookbookPromotionAction.OnOrderNowClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.COOKBOOK_RECIPES_ORDER_NOW.value, null)
            }
            registerCookbookButton.setOnClickListener {
                postAction(RecipesCookbookPromotionAction.OnRegisterCookbookClicked)
            }
            skipButton.setOnClickListener {
                postAction(RecipesCookbookPromotionAction.OnSkipClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.COOKBOOK_RECIPES_SKIP.value, null)
            }
        }
    }

    private fun navigateToBarcodeScanner(args: BarcodeScannerArgs) {
        // The navigation action comes from the parent recipes fragment's directions, so it is
        // resolved against that destination rather than this fragment.
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToBarcodeScannerFragment(args),
        )
        firebaseAnalytics.logEvent(FirebaseEvents.COOKBOOK_RECIPE_REGISTER.value, null)
    }

    companion object {
        /**
         * The same key is used for writing the arguments in newInstance and for reading them in
         * args, so changing it in one place breaks the other.
         */
        val ARGS_KEY = "RecipesCookbookPromotionFragmentArgs"

        fun newInstance(args: CookbookPromotionArgs) =
            RecipesCookbookPromotionFragment().apply {
                arguments = bundleOf(ARGS_KEY to args)
            }
    }
}
