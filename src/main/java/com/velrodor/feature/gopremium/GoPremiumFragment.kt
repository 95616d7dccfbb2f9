/*
 * Shows an upsell page whose logo, background, text and button label all come from the screen type
 * in its arguments. A button tap sends the args to the view model as an action. The view model
 * answers with a command that either opens the subscription chooser or launches an intent.
 */
package com.velrodor.feature.gopremium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentGoPremiumBinding
import com.velrodor.feature.gopremium.interaction.GoPremiumAction
import com.velrodor.feature.gopremium.interaction.GoPremiumCommand
import com.velrodor.feature.gopremium.model.GoPremiumArgs

/**
 * Upsell page shown in place of a tab the user's plan does not include. Its look comes from the
 * screen type in the args; the view model decides where the button leads.
 */
class GoPremiumFragment :
    InteractionFragment<FragmentGoPremiumBinding, GoPremiumCommand, GoPremiumAction, GoPremiumViewModel>() {

    companion object {
        /**
         * Stores args in the arguments bundle through the generated args class, which is also
         * where the lazy args property reads them back.
         */
        fun newInstance(args: GoPremiumArgs): GoPremiumFragment =
            GoPremiumFragment().apply {
                arguments = GoPremiumFragmentArgs(args).toBundle()
            }
    }

    override val viewModel: GoPremiumViewModel by viewModel()

    override val useCachedView: Boolean = false

    /**
     * Throws if the fragment was not created through newInstance.
     */
    private val args: GoPremiumArgs by lazy {
        GoPremiumFragmentArgs.fromBundle(requireArguments()).goPremiumArgs
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentGoPremiumBinding.inflate(inflater, parent, attachToParent)

    /**
     * The caller that built the args decides whether the bottom bar shows.
     */
    override fun hasBottomNavigation(): Boolean = args.bottomNavIsVisible

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        // The listener hands over the whole args, so the view model can choose the target from
        // them.
        binding.goPremium.setOnClickListener {
            postAction(GoPremiumAction.OnGoPremiumButtonClicked(args))
        }
    }

    override fun renderCommand(command: GoPremiumCommand) {
        // The openedFrom value passed along is the simple class name, "GoPremiumFragment".
        when (command) {
            is GoPremiumCommand.NavigateToChooseSubscriptionFragment -> findNavController().safeNavigate(
                GoPremiumFragmentDirections.actionGlobalChooseSubscriptionFragment(
                    command.plusPageIsVisible,
                    GoPremiumFragment::class.java.simpleName,
                )
            )
            is GoPremiumCommand.LaunchIntent -> startActivity(command.intent)
        }
    }

    private fun setupUi() = with(binding) {
        val screenType = args.screenType
        logo.isVisible = screenType.logoIsVisible
        // When there is no background resource, the layout's own image is left in place.
        screenType.backgroundRes?.let { backgroundImage.setImageResource(it) }
        description.setText(screenType.descriptionRes)
        goPremium.setText(screenType.buttonTitleRes)
    }
}
