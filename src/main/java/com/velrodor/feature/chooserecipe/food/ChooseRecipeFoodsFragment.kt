/*
 * Shows a three-column grid of recipe categories and a cookbook banner inside a parent chooser
 * screen, and turns taps, swipe-refresh and a create-food result into actions posted to its view
 * model. Arguments arrive through newInstance as a bundle entry and are read lazily on first
 * launch. The view model's state flow drives the list contents, the error view, the progress view
 * and the add button's visibility. Commands from the view model lead to navigation, error
 * snackbars, or a page change in the view model shared with the parent fragment.
 */
package com.velrodor.feature.chooserecipe.food

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.categorybyheadings.RecipeCategoryDelegate
import com.velrodor.base.ui.delegates.cookbookbanner.CookbookBannerTypeDelegate
import com.velrodor.base.ui.delegates.cookbookbanner.UiCookbookBanner
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.databinding.FragmentChooseRecipeFoodsBinding
import com.velrodor.feature.chooserecipe.food.interaction.ChooseRecipeFoodsAction
import com.velrodor.feature.chooserecipe.food.interaction.ChooseRecipeFoodsCommand
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeFragmentDirections
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeViewModel
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch

class ChooseRecipeFoodsFragment :
    InteractionFragment<FragmentChooseRecipeFoodsBinding, ChooseRecipeFoodsCommand, ChooseRecipeFoodsAction, ChooseRecipeFoodsViewModel>() {

    /**
     * Set in onFirstLaunch from the string resource of the view model's plan name; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var userLevel: String

    override val viewModel: ChooseRecipeFoodsViewModel by viewModel()
    /**
     * Shared with the parent fragment; a NavigateToCookbookTab command switches the parent's page
     * through it.
     */
    private val parentViewModel: ChooseRecipeViewModel by parentFragmentViewModel()

    /**
     * Built when the fragment is constructed, before any view exists; both delegates only forward
     * clicks as actions, and the view model handles them.
     */
    private val delegatesAdapter =
        BaseListAdapter(
            RecipeCategoryDelegate { dish ->
                postAction(ChooseRecipeFoodsAction.OnRecipeCategoryClicked(dish))
            },
            CookbookBannerTypeDelegate {
                postAction(ChooseRecipeFoodsAction.OnBannerButtonClicked)
            },
        )

    /**
     * Resolved on first access in onFirstLaunch. requireArguments throws IllegalStateException
     * when no bundle was set, and the final !! throws when the entry is missing or is not a
     * ChooseRecipeArgs.
     */
    private val args: ChooseRecipeArgs by lazy {
        val bundle = requireArguments()
        val parcelable =
            if (Build.VERSION.SDK_INT >= 33) {
                // The typed overload is used on API 33 and above; older versions fall back to the
                // deprecated untyped call with a safe cast.
                bundle.getParcelable(ARGS_KEY, ChooseRecipeArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(ARGS_KEY) as? ChooseRecipeArgs
            }
        parcelable!!
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentChooseRecipeFoodsBinding = FragmentChooseRecipeFoodsBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        userLevel = getString(viewModel.userLevel.planName)
        setupListeners()
        setupRecyclerView()
        // Listeners and the recycler are wired before the start action is posted.
        postAction(ChooseRecipeFoodsAction.OnScreenStarted(args))
        firebaseAnalytics.logEvent(
            FirebaseEvents.VIEW_FOODS_TAB.value,
            bundleOf(FirebaseBaseParams.contextPair(args.navigationContext)),
        )
    }

    override fun hasBottomNavigation() = false

    override fun onEveryLaunch(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Runs on every launch so the listener is registered again; a new registration under the
        // same key replaces the previous one.
        setupResultListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate, but collection only runs while the fragment is resumed. It stops on
        // pause and starts again on resume, so the binding is touched only while the view exists.
        observeUiChanges()
    }

    override fun renderCommand(command: ChooseRecipeFoodsCommand) {
        when (command) {
            is ChooseRecipeFoodsCommand.ShowErrorSnackbar ->
                errorHandler.makeError(
                    command.message,
                )

            is ChooseRecipeFoodsCommand.NavigateToCreateFoodFragment ->
                navigateToCreateFood(
                    command.args,
                )

            is ChooseRecipeFoodsCommand.NavigateToShortRecipeListFragment ->
                navigateToMealListFragment(
                    command.args,
                )

            is ChooseRecipeFoodsCommand.NavigateToCookbookTab ->
                parentViewModel.changePage(
                    command.pageIndex,
                )
        }
    }

    private fun observeUiChanges() =
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { uiState ->
                    if (uiState.errorMessage != null) {
                        binding.recyclerView.visibility = View.GONE
                        binding.addCustomFood.visibility = View.GONE
                        binding.errorView.show(uiState.errorMessage) { message ->
                            navigateToSupportFragment(message)
                        }
                    } else {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.errorView.visibility = View.GONE
                        binding.addCustomFood.visibility = View.VISIBLE
                        delegatesAdapter.submitList(uiState.items)
                    }
                    // This check runs after the error branch and overrides its add-button setting.
                    // With no error but progress showing, the button is hidden. With an error and
                    // no progress, the button is shown again.
                    if (uiState.progressViewIsVisible) {
                        binding.addCustomFood.visibility = View.GONE
                    } else {
                        binding.addCustomFood.visibility = View.VISIBLE
                    }
                    binding.progressView.setVisible(uiState.progressViewIsVisible)
                }
            }
        }

    private fun setupResultListeners() {
        parentFragment?.apply {
            // Registered on the parent fragment, so only results posted with this key to the
            // parent's fragment manager arrive here. Nothing is registered when there is no
            // parent.
            setFragmentResultListener("CustomizeFoodFragment_RESULT_KEY") { _, _ ->
                postAction(ChooseRecipeFoodsAction.OnCreateRecipeResultReceived)
            }
        }
    }

    private fun setupRecyclerView() =
        binding.recyclerView.run {
            layoutManager =
                GridLayoutManager(context, 3).apply {
                    // The cookbook banner takes the whole row, other items one column
                    spanSizeLookup =
                        object : GridLayoutManager.SpanSizeLookup() {
                            // For the list [category, category, banner, category], the banner's 3
                            // spans do not fit in the one cell left on the first row. The layout
                            // is therefore two categories, then the banner on its own row, then
                            // one category.
                            override fun getSpanSize(position: Int): Int =
                                when (delegatesAdapter.currentList[position]) {
                                    is UiCookbookBanner -> 3
                                    else -> 1
                                }
                        }
                }

            isNestedScrollingEnabled = true
            adapter = delegatesAdapter
        }

    private fun setupListeners() {
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once; loading is shown through the progress view
            // driven by the state.
            binding.swipeRefresh.isRefreshing = false
            postAction(ChooseRecipeFoodsAction.OnRefreshSwiped)
        }
        binding.addCustomFood.setOnClickListener {
            postAction(ChooseRecipeFoodsAction.OnCreateFoodClicked)
            firebaseAnalytics.logEvent(FirebaseEvents.FOODS_TAB_ADD_CUSTOM_SELECTED.value, null)
        }
    }

    private fun navigateToCreateFood(args: CustomizeFoodArgs) {
        val navDirections =
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToCustomizeFoodFragment(
                args,
            )
        findNavController().safeNavigate(navDirections)
    }

    private fun navigateToMealListFragment(args: ShortMealsArgs) {
        val navDirections =
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToShortMealsFragment(
                args,
            )
        findNavController().safeNavigate(navDirections)
    }

    companion object {
        /**
         * Key shared by newInstance and the args reader; both must use the same value.
         */
        private const val ARGS_KEY = "ChooseRecipeFoodsArgs"

        /**
         * This sets the only arguments this fragment reads; creating it any other way makes the
         * args read throw on first launch.
         */
        fun newInstance(args: ChooseRecipeArgs) =
            ChooseRecipeFoodsFragment()
                .apply {
                    arguments = bundleOf(ARGS_KEY to args)
                }
    }
}
