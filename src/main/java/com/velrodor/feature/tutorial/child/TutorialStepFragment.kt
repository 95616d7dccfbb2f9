/*
 * Shows one tutorial step, with its image, title and body text taken from a TutorialStepArgs
 * parcelable in the fragment arguments. Create it through newInstance so that the arguments bundle
 * holds that parcelable under ARGS_KEY. On first launch, setupView reads the arguments lazily and
 * fills the views. The view model comes from TutorialStepViewModelFactoryProducer, which resolves
 * it through Kodein. No commands are handled here.
 */
package com.velrodor.feature.tutorial.child

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentTutorialStepBinding
import com.velrodor.feature.tutorial.child.interaction.TutorialStepAction
import com.velrodor.feature.tutorial.child.interaction.TutorialStepCommand
import com.velrodor.feature.tutorial.child.model.TutorialStepArgs

class TutorialStepFragment :
    InteractionFragment<FragmentTutorialStepBinding, TutorialStepCommand, TutorialStepAction, TutorialStepViewModel>() {

    /**
     * The view model is scoped to this fragment. The producer passes fragment.arguments to the
     * factory as the default arguments for the SavedStateHandle.
     */
    override val viewModel by viewModels<TutorialStepViewModel>(
        ownerProducer = { this },
        factoryProducer = TutorialStepViewModelFactoryProducer(this),
    )

    /**
     * This is read once, on first access. requireArguments throws if no bundle was set, and the !!
     * throws if the key is missing or holds another type.
     */
    private val args: TutorialStepArgs by lazy {
        val bundle = requireArguments()
        // API 33 and later use the typed getParcelable. Older versions fall back to the deprecated
        // untyped call with a safe cast, so both paths yield null on a type mismatch.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS_KEY, TutorialStepArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARGS_KEY) as? TutorialStepArgs
        }
        parcelable!!
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentTutorialStepBinding = FragmentTutorialStepBinding.inflate(inflater, parent, attachToParent)

    /**
     * The body is empty, so every command from the view model is ignored.
     */
    override fun renderCommand(command: TutorialStepCommand) {
    }

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupView()
    }

    override fun onResume() {
        super.onResume()

        hideSoftKeyboard()
    }

    private fun setupImage(@DrawableRes image: Int) {
        Glide.with(requireContext())
            .load(image)
            .placeholder(binding.image.drawable)
            .into(binding.image)
    }

    private fun setupView() {
        setupImage(args.step.image)

        // The step stores resource ids for its title and content, and they are resolved to text
        // here.
        binding.title.text = getString(args.step.title)
        binding.content.text = getString(args.step.content)
    }

    override fun hasBottomNavigation(): Boolean = false

    companion object {
        /**
         * Both newInstance and the args getter use this key, so the two must stay in step.
         */
        private const val ARGS_KEY = "TutorialStepFragmentArgs"

        fun newInstance(args: TutorialStepArgs): TutorialStepFragment {
            return TutorialStepFragment().apply {
                arguments = bundleOf(ARGS_KEY to args)
            }
        }
    }
}
