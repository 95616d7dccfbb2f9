/*
 * Shows a paged, sortable list of short recipes or foods for one category and turns user gestures
 * into ShortMealsAction values posted to ShortMealsViewModel. The view model answers with
 * ShortMealsCommand values, which renderCommand carries out as navigation, dialogs, menus or
 * hand-offs to activity-level view models. onViewCreated wires the toolbar, swipe refresh,
 * recycler view, adapter load state and row events, then posts OnScreenStarted with the navigation
 * arguments. Fragment results from the scanner, details, create and customise screens come back as
 * further actions, so the view model decides when the list reloads. The add-icon anchor view is
 * kept between a row click and the later ShowAddRecipeMenu command that needs it.
 */
package com.velrodor.feature.short_meals

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.addLoadStateListenerWithCache
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getMealType
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.recipes.ShortRecipeDelegateEvent
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter
import com.velrodor.base.ui.list.base.PagingProgressStateAdapter
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.base.util.WhatsNewDescriptionSpannable
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.databinding.FragmentShortRecipeListBinding
import com.velrodor.feature.addmeal.AddMealFragment
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.camera.barcodes_canner.BarcodeScannerFragment
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerPromotionResponse
import com.velrodor.feature.create_meal.recipe.CreateRecipeFragment
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.promotion.PromotionDialogPresenter
import com.velrodor.feature.recipedetails.parent.RecipeDetailsFragment
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.feature.short_meals.interaction.ShortMealsAction
import com.velrodor.feature.short_meals.interaction.ShortMealsCommand
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Implements PromotionDialogPresenter so that a choice made in the promotion dialog returns
 * through onPromotionDialogOptionClicked as an action.
 */
