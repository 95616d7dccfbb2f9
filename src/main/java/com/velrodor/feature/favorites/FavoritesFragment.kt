/*
 * Shows the user's favourite recipes as a paged list and sends every user gesture to
 * FavoritesViewModel as a FavoritesAction. The view model answers with FavoritesCommand values,
 * which renderCommand turns into navigation, popups, snackbars, result hand-offs or calls on the
 * activity-scoped save-recipe and meal-plan view models. List contents, the error view and the
 * progress view come from the view model's uiState, collected only while the view is resumed.
 * Adding a recipe takes two round trips: the row's add tap stores its icon as the popup anchor and
 * posts an action with no context, and the menu choice then posts the same action with the chosen
 * context.
 */
package com.velrodor.feature.favorites

import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.addLoadStateListenerWithCache
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.recipes.ShortRecipeDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter
import com.velrodor.base.ui.list.base.PagingProgressStateAdapter
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.databinding.FragmentFavoritesBinding
import com.velrodor.feature.addmeal.AddMealFragmentArgs
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.camera.barcodes_canner.BarcodeScannerFragment
import com.velrodor.feature.camera.barcodes_canner.BarcodeScannerFragmentArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.choosesubscription.parent.ChooseSubscriptionFragmentArgs
import com.velrodor.feature.favorites.interaction.FavoritesAction
import com.velrodor.feature.favorites.interaction.FavoritesCommand
import com.velrodor.feature.favorites.model.FavoritesArgs
import com.velrodor.feature.favorites.model.FavoritesFilter
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.promotion.PromotionDialogPresenter
import com.velrodor.feature.recipedetails.parent.RecipeDetailsFragmentArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.RecipeDetailsWebViewFragmentArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch
import org.kodein.di.instance

