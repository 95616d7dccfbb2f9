/*
 * Shows the recipes tab as one list: the injected delegates adapter feeds the recycler view, user
 * gestures and delegate events become RecipesRecipesAction values posted to the view model, and
 * RecipesRecipesCommand values come back as navigation, error snackbars, scrolling or page
 * changes. Screen state flows from viewModel.uiState into the list, error, progress and add-button
 * views. The parent RecipesViewModel is shared both ways: it receives page changes and cookbook
 * cleanup calls, and it emits cookbook categories that are forwarded here as actions. Setup is
 * split: adapter, click listeners, the start action and analytics go in onFirstLaunch, while
 * delegate events, the result listener and the observers go in onEveryLaunch.
 */
package com.velrodor.feature.recipes.recipes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrodor.base.extension.animateToPosition
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.categorybyheadings.CategoryHeadingDelegateEvent
import com.velrodor.base.ui.delegates.cookbookbanner.CookbookBannerDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.databinding.FragmentRecipesRecipesBinding
import com.velrodor.feature.create_meal.recipe.CreateRecipeFragment
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.recipes.parent.RecipesFragmentDirections
import com.velrodor.feature.recipes.parent.RecipesViewModel
import com.velrodor.feature.recipes.recipes.interaction.RecipesRecipesAction
import com.velrodor.feature.recipes.recipes.interaction.RecipesRecipesCommand
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch
import org.kodein.di.instance