class ShortMealsFragment :
    InteractionFragment<FragmentShortRecipeListBinding, ShortMealsCommand, ShortMealsAction, ShortMealsViewModel>(),
    PromotionDialogPresenter {

    /**
     * Set from the last add click on a row that is not locked, and read later when
     * ShowAddRecipeMenu arrives; it stays null until such a click, and then the menu is not shown.
     */
    private var addIconAnchor: View? = null

    override val useCachedView: Boolean = false

    override val viewModel: ShortMealsViewModel by viewModel()

    /**
     * Lazy, so requireArguments runs on first use rather than at construction; it throws
     * IllegalStateException if the fragment has no arguments.
     */
    private val args: ShortMealsArgs by lazy {
        ShortMealsFragmentArgs.fromBundle(requireArguments()).shortMealsArgs
    }
    private val mealPlanViewModel: MealPlanActivityViewModel by activityViewModel()
    private val saveRecipeViewModel: SaveRecipeActivityViewModel by activityViewModel()

    /**
     * Obtained from Kodein and shared by the recycler view, the load-state listener and the row
     * event stream.
     */
    internal val delegatesPagedAdapter: DelegatesPagedAdapter by instance()

    /**
     * Filled during construction, so a parsing failure in getCategoriesIDFromBuildConfig would
     * fail creation of the fragment.
     */
    private val waterPromotionCategories = getCategoriesIDFromBuildConfig()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentShortRecipeListBinding =
        FragmentShortRecipeListBinding.inflate(inflater, parent, attachToParent)

    /**
     * OnScreenStarted is posted only after views, listeners and collectors are in place, so the
     * commands it triggers find their targets ready; the category id is logged as a string.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSwipeRefresh()
        setupRecyclerView()
        setupAdapterListener()
        setupAddButton()
        observeUiChanges()
        setupDelegateEvents()
        setupWaterBanner()
        setupNavigationListeners()
        postAction(ShortMealsAction.OnScreenStarted(args))
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_RECIPES_LIST.value, bundleOf(
            FirebaseBaseParams.categoryPair(args.categoryId.toString()),
            FirebaseBaseParams.contextPair(args.navigationContext)
        ))
    }

    /**
     * Result listeners are registered here rather than in onViewCreated; registering again for the
     * same key replaces the earlier listener, so repeated launches do not stack duplicates.
     */
    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        super.onEveryLaunch(view, savedInstanceState)
        setupResultListeners()
    }

    /**
     * Runs one branch per command; meal-plan updates and favourite changes are handed to the
     * activity-level view models instead of being handled by this fragment.
     */
    override fun renderCommand(command: ShortMealsCommand) {
        when (command) {
            is ShortMealsCommand.NavigateUp -> findNavController().navigateUp()
            is ShortMealsCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is ShortMealsCommand.NavigateToAddMealFragment -> navigateToAddMealFragment(command.args)
            is ShortMealsCommand.NavigateToChooseSubscriptionFragment ->
                navigateToChooseSubscriptionFragment(command.plusPageIsVisible)
            is ShortMealsCommand.SaveMealPlanUpdates ->
                mealPlanViewModel.sendMealPlanUpdates(command.mealPlanUpdates)
            is ShortMealsCommand.AddRecipeToFavourites ->
                saveRecipeViewModel.addRecipeToFavorites.refresh(command.args)
            is ShortMealsCommand.RemoveRecipeFromFavourites ->
                saveRecipeViewModel.removeRecipesFromFavourites.refresh(command.args)
            is ShortMealsCommand.NavigateToRecipeDetailsFragment ->
                navigateToRecipeDetailsFragment(command.args)
            is ShortMealsCommand.NavigateToRecipeDetailsWebViewFragment ->
                navigateToRecipeDetailsWebViewFragment(command.args)
            // With inclusive set to false, the pop stops at mealPlanFragment and keeps it on
            // screen; the same holds for macroTrackerFragment below.
            ShortMealsCommand.PopUpToMealPlan ->
                findNavController().popBackStack(R.id.mealPlanFragment, false)
            ShortMealsCommand.PopUpToMacroTracker ->
                findNavController().popBackStack(R.id.macroTrackerFragment, false)
            is ShortMealsCommand.ShowAddRecipeMenu -> showAddRecipeMenu(command.recipe)
            is ShortMealsCommand.NavigateToSearchMealsFragment -> navigateToSearchMealsFragment(command.args)
            is ShortMealsCommand.OpenRightSecondActionIconPopupMenu ->
                binding.toolbar.openRightSecondActionIconPopupMenu(
                    command.orders, command.types, command.selectedOrder, command.selectedType
                )
            is ShortMealsCommand.ResetScrollPosition -> {
                // The scroll to the first row runs through the base class helper after a 200 ms
                // delay rather than at once.
                delayed(200L) {
                    binding.recyclerView.scrollToPosition(0)
                }
            }

            is ShortMealsCommand.LaunchIntent -> startActivity(command.intent)
            is ShortMealsCommand.NavigateToBarcodeScannerFragment -> navigateToBarcodeScannerFragment(command.args)
            is ShortMealsCommand.ShowDialogAboutPromotion -> showDialogAboutPromotion(requireContext(), command.recipe)
            is ShortMealsCommand.NavigateToCreateFoodFragment -> navigateToCreateFoodFragment(command.args)
            is ShortMealsCommand.NavigateToCreateRecipeFragment -> navigateToCreateRecipeFragment(command.args)
            is ShortMealsCommand.ShowDeleteConfirmationDialog ->
                showDialogConfirmingDeleteCustomMeal(
                    command.recipe.recipeType.getMealType(), command.recipe.title
                ) {
                    // The delete action is posted only from the dialog's confirm callback and
                    // carries just the item id.
                    postAction(ShortMealsAction.OnDeleteConfirm(command.recipe.itemId))
                }
            is ShortMealsCommand.ShowForceDeleteConfirmationDialog ->
                showForceDialogCustomMeals(command.mealType, command.message) {
                    // The forced variant also posts only on confirmation, using the id and message
                    // that the command supplied.
                    postAction(ShortMealsAction.OnForceDeleteConfirm(command.itemId))
                }
            is ShortMealsCommand.PopUpToAddOrEditGroup -> popUpToAddOrEditGroups(command.shortRecipe)
            is ShortMealsCommand.NavigateToCustomizeRecipeFragment -> navigateToCustomizeRecipe(command.args)
            is ShortMealsCommand.NavigateToCustomizeFoodFragment -> navigateToCustomizeFood(command.args)
        }
    }

    /**
     * Splits a fixed comma-separated string and parses each piece with toLong, giving a list of
     * two Long ids; a piece that is not numeric would throw NumberFormatException.
     */
    private fun getCategoriesIDFromBuildConfig(): List<Long> =
        "16,77".split(",").toList().map { it.toLong() }

    private fun observeUiChanges() {
        // Tied to the view lifecycle: collection starts each time the view reaches STARTED, is
        // cancelled when it stops, and ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectUiChanges()
            }
        }
    }

    /**
     * If no anchor has been recorded, nothing is shown and no action is posted; otherwise the
     * context chosen in the menu is sent back together with the recipe.
     */
    private fun showAddRecipeMenu(recipe: UiShortRecipe) {
        addIconAnchor?.let {
            showAddRecipeMenu(it) { addRecipeContext ->
                postAction(ShortMealsAction.OnAddIconClicked(recipe, addRecipeContext))
            }
        }
    }

    /**
     * The url may be null and is passed on unchanged.
     */
    override fun onPromotionDialogOptionClicked(url: String?) {
        postAction(ShortMealsAction.OnPromotionDialogOptionClicked(url))
    }

    private fun setupNavigationListeners() {
        setFragmentResultListener(BarcodeScannerFragment.RESULT_KEY) { _, _ ->
            postAction(ShortMealsAction.OnBarcodeScannerFragmentResultReceived)
        }
        // On API 33 and above the typed getParcelable is used; older versions use the untyped call
        // with a safe cast, so an entry of another type becomes null instead of throwing.
        setFragmentResultListener(BarcodeScannerFragment.RESULT_QR_KEY) { _, bundle ->
            val response = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    BarcodeScannerFragment.ARGS_KEY,
                    BarcodeScannerPromotionResponse::class.java
                )
            } else {
                bundle.getParcelable<Parcelable>(BarcodeScannerFragment.ARGS_KEY) as? BarcodeScannerPromotionResponse
            }

            // A null response also counts as success here: a missing bundle entry gives
            // errorMessage null, so the unlocked snackbar is shown and the list is told to reload.
            if (response?.errorMessage.isNullOrEmpty()) {
                WhatsNewDescriptionSpannable.showSnackbarCookbookUnlocked(
                    requireContext(),
                    requireView(),
                    userDataStorage
                )
                postAction(ShortMealsAction.OnBarcodeScannerFragmentResultReceived)
            } else {
                // Only a non-empty error message reaches this dialog, and it is shown without
                // posting any action.
                showDialog(
                    getString(R.string.error),
                    SpannedString.valueOf(response?.errorMessage),
                    getString(R.string.ok)
                )
            }
        }

        // A refresh request from the details screen reuses the swipe-to-refresh action.
        setFragmentResultListener(RecipeDetailsFragment.REFRESH_KEY) { _, _ ->
            postAction(ShortMealsAction.OnRefreshSwiped)
        }

        setFragmentResultListener(AddMealFragment.RESULT_KEY) { _, _ -> }
    }

    private fun setupDelegateEvents() {
        // Only ShortRecipeDelegateEvent values are taken from the adapter, observed against the
        // fragment lifecycle, and each branch of the when yields the ShortMealsAction for that
        // event.
        delegatesPagedAdapter.eventsOfType<ShortRecipeDelegateEvent>()
            .observeByAction(lifecycle) {
                when (it) {
                    is ShortRecipeDelegateEvent.OnAddClicked -> {
                        if (it.isPremiumRecipe) {
                            ShortMealsAction.OnItemClicked(it.recipe)
                        } else {
                            addIconAnchor = it.addIconAnchor
                            ShortMealsAction.OnAddIconClicked(it.recipe, null)
                        }
                        // This branch gives the value of the OnAddClicked case: a locked recipe is
                        // treated as an item click, and any other recipe records its anchor view
                        // and asks for the add flow with no context yet.
                        if (it.recipe.isLocked) {
                            ShortMealsAction.OnItemClicked(it.recipe)
                        } else {
                            addIconAnchor = it.addIconAnchor
                            ShortMealsAction.OnAddIconClicked(it.recipe, null)
                        }
                    }
                    is ShortRecipeDelegateEvent.OnFavoriteIconClicked -> {
                        // Logged with the recipe's isFavourite value as it stands in the event,
                        // before the action is handled.
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.RECIPES_LIST_FAVORITE_SELECTED.value, bundleOf(
                            FirebaseBaseParams.itemIdPair(it.recipe.itemId),
                            FirebaseBaseParams.isFavoritePair(it.recipe.isFavourite)
                        ))
                        ShortMealsAction.OnFavoriteIconClicked(it.recipe)
                    }
                    is ShortRecipeDelegateEvent.OnItemClicked ->
                        ShortMealsAction.OnItemClicked(it.recipe)
                    is ShortRecipeDelegateEvent.OnDeleteClicked ->
                        ShortMealsAction.OnDeleteCustomItemClicked(it.recipe)
                    is ShortRecipeDelegateEvent.OnEditClicked ->
                        ShortMealsAction.OnEditClicked(it.recipe)
                }
            }
    }

    private fun setupAdapterListener() {
        // Forwards each paging load state to the view model, which decides on empty, error and
        // loading presentation.
        delegatesPagedAdapter.addLoadStateListenerWithCache { loadState ->
            postAction(ShortMealsAction.OnAdapterStateUpdated(loadState))
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            // Fixed size tells RecyclerView that content changes do not alter its own dimensions,
            // so it skips relayout of the parent.
            setHasFixedSize(true)
            // withLoadStateFooter wraps the paged adapter in a concatenated adapter whose footer
            // shows the append load state, so progress appears below the last row while pages
            // load.
            adapter = delegatesPagedAdapter.withLoadStateFooter(PagingProgressStateAdapter())
            // The same margin resource is passed for both spacing values, with vertical
            // orientation.
            addItemDecoration(MultiSpacingDecorator(
                    getDimenPixel(R.dimen.short_recipe_item_margin),
                    getDimenPixel(R.dimen.short_recipe_item_margin),
                    orientation = MultiSpacingDecorator.Orientation.VERTICAL
                )
            )
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // The pull indicator is cleared at once, so it does not wait for the refresh to
            // finish.
            binding.swipeRefresh.isRefreshing = false
            postAction(ShortMealsAction.OnRefreshSwiped)
            firebaseAnalytics.logEvent(FirebaseEvents.RECIPES_LIST_REFRESH.value, null)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            onLeftIconClick = {
                postAction(ShortMealsAction.OnBackIconClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.RECIPES_LIST_BACK_SELECTED.value, null)
            }
            onRightIconClick = {
                postAction(ShortMealsAction.OnSearchIconClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.RECIPES_LIST_SEARCH_SELECTED.value, null)
            }
            onRightSecondIconClick = {
                postAction(ShortMealsAction.OnSortIconCLicked)
            }
            // The logged filter text puts both fields in one string; with neither set it reads
            // "order: null type: null".
            onSortPopupMenuItemClicked = {
                postAction(ShortMealsAction.OnPopupMenuItemClicked(it))
                firebaseAnalytics.logEvent(
                    FirebaseEvents.VIEW_RECIPES_LIST_FILTER_BY_SELECTED.value,
                    bundleOf(FirebaseBaseParams.filterByPair("order: ${it.order?.name} type: ${it.type?.displayName}"))
                )
            }
            title = args.title
        }
    }

    private fun setupAddButton() {
        // The button is shown when either custom context flag is true; otherwise it is left as the
        // layout defines it.
        if (args.isCustomFoodContext || args.isCustomRecipeContext) {
            binding.addCustomRecipe.apply {
                setOnClickListener { postAction(ShortMealsAction.OnAddCustomItemClicked) }
                isVisible = true
            }
        }
    }

    private fun setupResultListeners() {
        setFragmentResultListener(CreateRecipeFragment.RESULT_KEY) { _, _ ->
            postAction(ShortMealsAction.OnCreateRecipeOrFoodResultReceived)
        }
        // These two keys are written as literal strings, and all three create or customise results
        // post the same reload action.
        setFragmentResultListener("CustomizeRecipeFragment_RESULT_KEY") { _, _ ->
            postAction(ShortMealsAction.OnCreateRecipeOrFoodResultReceived)
        }
        setFragmentResultListener("CustomizeFoodFragment_RESULT_KEY") { _, _ ->
            postAction(ShortMealsAction.OnCreateRecipeOrFoodResultReceived)
        }
        // Uses the same API-level split as the scanner result to read the recipe from the bundle.
        setFragmentResultListener(RecipeDetailsFragment.RESULT_KEY) { _, bundle ->
            val recipe = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    RecipeDetailsFragment.ARGS_KEY,
                    UiShortRecipe::class.java
                )
            } else {
                bundle.getParcelable<Parcelable>(RecipeDetailsFragment.ARGS_KEY) as? UiShortRecipe
            }

            // A recipe that was read triggers the meal-group action first, and the reload action
            // follows in every case; when no recipe is present, only the reload is posted.
            if (recipe != null) {
                postAction(ShortMealsAction.OnRecipeDetailsForMealGroupReceived(recipe))
            }
            postAction(ShortMealsAction.OnCreateRecipeOrFoodResultReceived)
        }
    }

    private fun setupWaterBanner() {
        // For example, with the parsed ids 16 and 77, category 77 shows the banner and wires its
        // click, while category 5 leaves it as the layout defines it.
        if (waterPromotionCategories.any { it == args.categoryId }) {
            binding.waterBanner.root.apply {
                isVisible = true
                setOnClickListener {
                    postAction(ShortMealsAction.OnWaterBannerClick)
                }
            }
        }
    }

    /**
     * Passes the visibility flag together with the fixed string "short_meals" to the global
     * subscription action.
     */
    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) =
        findNavController().safeNavigate(
            ShortMealsFragmentDirections.actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible,
                "short_meals"
            )
        )

    /**
     * The macro-tracker event is logged only for the MACRO_TRACKER context; any other context
     * value logs the meal-plan event. Either way the navigation follows.
     */
    private fun navigateToAddMealFragment(addMealArgs: AddMealArgs) {
        if (addMealArgs.addRecipeContext == AddRecipeContext.MACRO_TRACKER) {
            firebaseAnalytics.logEvent(FirebaseEvents.RECIPES_LIST_ADD_MACRO_TRACKER_SELECTED.value,
                bundleOf(FirebaseBaseParams.itemIdPair(addMealArgs.recipeId))
            )
        } else {
            firebaseAnalytics.logEvent(FirebaseEvents.RECIPES_LIST_ADD_MEAL_PLAN_SELECTED.value,
                bundleOf(FirebaseBaseParams.itemIdPair(addMealArgs.recipeId))
            )
        }
        findNavController().safeNavigate(ShortMealsFragmentDirections
            .actionShortMealsFragmentToAddMealFragment(addMealArgs)
        )
    }

    private fun navigateToRecipeDetailsWebViewFragment(webViewArgs: RecipeDetailsWebViewArgs) =
        findNavController().safeNavigate(ShortMealsFragmentDirections
            .actionShortMealsFragmentToRecipeDetailsWebViewFragment(webViewArgs)
        )

    private fun navigateToRecipeDetailsFragment(detailsArgs: RecipeDetailsArgs) =
        findNavController().safeNavigate(ShortMealsFragmentDirections
            .actionShortMealsFragmentToRecipeDetailsFragment(detailsArgs)
        )

    private fun navigateToSearchMealsFragment(searchArgs: SearchMealsArgs) =
        findNavController().safeNavigate(ShortMealsFragmentDirections
            .actionShortMealsFragmentToSearchMealsFragment(searchArgs)
        )

    private fun navigateToBarcodeScannerFragment(scannerArgs: BarcodeScannerArgs) =
        findNavController().safeNavigate(ShortMealsFragmentDirections
            .actionShortRecipeListFragmentToBarcodeScannerFragment(scannerArgs)
        )

    /**
     * Goes through the same navigation action and argument type as navigateToCustomizeFood, so
     * both commands reach one destination.
     */
    private fun navigateToCreateFoodFragment(foodArgs: CustomizeFoodArgs) =
        findNavController().safeNavigate(ShortMealsFragmentDirections
            .actionShortMealsFragmentToCustomizeFoodFragment(foodArgs)
        )

    private fun navigateToCreateRecipeFragment(recipeArgs: CreateRecipeArgs) =
        findNavController().safeNavigate(ShortMealsFragmentDirections
            .actionShortMealsFragmentToCreateRecipeFragment(recipeArgs)
        )

    private fun navigateToCustomizeRecipe(recipeArgs: CustomizeRecipeArgs) =
        findNavController().safeNavigate(ShortMealsFragmentDirections
            .actionShortMealsFragmentToCustomizeRecipeFragment(recipeArgs)
        )

    private fun navigateToCustomizeFood(foodArgs: CustomizeFoodArgs) =
        findNavController().safeNavigate(ShortMealsFragmentDirections
            .actionShortMealsFragmentToCustomizeFoodFragment(foodArgs)
        )

    /**
     * The result is set before popping so that addOrEditGroupFragment, which stays on the stack
     * because inclusive is false, receives it when it becomes active again.
     */
    private fun popUpToAddOrEditGroups(recipe: MealToAddOrEdit) {
        setFragmentResult(SHORT_MEALS_RESULT_KEY, bundleOf(SHORT_MEALS_RESULT to recipe))
        findNavController().popBackStack(R.id.addOrEditGroupFragment, false)
    }

    /**
     * This screen hides the bottom navigation.
     */
    override fun hasBottomNavigation() = false

    companion object {
        /**
         * SHORT_MEALS_RESULT_KEY names the result channel, and SHORT_MEALS_RESULT names the bundle
         * entry that holds the MealToAddOrEdit.
         */
        const val SHORT_MEALS_RESULT = "ShortMealsFragmentResult"
        const val SHORT_MEALS_RESULT_KEY = "ShortMealsFragmentResultKey"
    }
}