@Suppress("TooManyFunctions")
class FavoritesFragment :
    InteractionFragment<FragmentFavoritesBinding, FavoritesCommand, FavoritesAction, FavoritesViewModel>(),
    PromotionDialogPresenter {

    /**
     * ARGS_KEY is the key for the FavoritesArgs argument bundle, and also the key for the meal
     * inside the result sent under RESULT_KEY.
     */
    companion object {
        const val ARGS_KEY = "FavoritesFragmentArgs"
        const val RESULT_KEY = "FavoritesFragmentResult"

        /**
         * The bundle built here is what the lazy args property reads back, so a fragment created
         * any other way must still put FavoritesArgs under ARGS_KEY.
         */
        fun newInstance(args: FavoritesArgs) =
            FavoritesFragment().apply {
                arguments = bundleOf(ARGS_KEY to args)
            }
    }

    override val viewModel by viewModel<FavoritesViewModel>()

    private val saveRecipeViewModel by activityViewModel<SaveRecipeActivityViewModel>()

    private val mealPlanViewModel: MealPlanActivityViewModel by activityViewModel()

    private val delegatesPagedAdapter: DelegatesPagedAdapter by instance()

    /**
     * Resolved on first use and then cached; hasBottomNavigation and onFirstLaunch both read it,
     * so arguments must be set before either runs.
     */
    private val args: FavoritesArgs by lazy {
        val bundle = requireArguments()
        // API 33 and newer use the typed lookup, and older releases use the deprecated untyped one
        // with a safe cast; both give null when the entry is missing or of another type.
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ARGS_KEY, FavoritesArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(ARGS_KEY) as? FavoritesArgs
        }
        // A missing or mistyped argument fails here with a NullPointerException, not later.
        parcelable!!
    }

    /**
     * Set in onFirstLaunch from the view model's plan name; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userLevel: String

    /**
     * Holds the add icon of the row tapped most recently, so a later ShowAddRecipeMenu command
     * knows where to open its popup.
     */
    private var addIconAnchor: View? = null

    override fun hasBottomNavigation() = args.bottomNavIsVisible

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) =
        FragmentFavoritesBinding.inflate(inflater, parent, attachToParent)

    /**
     * One-time setup goes here: recycler, click and swipe listeners, the start action carrying
     * args, and the tab-view analytics event tagged with the navigation context.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        userLevel = getString(viewModel.userLevel.planName)
        setupRecyclerView()
        setupListeners()
        setupSwipeRefresh()
        postAction(FavoritesAction.OnScreenStarted(args))
        firebaseAnalytics.logEvent(
            FirebaseEvents.VIEW_FAVORITES_TAB.value,
            bundleOf(FirebaseBaseParams.contextPair(args.navigationContext))
        )
    }

    /**
     * Adapter, delegate, fragment-result and uiState subscriptions are made here, not in
     * onFirstLaunch.
     */
    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupAdapterListener()
        setupDelegateEvents()
        setupNavigationListeners()
        observeUiChanges()
    }

    override fun renderCommand(command: FavoritesCommand) {
        // Exhaustive over FavoritesCommand; objects such as PopUpToMealPlan are matched by
        // identity and the rest by type.
        when (command) {
            is FavoritesCommand.ShowSnackbar ->
                errorHandler.makeError(command.message)

            is FavoritesCommand.AddRecipeToFavourites ->
                saveRecipeViewModel.addRecipeToFavorites.refresh(command.args)

            is FavoritesCommand.RemoveRecipeFromFavourites ->
                saveRecipeViewModel.removeRecipesFromFavourites.refresh(command.args)

            is FavoritesCommand.NavigateToAddMealFragment ->
                navigateToAddMealFragment(command.args)

            is FavoritesCommand.NavigateToRecipeDetailsFragment ->
                navigateToRecipeDetailsFragment(command.args)

            is FavoritesCommand.SetupFilterMenu ->
                showFilterMenu(command.selectedFilter)

            is FavoritesCommand.NavigateToChooseSubscriptionFragment ->
                navigateToChooseSubscriptionFragment(command.plusPageIsVisible)

            is FavoritesCommand.NavigateToRecipeDetailsWebViewFragment ->
                navigateToRecipeDetailsWebViewFragment(command.args)

            is FavoritesCommand.SaveMealPlanUpdates ->
                mealPlanViewModel.sendMealPlanUpdates(command.updates)

            // Passing false pops down to the meal plan destination but keeps it on the stack as
            // the visible screen.
            FavoritesCommand.PopUpToMealPlan ->
                findNavController().popBackStack(R.id.mealPlanFragment, false)

            FavoritesCommand.PopUpToMacroTracker ->
                findNavController().popBackStack(R.id.macroTrackerFragment, false)

            is FavoritesCommand.ShowAddRecipeMenu -> {
                // If no row add icon has been tapped yet, the anchor is null and this command
                // shows nothing.
                addIconAnchor?.let { addIcon ->
                    showAddRecipeMenu(addIcon) { addRecipeContext ->
                        postAction(
                            FavoritesAction.OnRecipeAddClicked(
                                command.recipe,
                                addRecipeContext
                            )
                        )
                    }
                }
            }

            // Jumps straight to the first row with no animation.
            FavoritesCommand.ResetRecyclerViewScrollPosition ->
                binding.recyclerView.scrollToPosition(0)

            is FavoritesCommand.ShowDialogAboutPromotion ->
                showDialogAboutPromotion(requireContext(), command.recipe)

            is FavoritesCommand.LaunchIntent ->
                startActivity(command.intent)

            is FavoritesCommand.NavigateToBarcodeScannerFragment ->
                navigateToBarcodeScannerFragment(command.args)

            is FavoritesCommand.PopupToAddOrEditGroup ->
                popUpToAddOrEditGroup(command.meal)
        }
    }

    /**
     * Forwards the chosen option's url, which may be null, for the view model to handle.
     */
    override fun onPromotionDialogOptionClicked(url: String?) {
        postAction(FavoritesAction.OnPromotionDialogOptionClicked(url))
    }

    private fun observeUiChanges() {
        // repeatOnLifecycle cancels the collection when the view drops below RESUMED and starts it
        // again on resume; the view lifecycle scope ends it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A state with null items leaves the adapter's current paging data unchanged, so
                // the error and progress views can update on their own.
                viewModel.uiState.collect { state ->
                    state.items?.let { items ->
                        delegatesPagedAdapter.submitData(lifecycle, items)
                    }

                    // The error view's click handler receives the message and opens the support
                    // screen with it.
                    setupErrorView(
                        binding.errorView,
                        errorMessage = state.errorMessage,
                        onClick = { message -> navigateToSupportFragment(message) }
                    )

                    setupProgressView(binding.progressView, state.progressViewIsVisible)
                }
            }
        }
    }

    private fun setupNavigationListeners() {
        // The listener sits on the parent fragment's fragment manager; the result bundle is
        // ignored and only the arrival of a scanner result is reported.
        requireParentFragment().setFragmentResultListener(BarcodeScannerFragment.RESULT_KEY) { _, _ ->
            postAction(FavoritesAction.OnBarcodeScannerFragmentResultReceived)
        }
    }

    private fun showFilterMenu(selectedFilter: FavoritesFilter) {
        // The theme wrapper gives the popup the sort-menu style without changing the fragment's
        // theme.
        val wrapper = ContextThemeWrapper(context, R.style.SortPopupMenuStyle)
        val popupMenu = PopupMenu(wrapper, binding.filterBtt).also {
            // Each filter's ordinal is used as both item id and order, which lets the click
            // handler map an item back to its enum; for example, the filter with ordinal 2 gets
            // order 2 and values()[2] returns it.
            FavoritesFilter.values().forEach { filter ->
                it.menu.add(
                    Menu.NONE,
                    filter.ordinal,
                    filter.ordinal,
                    filter.title
                ).apply {
                    // Only the filter equal to selectedFilter starts checked.
                    isChecked =
                        filter == selectedFilter
                }
            }
            // Items in the default group become checkable, but the group is not exclusive, so the
            // menu itself does not clear other checks.
            it.menu.setGroupCheckable(Menu.NONE, true, false)
        }
        // The click is logged with the filter's query and then posted; returning true marks the
        // click as handled.
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            firebaseAnalytics.logEvent(
                FirebaseEvents.FAVORITES_TAB_FILTER_BY_SELECTED.value,
                bundleOf(
                    FirebaseBaseParams.filterByPair(FavoritesFilter.values()[item.order].query)
                )
            )
            postAction(FavoritesAction.OnMenuItemClicked(FavoritesFilter.values()[item.order]))
            true
        }
        popupMenu.show()
    }

    private fun setupDelegateEvents() {
        // Only ShortRecipeDelegateEvent events from the shared adapter reach this handler; delete
        // and edit taps are received but do nothing.
        delegatesPagedAdapter.eventsOfType<ShortRecipeDelegateEvent>().observeBy { event ->
            when (event) {
                is ShortRecipeDelegateEvent.OnAddClicked -> {
                    // The anchor has to be stored before the action is posted, since the command
                    // that shows the menu reads it.
                    addIconAnchor = event.addIconAnchor
                    // A null context asks the view model to choose the next step, which may be
                    // ShowAddRecipeMenu, whose menu choice posts this action again with a context.
                    postAction(FavoritesAction.OnRecipeAddClicked(event.recipe, null))
                }

                is ShortRecipeDelegateEvent.OnItemClicked -> {
                    firebaseAnalytics.logEvent(
                        FirebaseEvents.FAVORITES_TAB_ITEM_DETAILS_SELECTED.value,
                        bundleOf(FirebaseBaseParams.itemIdPair(event.recipe.itemId))
                    )
                    postAction(FavoritesAction.OnRecipeClicked(event.recipe))
                }

                is ShortRecipeDelegateEvent.OnFavoriteIconClicked -> {
                    firebaseAnalytics.logEvent(
                        FirebaseEvents.FAVORITES_TAB_FAVORITE_ICON_SELECTED.value,
                        bundleOf(FirebaseBaseParams.itemIdPair(event.recipe.itemId))
                    )
                    postAction(FavoritesAction.OnRecipeFavoriteIconClicked(event.recipe))
                }
                is ShortRecipeDelegateEvent.OnDeleteClicked -> {}
                is ShortRecipeDelegateEvent.OnEditClicked -> {}
            }
        }
    }

    private fun setupListeners() {
        // Tapping the filter button only posts an action; the menu opens when SetupFilterMenu
        // comes back with the current filter.
        binding.filterBtt.setOnClickListener {
            postAction(FavoritesAction.OnFabClicked)
        }
    }

    private fun setupAdapterListener() {
        // Every adapter load state is forwarded so the view model can update its error and
        // progress state from it.
        delegatesPagedAdapter.addLoadStateListenerWithCache { state ->
            postAction(FavoritesAction.OnAdapterStateUpdated(state))
        }
    }

    private fun setupRecyclerView() = with(binding.recyclerView) {
        // withLoadStateFooter wraps the paged adapter in a ConcatAdapter whose footer follows the
        // append load state.
        val adapterWithFooter = delegatesPagedAdapter.withLoadStateFooter(
            footer = PagingProgressStateAdapter()
        )
        adapter = adapterWithFooter
        // The same item margin is passed for both spacing arguments of the vertical decorator.
        addItemDecoration(
            MultiSpacingDecorator(
                getDimenPixel(R.dimen.short_recipe_item_margin),
                getDimenPixel(R.dimen.short_recipe_item_margin),
                MultiSpacingDecorator.Orientation.VERTICAL
            )
        )
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Nothing else here clears the swipe spinner, so it is turned off at once; any loading
            // display comes from uiState's progress flag.
            binding.swipeRefreshLayout.isRefreshing = false
            postAction(FavoritesAction.OnRefreshSwiped)
        }
    }

    private fun popUpToAddOrEditGroup(meal: MealToAddOrEdit) {
        // The result goes to the activity's fragment manager and is set before the pop, so it is
        // already waiting when the group editor returns.
        requireActivity().supportFragmentManager.setFragmentResult(
            RESULT_KEY, bundleOf(ARGS_KEY to meal)
        )
        // false keeps the add-or-edit group destination on the stack and drops everything above
        // it.
        findNavController().popBackStack(R.id.addOrEditGroupFragment, false)
    }

    private fun navigateToAddMealFragment(args: AddMealArgs) {
        // Only the macro tracker context logs the macro event; every other context, including a
        // null one, logs the meal plan event.
        if (args.addRecipeContext == AddRecipeContext.MACRO_TRACKER) {
            firebaseAnalytics.logEvent(
                FirebaseEvents.FAVORITES_TAB_ADD_MACRO_TRACKER_SELECTED.value,
                bundleOf(FirebaseBaseParams.itemIdPair(args.recipeId))
            )
        } else {
            firebaseAnalytics.logEvent(
                FirebaseEvents.FAVORITES_TAB_ADD_MEAL_PLAN_SELECTED.value,
                bundleOf(FirebaseBaseParams.itemIdPair(args.recipeId))
            )
        }
        // The add-meal screen receives the AddMealArgs wrapped in its generated args bundle.
        findNavController().safeNavigate(
            resId = R.id.addMealFragment,
            args = AddMealFragmentArgs(args).toBundle()
        )
    }

    private fun navigateToRecipeDetailsFragment(args: RecipeDetailsArgs) {
        findNavController().safeNavigate(
            resId = R.id.recipeDetailsFragment,
            args = RecipeDetailsFragmentArgs(args).toBundle()
        )
    }

    private fun navigateToRecipeDetailsWebViewFragment(args: RecipeDetailsWebViewArgs) {
        findNavController().safeNavigate(
            resId = R.id.recipeDetailsWebViewFragment,
            args = RecipeDetailsWebViewFragmentArgs(args).toBundle()
        )
    }

    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        // The source label is the literal "favorites", with the visibility flag taken from the
        // command.
        findNavController().safeNavigate(
            resId = R.id.chooseSubscriptionFragment,
            args = ChooseSubscriptionFragmentArgs(plusPageIsVisible, "favorites").toBundle()
        )
    }

    private fun navigateToBarcodeScannerFragment(args: BarcodeScannerArgs) {
        // Whatever the scanner returns comes back through the listener set in
        // setupNavigationListeners.
        findNavController().safeNavigate(
            resId = R.id.barcodeScannerFragment,
            args = BarcodeScannerFragmentArgs(args).toBundle()
        )
    }
}