class RecipesRecipesFragment : InteractionFragment<
    FragmentRecipesRecipesBinding,
    RecipesRecipesCommand,
    RecipesRecipesAction,
    RecipesRecipesViewModel>() {

    override val viewModel: RecipesRecipesViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so the same instance is shared with the parent screen and any
     * sibling pages that use it.
     */
    private val parentViewModel: RecipesViewModel by parentFragmentViewModel()
    /**
     * Injected through Kodein; its delegates list is scanned in setupDelegateEvents, and its list
     * is replaced on each non-error uiState.
     */
    private val delegatesAdapter: DelegatesAdapter by instance()

    override fun hasBottomNavigation() = true

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentRecipesRecipesBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        setupListeners()
        // Posted only after the adapter and listeners exist, so whatever the view model emits in
        // response has somewhere to render.
        postAction(RecipesRecipesAction.OnScreenStarted)

        firebaseAnalytics.logEvent(
            FirebaseEvents.VIEW_RECIPES_TAB.value,
            bundleOf(FirebaseBaseParams.contextPair(NavigationContext.Recipes))
        )
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupDelegateEvents()
        setupResultListeners()
        observeUiChanges()
    }

    override fun renderCommand(command: RecipesRecipesCommand) {
        when (command) {
            is RecipesRecipesCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)
            is RecipesRecipesCommand.AnimateToRecyclerPosition -> {
                binding.recyclerView.animateToPosition(command.position)
            }
            is RecipesRecipesCommand.NavigateToShortRecipeListFragment -> {
                // Navigation is requested first, then the parent is told the refresh is done and
                // its open cookbook category is cleared.
                navigateToMealListFragment(command.args)
                parentViewModel.onCookbookRefreshDone()
                parentViewModel.clearOpenCookbookCategory()
            }
            is RecipesRecipesCommand.NavigateToChooseSubscriptionFragment -> {
                navigateToChooseSubscriptionFragment(command.plusPageIsVisible)
            }
            is RecipesRecipesCommand.NavigateToCreateRecipeFragment -> {
                navigateToCreateRecipeFragment(command.args)
            }
            is RecipesRecipesCommand.ChangePageToCookbook -> {
                parentViewModel.changePage(command.pageIndex)
            }
            is RecipesRecipesCommand.ShowCookbookPromotion -> navigateToPromotionScreen()
        }
    }

    private fun observeUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collected only while the view is at least STARTED; collection stops at STOPPED
                // and restarts on return, so the latest state is drawn again.
                viewModel.uiState.collect { startedState ->
                    with(binding) {
                        // With an error, the list and add button are hidden and the error view is
                        // shown; tapping it passes its message on to the support screen.
                        if (startedState.errorMessage != null) {
                            recyclerView.isVisible = false
                            addCustomRecipe.isVisible = false

                            errorView.show(
                                message = startedState.errorMessage,
                                onClick = { message -> navigateToSupportFragment(message) }
                            )
                        } else {
                            recyclerView.isVisible = true
                            errorView.isVisible = false
                            addCustomRecipe.isVisible = true

                            delegatesAdapter.submitList(startedState.items)
                        }

                        // Runs after both branches, so progress alone decides the add button's
                        // final visibility: an error with progressViewIsVisible false still ends
                        // with the button visible, and progress true hides it even when items are
                        // shown.
                        addCustomRecipe.isVisible = !startedState.progressViewIsVisible
                        progressView.setVisible(startedState.progressViewIsVisible)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Uses CREATED rather than STARTED, so categories sent by the parent are still
            // forwarded while this view is stopped but not yet destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                parentViewModel.enterCookbookCategory.collect { clickItem ->
                    postAction(RecipesRecipesAction.OnOpenCookbookCategory(clickItem))
                }
            }
        }
    }

    private fun setupDelegateEvents() {
        // Merge the events of all delegates emitting the given event type into one LiveData
        val categoryEvents = SingleLiveEvent<DelegateEvent>()
        // Only delegates whose eventType is exactly CategoryHeadingDelegateEvent are merged; each
        // one's events become a source that relays every value into categoryEvents. With no
        // matching delegate, nothing is ever emitted.
        delegatesAdapter.delegates.filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == CategoryHeadingDelegateEvent::class }
            .forEach { delegate ->
                categoryEvents.addSource(delegate.events) { event -> categoryEvents.value = event }
            }
        // The cast is unchecked because of type erasure; the element type rests only on the
        // eventType filter above.
        @Suppress("UNCHECKED_CAST")
        val categoryLiveData = categoryEvents as LiveData<CategoryHeadingDelegateEvent>
        // The lambda's value, the action the when yields for each event, is what observeByAction
        // receives.
        categoryLiveData.observeByAction(lifecycle) {
            when (it) {
                is CategoryHeadingDelegateEvent.OnRecipeCategoryClicked -> {
                    // The selected category's title and the Recipes context are logged before the
                    // matching action is returned.
                    firebaseAnalytics.logEvent(
                        FirebaseEvents.RECIPES_TAB_CATEGORY_SELECTED.value,
                        bundleOf(
                            FirebaseBaseParams.categoryPair(it.category.title),
                            FirebaseBaseParams.contextPair(NavigationContext.Recipes)
                        )
                    )

                    RecipesRecipesAction.OnRecipeAndFoodCategoryClicked(it.category)
                }
                is CategoryHeadingDelegateEvent.OnCategoryHeadingClicked -> {
                    // The heading's adapter position travels with it, so the view model knows
                    // which row was tapped.
                    RecipesRecipesAction.OnCategoryHeadingClicked(
                        it.categoryHeading,
                        it.itemPosition
                    )
                }
            }
        }

        // Same merging as for category events, but for delegates whose eventType is
        // CookbookBannerDelegateEvent.
        val bannerEvents = SingleLiveEvent<DelegateEvent>()
        delegatesAdapter.delegates.filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == CookbookBannerDelegateEvent::class }
            .forEach { delegate ->
                bannerEvents.addSource(delegate.events) { event -> bannerEvents.value = event }
            }
        @Suppress("UNCHECKED_CAST")
        val bannerLiveData = bannerEvents as LiveData<CookbookBannerDelegateEvent>
        bannerLiveData.observeByAction(lifecycle) {
            when (it) {
                // Every banner click maps to the one OnBannerButtonClicked action.
                CookbookBannerDelegateEvent.OnBannerClick -> RecipesRecipesAction.OnBannerButtonClicked
            }
        }
    }

    private fun setupResultListeners() {
        // Registered on the parent fragment under CreateRecipeFragment.RESULT_KEY; the key and
        // bundle are ignored, so any result posts the action. If there is no parent fragment, no
        // listener is set.
        parentFragment?.setFragmentResultListener(CreateRecipeFragment.RESULT_KEY) { _, _ ->
            postAction(RecipesRecipesAction.OnCreateFoodResultReceived)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = delegatesAdapter
    }

    private fun setupListeners() {
        with(binding) {
            swipeRefresh.setOnRefreshListener {
                // The pull spinner is dismissed at once; loading is shown through progressView
                // driven by uiState instead.
                swipeRefresh.isRefreshing = false
                postAction(RecipesRecipesAction.OnSwipeToRefresh)
            }
            addCustomRecipe.setOnClickListener {
                // The action is posted before the analytics event is logged.
                postAction(RecipesRecipesAction.OnCreateRecipeClicked)
                firebaseAnalytics.logEvent(
                    FirebaseEvents.RECIPES_TAB_ADD_CUSTOM_SELECTED.value,
                    null
                )
            }
        }
    }

    private fun navigateToMealListFragment(shortRecipe: ShortMealsArgs) {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToShortMealsFragment(
                shortRecipe
            )
        )
    }

    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        // Passes the visibility flag together with the fixed "recipes_recipes" string as the
        // navigation arguments.
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible,
                "recipes_recipes"
            )
        )
    }

    private fun navigateToCreateRecipeFragment(createMealArgs: CreateRecipeArgs) {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToCreateRecipeFragment(
                createMealArgs
            )
        )
    }

    private fun navigateToPromotionScreen() {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToGetPromotionFragment()
        )
    }

    companion object {
        private const val ARGS_KEY = "RecipesRecipesArgs"
        /**
         * Stores launchFrom in the arguments under ARGS_KEY; the fragment is otherwise built with
         * its default constructor.
         */
        fun newInstance(launchFrom: String): RecipesRecipesFragment {
            val bundle = bundleOf(ARGS_KEY to launchFrom)
            return RecipesRecipesFragment().apply {
                this.arguments = bundle
            }
        }
    }
}
