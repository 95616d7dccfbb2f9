/*
 * Shows one paged tab of meal search results inside a parent search screen, with the kind of page
 * (foods, recipes, favorites and others) taken from its args. Taps on list items, swipe refresh,
 * paging load states, the parent's search query and barcode scanner results are all sent to the
 * page's view model as SearchMealsPageAction posts. The view model answers with
 * SearchMealsPageCommand values, and renderCommand turns each one into navigation, a snackbar, a
 * favourites change or a menu. Paging data is submitted from onCreate while the page is resumed,
 * while the water banner and the error view follow uiState while the view is started. An add tap
 * stores addIconAnchor before a later ShowAddRecipeMenu command reads it, so those two steps have
 * to happen in that order.
 */
package com.velrodor.feature.searchmeals.kids

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannedString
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
import com.velrodor.R
import com.velrodor.base.extension.addLoadStateListenerWithCache
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.hideKeyboardAndViewAfterScrolling
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.recipes.ShortRecipeDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter
import com.velrodor.base.ui.list.base.PagingProgressStateAdapter
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.base.util.WhatsNewDescriptionSpannable
import com.velrodor.databinding.FragmentSearchRecipesAndFoodsPageBinding
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.camera.barcodes_canner.BarcodeScannerFragment
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerPromotionResponse
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.promotion.PromotionDialogPresenter
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.searchmeals.kids.interaction.SearchMealsPageAction
import com.velrodor.feature.searchmeals.kids.interaction.SearchMealsPageCommand
import com.velrodor.feature.searchmeals.kids.model.SearchMealsPageArgs
import com.velrodor.feature.searchmeals.kids.model.SearchMealsPageUiState
import com.velrodor.feature.searchmeals.kids.model.SearchMealsType
import com.velrodor.feature.searchmeals.parent.SearchMealsFragmentDirections
import com.velrodor.feature.searchmeals.parent.SearchMealsViewModel
import com.velrodor.feature.searchmeals.parent.model.SearchPageType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Also acts as a PromotionDialogPresenter, so a choice made in the promotion dialog comes back
 * through onPromotionDialogOptionClicked.
 */
