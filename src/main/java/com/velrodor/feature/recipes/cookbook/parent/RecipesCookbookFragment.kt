/*
 * Hosts a cookbook screen built around a ViewPager2 that the user cannot swipe. When the view is
 * created, the pager is set up on the view model's page and an OnScreenStarted action carrying the
 * fragment type is posted. Commands coming back go through renderCommand, which either switches
 * the pager page or asks the parent RecipesViewModel to open the QR code scanner. A cookbook view
 * event goes to analytics on first launch, and the screen keeps bottom navigation visible.
 */
package com.velrodor.feature.recipes.cookbook.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentRecipesCookbookBinding
import com.velrodor.feature.recipes.cookbook.parent.interactor.RecipesCookbookAction
import com.velrodor.feature.recipes.cookbook.parent.interactor.RecipesCookbookCommand
import com.velrodor.feature.recipes.cookbook.parent.model.RecipesCookbookAdapter
import com.velrodor.feature.recipes.parent.RecipesViewModel
import com.velrodor.feature.recipes.parent.adapter.RecipesPage
import com.velrodor.firebase.FirebaseEvents

class RecipesCookbookFragment : InteractionFragment<
        FragmentRecipesCookbookBinding,
        RecipesCookbookCommand,
        RecipesCookbookAction,
        RecipesCookbookViewModel
        >() {

    companion object {
        fun newInstance(): RecipesCookbookFragment {
            return RecipesCookbookFragment()
        }
    }

    override val viewModel: RecipesCookbookViewModel by viewModel()

    // Shared with the parent fragment; here it is used only to open the QR code scanner.
    private val parentViewModel: RecipesViewModel by parentFragmentViewModel()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentRecipesCookbookBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_COOKBOOK_RECIPES.value, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()

        // Posted after setupViewPager, so the pager already has its adapter when this action goes
        // out.
        postAction(RecipesCookbookAction.OnScreenStarted(viewModel.getFragmentType()))
    }

    override fun renderCommand(command: RecipesCookbookCommand) {
        when (command) {
            is RecipesCookbookCommand.ChangePage -> binding.viewPager.setCurrentItem(command.page)
            // Passes COOKBOOK_RECIPES so the parent knows which recipes page made the request.
            RecipesCookbookCommand.NavigateToQrCodeScanner -> parentViewModel.navigateToQrCodeScanner(RecipesPage.COOKBOOK_RECIPES)
            else -> Unit
        }
    }

    private fun setupViewPager() {
        with(binding.viewPager) {
            isUserInputEnabled = false
            setCurrentItem(viewModel.getPage())
            adapter = RecipesCookbookAdapter(this@RecipesCookbookFragment)
            // The pager does not save or restore its own position; the start page comes from
            // viewModel.getPage() each time the view is built.
            isSaveEnabled = false
        }
    }

    override fun hasBottomNavigation() = true

}
