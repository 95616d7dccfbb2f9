/*
 * Shows the keto ingredient discount screen. It turns button taps into actions posted to its view
 * model and carries out the commands that the model sends back. Taps on the cancel image and the
 * go-to button become actions. The model answers with commands to navigate up, start an intent, or
 * fill in the description. The description is built here from three string resources placed around
 * the coupon code and an e-mail. The e-mail arrives only through a command, so the description
 * text stays unset until the model sends it.
 */
package com.velrodor.feature.ketoingredientdiscounts

import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getFont
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.CustomTypefaceSpan
import com.velrodor.databinding.FragmentKetoIngredientDiscountsBinding
import com.velrodor.feature.ketoingredientdiscounts.interaction.KetoIngredientDiscountsAction
import com.velrodor.feature.ketoingredientdiscounts.interaction.KetoIngredientDiscountsCommand

class KetoIngredientDiscountsFragment :
    InteractionFragment<FragmentKetoIngredientDiscountsBinding, KetoIngredientDiscountsCommand, KetoIngredientDiscountsAction, KetoIngredientDiscountsViewModel>() {
    companion object {
        /**
         * The coupon code is placed between the first and second description parts and drawn in
         * the semi-bold font.
         */
        private const val COUPON_CODE = "WYPLUS"
    }

    @Suppress("VariableNaming")
    override val viewModel: KetoIngredientDiscountsViewModel by viewModel()
    override val useCachedView: Boolean = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentKetoIngredientDiscountsBinding =
        FragmentKetoIngredientDiscountsBinding.inflate(inflater, parent, attachToParent)

    override fun hasBottomNavigation(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    /**
     * Each listener only posts an action; what happens next depends on the command the view model
     * sends back.
     */
    private fun setupListeners() =
        with(binding) {
            cancelImage.setOnClickListener {
                postAction(KetoIngredientDiscountsAction.OnCancelImageClicked)
            }

            goToButton.setOnClickListener {
                postAction(KetoIngredientDiscountsAction.OnGoToButtonClicked)
            }
        }

    /**
     * Builds the text as first part, coupon code, second part, e-mail and third part, joined by
     * single spaces. The coupon code gets only the semi-bold font. The e-mail gets semi-bold, the
     * primary color and an underline together.
     */
    private fun setupDescription(email: String?) {
        val semiBoldFont = getFont(R.font.open_sans_semi_bold)

        with(binding) {
            description.text =
                buildSpannedString {
                    append(getString(R.string.keto_ingredient_discounts_description_first_part))
                    append(" ")
                    inSpans(CustomTypefaceSpan(semiBoldFont)) {
                        append(COUPON_CODE)
                    }
                    append(" ")
                    append(getString(R.string.keto_ingredient_discounts_description_second_part))
                    append(" ")
                    // All three spans wrap the same appended range, so their styles stack on the
                    // e-mail text.
                    inSpans(
                        CustomTypefaceSpan(semiBoldFont),
                        ForegroundColorSpan(getColor(R.color.colorPrimary)),
                        UnderlineSpan(),
                    ) {
                        append(email)
                    }
                    append(" ")
                    append(getString(R.string.keto_ingredient_discounts_description_third_part))
                }
        }
    }

    /**
     * Maps each view-model command to one effect on the UI: starting the intent it carries,
     * popping the back stack, or rebuilding the description with the given e-mail.
     */
    override fun renderCommand(command: KetoIngredientDiscountsCommand) {
        when (command) {
            is KetoIngredientDiscountsCommand.LaunchIntent -> startActivity(command.intent)
            KetoIngredientDiscountsCommand.NavigateUp -> findNavController().navigateUp()
            is KetoIngredientDiscountsCommand.SetupDescription -> setupDescription(command.email)
        }
    }
}