class SearchMealsPageFragment :

    InteractionFragment<FragmentSearchRecipesAndFoodsPageBinding, SearchMealsPageCommand, SearchMealsPageAction,

            SearchMealsPageViewModel>(),

    PromotionDialogPresenter {

    companion object {

        /**
         * Key under which popUpToAddOrEditGroup publishes the chosen meal on the activity's
         * fragment manager.
         */
        const val RESULT_KEY = "SearchMealsPageFragmentResult"

        /**
         * Key for the page args in arguments, and also the key of the meal inside the RESULT_KEY
         * bundle.
         */
        const val ARGS_KEY = "SearchMealsPageFragmentArgs"

        /**
         * Create pages through this method, because args reads requireArguments() and throws if
         * nothing is stored under ARGS_KEY.
         */
        fun newInstance(args: SearchMealsPageArgs) =

            SearchMealsPageFragment().apply {

                arguments = bundleOf(

                    ARGS_KEY to args

                )

            }

    }

    /**
     * Scoped to this page. Every SearchMealsPageAction goes to it, and commands come back from it.
     */
    override val viewModel: SearchMealsPageViewModel by viewModel()

    /**
     * Shared with the parent search fragment. It supplies searchQuery and handles the
     * browse-recipes action from the error view.
     */
    val parentViewModel: SearchMealsViewModel by parentFragmentViewModel()

    private val mealPlanActivityViewModel: MealPlanActivityViewModel by activityViewModel()

    /**
     * Resolved on first use. If the bundle holds no SearchMealsPageArgs under ARGS_KEY, the as?
     * cast yields null and the !! below throws.
     */
    private val args: SearchMealsPageArgs by lazy {

        val bundle = requireArguments()

        // The typed getParcelable overload only exists from API 33 on
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS_KEY, SearchMealsPageArgs::class.java)
        } else {
            bundle.getParcelable<Parcelable>(ARGS_KEY) as? SearchMealsPageArgs
        }

        parcelable!!

    }

    /**
     * One adapter instance serves both the submission started in onCreate and the RecyclerView,
     * listeners and delegate events set up in onViewCreated.
     */
    internal val delegatesPagedAdapter: DelegatesPagedAdapter by instance()

    private val saveRecipeViewModel: SaveRecipeActivityViewModel by activityViewModel()

    /**
     * Holds the add icon from the last unlocked add tap. It stays null until that first tap, and
     * while it is null a ShowAddRecipeMenu command shows nothing.
     */
    private var addIconAnchor: View? = null

    override val useCachedView: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        lifecycleScope.launch {

            // Started in onCreate on the fragment's lifecycle, not the view's. Submission pauses
            // below RESUMED and re-collects on resume. collectLatest cancels a pending submitData
            // as soon as newer paging data arrives. Each time the page comes on screen it posts the
            // current query, which a page off screen has only counted.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {

                postInitialSearchQuery()

                // mapNotNull skips states without items, and distinctUntilChanged stops
                // banner-only or error-only state changes from resubmitting the same paging data.
                viewModel.uiState.mapNotNull { it.items }.distinctUntilChanged().collectLatest { delegatesPagedAdapter.submitData(it) }

            }

        }

    }

    override fun inflateBinding(

        inflater: LayoutInflater,

        parent: ViewGroup?,

        attachToParent: Boolean

    ): FragmentSearchRecipesAndFoodsPageBinding =

        FragmentSearchRecipesAndFoodsPageBinding.inflate(inflater, parent, attachToParent)

    /**
     * Wires the list first, then events, observers and result listeners. OnScreenStarted, carrying
     * this page's args, is posted only after all of them are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        setupSwipeRefresh()

        setupDelegateEvents()

        observeSearchQuery()

        setupAdapterListener()

        setupNavigationListeners()

        observeUiChanges()

        postAction(SearchMealsPageAction.OnScreenStarted(args))

    }

    /**
     * Maps each command to exactly one UI effect. Both popBackStack calls pass false, so the
     * target destination stays on the stack and becomes the top.
     */
    override fun renderCommand(command: SearchMealsPageCommand) {

        when (command) {

            is SearchMealsPageCommand.ShowErrorSnackbar -> {

                errorHandler.makeError(command.message)

            }

            is SearchMealsPageCommand.NavigateToAddMealFragment -> {

                navigateToAddToMeal(command.args)

            }

            is SearchMealsPageCommand.NavigateToChooseSubscriptionFragment -> {

                navigateToChooseSubscriptionFragment(command.plusPageIsVisible)

            }

            is SearchMealsPageCommand.AddRecipeToFavourites -> {

                saveRecipeViewModel.addRecipeToFavorites.refresh(command.saveRecipeArgs)

            }

            is SearchMealsPageCommand.RemoveRecipeFromFavourites -> {

                saveRecipeViewModel.removeRecipesFromFavourites.refresh(command.saveRecipeArgs)

            }

            is SearchMealsPageCommand.NavigateToRecipeDetailsFragment ->
                navigateRecipeDetailsFragment(command.args)


            is SearchMealsPageCommand.NavigateToRecipeDetailsWebViewFragment ->
                navigateToRecipeDetailsWebViewFragment(command.args)


            is SearchMealsPageCommand.PopUpToMealPlan ->

                findNavController().popBackStack(R.id.mealPlanFragment, false)


            is SearchMealsPageCommand.SaveMealPlanUpdates -> {

                mealPlanActivityViewModel.sendMealPlanUpdates(command.mealPlanUpdates)

            }

            is SearchMealsPageCommand.ResetScrollPosition -> {

                // Waits 200 ms through delayed before scrolling, instead of scrolling inside this
                // call.
                delayed(200L) { binding.recyclerView.scrollToPosition(0) }

            }

            is SearchMealsPageCommand.PopUpToMacroTracker -> {

                findNavController().popBackStack(R.id.macroTrackerFragment, false)

            }

            is SearchMealsPageCommand.ShowAddRecipeMenu -> {

                // The delegate's first add post carries a null context. The menu's choice is
                // posted again as OnRecipeOrFoodAddIconClicked with a non-null context, which
                // completes the two-step add.
                addIconAnchor?.let { view ->
                    showAddRecipeMenu(view) { context ->

                        postAction(
                            SearchMealsPageAction.OnRecipeOrFoodAddIconClicked(command.recipe, context)
                        )

                    }
                }

            }

            is SearchMealsPageCommand.NavigateToMacroTrackerWaterSection -> {

                navigateToMacroTrackerWaterSection()

            }

            is SearchMealsPageCommand.LaunchIntent -> {

                startActivity(command.intent)

            }

            is SearchMealsPageCommand.NavigateToBarcodeScannerFragment -> {

                navigateToBarcodeScannerFragment(command.args)

            }

            is SearchMealsPageCommand.ShowDialogAboutPromotion -> {

                showDialogAboutPromotion(requireContext(), command.recipe)

            }

            is SearchMealsPageCommand.PopupToAddOrEditGroup -> {

                popUpToAddOrEditGroup(command.meal)

            }

        }

    }

    /**
     * Shows the banner only when asked to and when the page type's path differs from the FAVORITES
     * path. For example, a FAVORITES page keeps it GONE even if isVisible is true. The click
     * listener is set each time the banner is shown.
     */
    internal fun showWaterBanner(isVisible: Boolean) {

        with(binding.waterBanner.root) {

            if (isVisible && args.typeOfSearch.path != SearchMealsType.FAVORITES.path) {

                visibility = View.VISIBLE

                setOnClickListener { postAction(SearchMealsPageAction.OnWaterBannerClicked) }

            } else {

                visibility = View.GONE

            }

        }

    }

    /**
     * Passes the URL on unchanged, even when it is null, and leaves it to the view model to act
     * on.
     */
    override fun onPromotionDialogOptionClicked(url: String?) {

        postAction(SearchMealsPageAction.OnPromotionDialogOptionClicked(url))

    }

    /**
     * Collects the whole uiState, not only the items, and redraws the banner and error view on
     * every emission.
     */
    private fun observeUiChanges() {

        viewLifecycleOwner.lifecycleScope.launch {

            repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.uiState.collect { uiState ->

                    showWaterBanner(uiState.showWaterBanner)

                    showErrorView(uiState)

                }

            }

        }

    }

    /**
     * The nested error view is visible exactly when errorMessage is non-null, but setupErrorView
     * still runs with a null message.
     */
    internal fun showErrorView(uiState: SearchMealsPageUiState) {

        binding.nestedErrorView.isVisible = uiState.errorMessage != null


        // An empty query always gets the DEFAULT error view, whose action opens support. Otherwise
        // the page type picks the action. For example, a FOODS page with the query "apple" gets a
        // FOODS view whose action opens food creation.
        if (uiState.isQueryEmpty) {

            setupErrorView(binding.errorView, uiState.errorMessage, SearchPageType.DEFAULT, uiState.sendErrorToSupport) {

                navigateToSupportFragment(it)

            }

        } else {

            when (args.typeOfSearch) {

                SearchMealsType.FOODS -> {

                    setupErrorView(
                        binding.errorView,
                        uiState.errorMessage,
                        SearchPageType.FOODS,
                        uiState.sendErrorToSupport
                    ) { navigateToCrateFoodFragment() }

                }

                SearchMealsType.RECIPES -> {

                    setupErrorView(
                        binding.errorView,
                        uiState.errorMessage,
                        SearchPageType.RECIPES,
                        uiState.sendErrorToSupport
                    ) { parentViewModel.onBrowseRecipesClicked() }

                }

                else -> {

                    // Any other type, such as FAVORITES, gets the error view without a page type
                    // or action.
                    setupErrorView(binding.errorView, uiState.errorMessage)

                }

            }

        }

    }

    /**
     * Each query from the parent is posted together with this fragment's current lifecycle state.
     * Collection runs from STARTED, so the state sent can be STARTED or RESUMED.
     */
    private fun observeSearchQuery() {

        viewLifecycleOwner.lifecycleScope.launch {

            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                parentViewModel.searchQuery.collect { query ->

                    postAction(SearchMealsPageAction.OnSearchQueryChanged(query, lifecycle.currentState))

                }

            }

        }

    }

    /**
     * Both listeners are registered through the parent fragment. A FragmentManager keeps one
     * listener per key, so among sibling pages the one whose view was created last receives these
     * results.
     */
    private fun setupNavigationListeners() {

        requireParentFragment().setFragmentResultListener(BarcodeScannerFragment.RESULT_KEY) { _, _ ->

            postAction(SearchMealsPageAction.OnBarcodeScannerFragmentResultReceived)

        }

        // Handles the QR variant of the scanner result, which carries a
        // BarcodeScannerPromotionResponse under the scanner's ARGS_KEY.
        requireParentFragment().setFragmentResultListener(BarcodeScannerFragment.RESULT_QR_KEY) { _, bundle ->

            val argsKey = BarcodeScannerFragment.ARGS_KEY

            val model = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(argsKey, BarcodeScannerPromotionResponse::class.java)
            } else {
                bundle.getParcelable<Parcelable>(argsKey) as? BarcodeScannerPromotionResponse
            }

            // A missing model counts as success. In that case errorMessage is null, isNullOrBlank
            // is true, and the negated check skips the dialog.
            if (!model?.errorMessage.isNullOrBlank()) {

                showDialog(
                    title = getString(R.string.error),
                    message = SpannedString.valueOf(model?.errorMessage),
                    getString(R.string.ok)
                )

                // Stops after the error dialog, so neither the snackbar nor the result action
                // follows a failed scan.
                return@setFragmentResultListener

            }

            // On success, shows the cookbook snackbar on the parent's view and then posts the same
            // action as a plain scan result.
            WhatsNewDescriptionSpannable.showSnackbarCookbookUnlocked(
                context = requireContext(),
                view = requireParentFragment().requireView(),
                userDataStorage = userDataStorage
            )

            postAction(SearchMealsPageAction.OnBarcodeScannerFragmentResultReceived)

        }

    }

    /**
     * Translates delegate events into actions. Delete and edit events are ignored on this page.
     */
    private fun setupDelegateEvents() {

        delegatesPagedAdapter.eventsOfType<ShortRecipeDelegateEvent>().observeBy { event ->

            when (event) {

                is ShortRecipeDelegateEvent.OnItemClicked ->

                    postAction(SearchMealsPageAction.OnRecipeOrFoodItemClicked(event.recipe))


                is ShortRecipeDelegateEvent.OnAddClicked -> {

                    // An add tap on a premium or locked recipe is posted as an item click, so no
                    // anchor is stored and no add flow begins.
                    if (event.isPremiumRecipe || event.recipe.isLocked) {

                        postAction(SearchMealsPageAction.OnRecipeOrFoodItemClicked(event.recipe))

                    } else {

                        // The anchor is stored before the post, so it is already set if the view
                        // model answers with ShowAddRecipeMenu.
                        addIconAnchor = event.addIconAnchor

                        postAction(SearchMealsPageAction.OnRecipeOrFoodAddIconClicked(event.recipe, null))

                    }

                }

                is ShortRecipeDelegateEvent.OnFavoriteIconClicked ->

                    postAction(SearchMealsPageAction.OnRecipeOrFoodFavoriteIconClicked(event.recipe))


                is ShortRecipeDelegateEvent.OnDeleteClicked,
                is ShortRecipeDelegateEvent.OnEditClicked -> Unit

            }

        }

    }

    private fun setupSwipeRefresh() {

        binding.swipeRefreshLayout.setOnRefreshListener {

            // Turns the spinner off at once, so it never waits for the reload that OnRefreshSwiped
            // triggers.
            binding.swipeRefreshLayout.isRefreshing = false

            postAction(SearchMealsPageAction.OnRefreshSwiped)

        }

    }

    /**
     * Forwards the load states reported by addLoadStateListenerWithCache to the view model as
     * OnAdapterStateUpdated.
     */
    private fun setupAdapterListener() {

        delegatesPagedAdapter.addLoadStateListenerWithCache {

            postAction(SearchMealsPageAction.OnAdapterStateUpdated(it))

        }

    }

    private fun setupRecyclerView() {

        binding.recyclerView.apply {

            // The paging footer adapter shows load progress after the last item.
            adapter = this@SearchMealsPageFragment.delegatesPagedAdapter

                .withLoadStateFooter(PagingProgressStateAdapter())

            val margin = getDimenPixel(R.dimen.short_recipe_item_margin)

            // Uses the same margin for both spacing values, in the vertical direction.
            addItemDecoration(MultiSpacingDecorator(margin, margin, MultiSpacingDecorator.Orientation.VERTICAL))

            // Hides the keyboard once the user scrolls the list.
            hideKeyboardAndViewAfterScrolling()

        }

    }

    private fun navigateToAddToMeal(args: AddMealArgs) {

        findNavController().safeNavigate(

            SearchMealsFragmentDirections.actionSearchMealsFragmentToAddMealFragment(
                addMealArgs = args
            )

        )

    }

    private fun navigateToChooseSubscriptionFragment(plusPagerVisible: Boolean) {

        findNavController().safeNavigate(

            SearchMealsFragmentDirections.actionGlobalChooseSubscriptionFragment(

                plusPageIsVisible = plusPagerVisible,

                openedFrom = "search_meals_page"

            )

        )

    }

    private fun navigateRecipeDetailsFragment(recipe: RecipeDetailsArgs) {

        // Closes the keyboard before leaving the search screen for recipe details, and the web
        // view variant below does the same.
        hideSoftKeyboard()

        findNavController().safeNavigate(

            SearchMealsFragmentDirections.actionSearchMealsFragmentToRecipeDetailsFragment(

                recipeDetailsArgs = recipe

            )

        )

    }

    private fun navigateToRecipeDetailsWebViewFragment(recipe: RecipeDetailsWebViewArgs) {

        hideSoftKeyboard()

        findNavController().safeNavigate(

            SearchMealsFragmentDirections.actionSearchMealsFragmentToRecipeDetailsWebViewFragment(

                recipeDetailsWebViewArgs = recipe

            )

        )

    }

    /**
     * Pops back to the macro tracker, exactly as PopUpToMacroTracker does.
     */
    private fun navigateToMacroTrackerWaterSection() {

        findNavController().popBackStack(R.id.macroTrackerFragment, false)

    }

    private fun navigateToBarcodeScannerFragment(args: BarcodeScannerArgs) {

        findNavController().safeNavigate(

            SearchMealsFragmentDirections.actionSearchMealsFragmentToBarcodeScannerFragment(

                barcodeScannerArgs = args

            )

        )

    }

    private fun navigateToCrateFoodFragment() {

        findNavController().safeNavigate(

            SearchMealsFragmentDirections.actionSearchMealsFragmentToCustomizeFoodFragment(

                CustomizeFoodArgs.CreateFoodContext(args.searchMealsArgs.navigationContext, false, null)

            )

        )

    }

    private fun popUpToAddOrEditGroup(meal: MealToAddOrEdit) {

        // The result is stored before the pop, so it is already waiting under RESULT_KEY when the
        // back stack returns to addOrEditGroupFragment.
        requireActivity().supportFragmentManager.setFragmentResult(
            SearchMealsPageFragment.RESULT_KEY, bundleOf(
                SearchMealsPageFragment.ARGS_KEY to meal
            )
        )

        findNavController().popBackStack(R.id.addOrEditGroupFragment, false)

    }

    /**
     * This page never shows the bottom navigation.
     */
    override fun hasBottomNavigation(): Boolean {

        return false

    }

}
