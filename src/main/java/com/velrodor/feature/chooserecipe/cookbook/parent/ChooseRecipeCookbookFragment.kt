/*
 * Hosts a ViewPager with swiping turned off, whose pages come from ChooseRecipeCookbookAdapter
 * built from the fragment's parcelled arguments. When the view is created, it sets up the pager at
 * the view model's page and then posts OnScreenStarted with the view model's fragmentType. The
 * view model answers with commands: ChangePage moves the pager, and NavigateToQRCodeScanner is
 * handed to the parent fragment's ChooseRecipeViewModel. Arguments must come from newInstance,
 * because args reads them with a non-null assertion.
 */
package com.velrodor.feature.chooserecipe.cookbook.parent

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.databinding.FragmentChooseRecipeCookbookBinding
import com.velrodor.feature.chooserecipe.cookbook.parent.interactor.ChooseRecipeCookbookAction
import com.velrodor.feature.chooserecipe.cookbook.parent.interactor.ChooseRecipeCookbookCommand
import com.velrodor.feature.chooserecipe.cookbook.parent.model.ChooseRecipeCookBookArgs
import com.velrodor.feature.chooserecipe.cookbook.parent.model.ChooseRecipeCookbookAdapter
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeViewModel
import com.velrodor.firebase.FirebaseEvents

class ChooseRecipeCookbookFragment :
    InteractionFragment<
        FragmentChooseRecipeCookbookBinding,
        ChooseRecipeCookbookCommand,
        ChooseRecipeCookbookAction,
        ChooseRecipeCookbookViewModel,
    >() {
    override val viewModel: ChooseRecipeCookbookViewModel by viewModel()

    private val parentViewModel: ChooseRecipeViewModel by parentFragmentViewModel()

    /**
     * Read lazily on first use, and it throws if there are no arguments or the stored value is not
     * a ChooseRecipeCookBookArgs.
     */
    private val args: ChooseRecipeCookBookArgs by lazy {
        val bundle = requireArguments()
        val parcelable =
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(ARGS_KEY, ChooseRecipeCookBookArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ARGS_KEY) as? ChooseRecipeCookBookArgs
            }
        parcelable!!
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentChooseRecipeCookbookBinding.inflate(
        inflater,
        parent,
        attachToParent,
    )

    override fun hasBottomNavigation(): Boolean = false

    override fun onFirstLaunch(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onFirstLaunch(view, savedInstanceState)
        // Logs the cookbook recipes view event with no extra parameters.
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_COOKBOOK_RECIPES.value, null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The pager is configured before the start action is posted, so it already has its adapter
        // when the view model begins issuing commands.
        setupViewPager()
        postAction(ChooseRecipeCookbookAction.OnScreenStarted(viewModel.fragmentType))
    }

    override fun renderCommand(command: ChooseRecipeCookbookCommand) {
        when (command) {
            is ChooseRecipeCookbookCommand.ChangePage -> {
                binding.viewPager.currentItem = command.page
            }
            is ChooseRecipeCookbookCommand.NavigateToQRCodeScanner -> {
                // Scanner navigation goes to the parent screen's view model and is not handled in
                // this fragment.
                parentViewModel.navigateToQrCodeScanner(command.navigationContext)
            }
        }
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            // Pages change only through ChangePage commands, because user swipes are turned off.
            isUserInputEnabled = false
            currentItem = viewModel.page
            adapter =
                ChooseRecipeCookbookAdapter(
                    this@ChooseRecipeCookbookFragment,
                    args,
                )
            // With state saving turned off, the pager does not restore its own saved page or
            // adapter state.
            isSaveEnabled = false
        }
    }

    companion object {
        /**
         * Bundle key that newInstance writes the args under and that args reads them back from.
         */
        const val ARGS_KEY = "ChooseRecipeCookbookFragment_ARGS"

        /**
         * Packs both values into one ChooseRecipeCookBookArgs parcelable under ARGS_KEY, which is
         * the bundle layout args expects.
         */
        fun newInstance(
            navigationContext: NavigationContext,
            isAddOrEditGroupContext: Boolean,
        ) = ChooseRecipeCookbookFragment().apply {
            arguments =
                bundleOf(
                    ARGS_KEY to
                        ChooseRecipeCookBookArgs(
                            navigationContext = navigationContext,
                            isAddOrEditGroupContext = isAddOrEditGroupContext,
                        ),
                )
        }
    }
}
