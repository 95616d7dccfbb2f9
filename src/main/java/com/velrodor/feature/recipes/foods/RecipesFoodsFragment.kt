/*
 * Shows a three-column grid of food categories and cookbook banners, forwards taps and refreshes
 * as actions to its view model, and reacts to the view model's commands by navigating, showing an
 * error snackbar or switching the parent recipes pager's page. Listeners, the grid setup, the
 * start action and the tab-view analytics event are set up in onFirstLaunch. The result listener
 * and the ui state collection are set up in onEveryLaunch. Each emitted ui state decides which of
 * the list, error view, add button and progress view are visible.
 */
package com.velrodor.feature.recipes.foods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.categorybyheadings.RecipeCategoryDelegate
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import com.velrodor.base.ui.delegates.cookbookbanner.CookbookBannerTypeDelegate
import com.velrodor.base.ui.delegates.cookbookbanner.UiCookbookBanner
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.databinding.FragmentRecipesFoodsBinding
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.recipes.foods.interaction.RecipesFoodsAction
import com.velrodor.feature.recipes.foods.interaction.RecipesFoodsCommand
import com.velrodor.feature.recipes.parent.RecipesFragmentDirections
import com.velrodor.feature.recipes.parent.RecipesViewModel
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch

class RecipesFoodsFragment : InteractionFragment<FragmentRecipesFoodsBinding, RecipesFoodsCommand, RecipesFoodsAction, RecipesFoodsViewModel>() {

    override val viewModel by viewModel<RecipesFoodsViewModel>()
    /**
     * Scoped to the parent fragment; here it is used only to change the pager page when a
     * NavigateToCookbookTab command arrives.
     */
    private val parentViewModel: RecipesViewModel by parentFragmentViewModel()
    /**
     * Held as a fragment property, not per view, so the grid's span lookup and the ui state
     * collector both work on this one list; category taps and banner button taps become actions.
     */
    private val delegatesAdapter = BaseListAdapter(
        RecipeCategoryDelegate { onFoodCategoryClicked(it) },
        CookbookBannerTypeDelegate { postAction(RecipesFoodsAction.OnBannerButtonClicked) }
    )

    override fun hasBottomNavigation() = true

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentRecipesFoodsBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupRecyclerView()

        postAction(RecipesFoodsAction.OnScreenStarted)

        firebaseAnalytics.logEvent(
            FirebaseEvents.VIEW_FOODS_TAB.value,
            bundleOf(FirebaseBaseParams.contextPair(NavigationContext.Recipes))
        )
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupResultListeners()

        observeUiChanges()
    }

    /**
     * Each command type maps to one navigation or UI call; the cookbook tab command bypasses the
     * navigation controller and goes through the parent view model.
     */
    override fun renderCommand(command: RecipesFoodsCommand) {
        when (command) {
            is RecipesFoodsCommand.NavigateToShortRecipeListFragment -> navigateToMealListFragment(command.args)
            is RecipesFoodsCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)
            is RecipesFoodsCommand.NavigateToChooseSubscriptionFragment -> navigateToChooseRecipeFragment(command.plusPageIsVisible)
            is RecipesFoodsCommand.NavigateToCreateFoodFragment -> navigateToCreateFoodFragment(command.args)
            is RecipesFoodsCommand.NavigateToCookbookTab -> parentViewModel.changePage(command.pageIndex)
        }
    }

    private fun observeUiChanges() {
        // Launching in the view lifecycle scope with repeatOnLifecycle means collection stops
        // below STARTED, restarts on return, and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    // An error replaces the list and add button with the error view, whose action
                    // passes the message on to the support screen.
                    if (it.errorMessage != null) {
                        binding.recyclerView.isVisible = false
                        binding.addCustomFood.isVisible = false

                        binding.errorView.show(it.errorMessage) { message -> navigateToSupportFragment(message) }
                    } else {
                        binding.recyclerView.isVisible = true
                        binding.errorView.isVisible = false
                        binding.addCustomFood.isVisible = true

                        delegatesAdapter.submitList(it.items)
                    }

                    // This check runs after the error branch, so the progress flag alone decides
                    // the add button's final visibility; for example an error with progress false
                    // still ends with the button shown.
                    if (it.progressViewIsVisible) {
                        binding.addCustomFood.isVisible = false
                    } else {
                        binding.addCustomFood.isVisible = true
                    }

                    binding.progressView.setVisible(it.progressViewIsVisible)
                }
            }
        }
    }

    private fun onFoodCategoryClicked(item: UiRecipeCategory) {
        postAction(RecipesFoodsAction.OnRecipeAndFoodCategoryClicked(item))
    }

    private fun setupResultListeners() {
        // Registers on the parent fragment's result manager under a fixed key; any result under
        // that key posts OnCreateFoodResultReceived, and its bundle is ignored.
        parentFragment?.setFragmentResultListener("CustomizeFoodFragment_RESULT_KEY") { _, _ ->
            postAction(RecipesFoodsAction.OnCreateFoodResultReceived)
        }
    }

    private fun setupListeners() {
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once, so loading after a refresh shows only through
            // progressViewIsVisible in the ui state.
            binding.swipeRefresh.isRefreshing = false
            postAction(RecipesFoodsAction.OnRefreshSwiped)
        }

        binding.addCustomFood.setOnClickListener {
            postAction(RecipesFoodsAction.OnCreateFoodClicked)
            // The action is posted before the analytics event is logged, and the event carries no
            // parameters.
            firebaseAnalytics.logEvent(FirebaseEvents.FOODS_TAB_ADD_CUSTOM_SELECTED.value, null)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            // Span sizes are read from the adapter's current list by position. For example, the
            // list [banner, category, category, category, category] lays out as a full-width
            // banner row, then a row of three categories, then one category alone.
            layoutManager = GridLayoutManager(context, 3).apply {
                // Banners span the full row, categories take one cell
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (delegatesAdapter.currentList[position]) {
                            is UiCookbookBanner -> 3
                            else -> 1
                        }
                    }
                }
            }
            isNestedScrollingEnabled = true
            adapter = delegatesAdapter
        }
    }

    private fun navigateToMealListFragment(args: ShortMealsArgs) {
        findNavController().safeNavigate(RecipesFragmentDirections.actionRecipesFragmentToShortMealsFragment(args))
    }

    private fun navigateToChooseRecipeFragment(plusPageIsVisible: Boolean) {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible,
                "recipes_foods",
            )
        )
    }

    private fun navigateToCreateFoodFragment(args: CustomizeFoodArgs) {
        findNavController().safeNavigate(RecipesFragmentDirections.actionRecipesFragmentToCustomizeFoodFragment(args))
    }

    companion object {
        private const val ARGS_KEY = "RecipesFoodsFragmentArgs"

        /**
         * Stores launchedFrom under ARGS_KEY in the arguments bundle; nothing in this class reads
         * that value back.
         */
        fun newInstance(launchedFrom: String): RecipesFoodsFragment =
            RecipesFoodsFragment().apply {
                arguments = bundleOf(ARGS_KEY to launchedFrom)
            }
    }
}
