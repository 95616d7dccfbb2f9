/*
 * Shows a cookbook's recipes as a paged list inside the recipe-choosing screen and turns taps on
 * them into actions for its own view model. Row events from the adapter's delegates,
 * swipe-to-refresh and paging load states all go through postAction. The view model answers with
 * commands that renderCommand turns into navigation, dialogs, snackbars or calls on the activity-
 * and parent-scoped view models. The arguments from newInstance are read lazily and sent with the
 * start action once every listener is set up. Adding a recipe takes two steps: a row's add tap
 * stores its anchor view, and a later ShowAddRecipeMenu command opens the menu on that anchor.
 */
package com.velrodor.feature.chooserecipe.cookbook

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrodor.R
import com.velrodor.base.extension.addLoadStateListenerWithCache
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.recipes.ShortRecipeDelegateEvent
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter
import com.velrodor.base.ui.list.base.PagingProgressStateAdapter
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.databinding.FragmentChooseRecipesCookbookRecipesBinding
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.chooserecipe.cookbook.interactor.ChooseRecipeCookbookRecipesAction
import com.velrodor.feature.chooserecipe.cookbook.interactor.ChooseRecipeCookbookRecipesCommand
import com.velrodor.feature.chooserecipe.cookbook.parent.ChooseRecipeCookbookViewModel
import com.velrodor.feature.chooserecipe.cookbook.parent.model.ChooseRecipeCookBookArgs
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeFragmentDirections
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeViewModel
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch
import org.kodein.di.instance

class ChooseRecipeCookbookRecipesFragment :
    InteractionFragment<FragmentChooseRecipesCookbookRecipesBinding,
        ChooseRecipeCookbookRecipesCommand, ChooseRecipeCookbookRecipesAction,
            ChooseRecipeCookbookRecipesViewModel>() {

    companion object {
        /**
         * Key under which popUpToAddOrEditGroup stores the chosen meal on the activity's fragment
         * manager.
         */
        const val RESULT_KEY = "ChooseRecipeCookbookRecipesFragment_RESULT"
        /**
         * Bundle key for both the navigation arguments and, inside the result bundle, the chosen
         * meal.
         */
        const val ARGS_KEY = "ChooseRecipeCookbookRecipesFragment_ARGS"
        fun newInstance(
            navigationContext: ChooseRecipeCookBookArgs,
        ) = ChooseRecipeCookbookRecipesFragment().apply {
            arguments = bundleOf(ARGS_KEY to navigationContext)
        }
    }

    /**
     * Each view model below is created on first access and resolved through Kodein as a factory
     * binding with no tag. The two parent ones live in the parent fragment's store, so they are
     * shared with it.
     */
    override val viewModel: ChooseRecipeCookbookRecipesViewModel by viewModels(
        factoryProducer = CookbookRecipesViewModelFactoryLambda(this, null)
    )
    /**
     * Receives the meal plan updates carried by the SaveMealPlanUpdates command.
     */
    private val mealPlanViewModel: MealPlanActivityViewModel by
        activityViewModel()
    private val saveRecipeViewModel: SaveRecipeActivityViewModel by
        activityViewModel()
    internal val parentViewModel: ChooseRecipeViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = ParentViewModelFactoryLambda(this, null)
    )
    private val parentCookbookViewModel: ChooseRecipeCookbookViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = ParentCookbookViewModelFactoryLambda(this, null)
    )
    /**
     * Its delegates supply the row events, and its load state changes are forwarded to the view
     * model.
     */
    internal val delegatesPagedAdapter: DelegatesPagedAdapter by instance()
    /**
     * Read once on first use; requireArguments throws when there is no bundle, and the !! throws
     * when no ChooseRecipeCookBookArgs is stored under ARGS_KEY.
     */
    private val args: ChooseRecipeCookBookArgs by lazy {
        val bundle = requireArguments()
        // API 33 added the typed getParcelable overload; older versions need the deprecated
        // untyped call and a safe cast.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS_KEY, ChooseRecipeCookBookArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(ARGS_KEY) as? ChooseRecipeCookBookArgs
        }
        parcelable!!
    }
    override val useCachedView = false
    /**
     * Anchor of the last unlocked recipe whose add icon was tapped; showAddRecipeMenu(recipe)
     * opens the menu on it and does nothing while it is null.
     */
    private var addIconAnchor: View? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentChooseRecipesCookbookRecipesBinding.inflate(
        inflater,
        parent,
        attachToParent,
    )

    override fun hasBottomNavigation() =
        false

    override fun onFirstLaunch(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onFirstLaunch(view, savedInstanceState)
        // Logs the cookbook scan event to analytics with no parameters.
        firebaseAnalytics.logEvent(FirebaseEvents.COOKBOOK_RECIPES_SCAN.value, null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupDelegateEvents()
        setupSwipeRefresh()
        setupAdapterListener()
        observeUiChanges()
        // Posted last, so the recycler view, event observers and load state listener are already
        // in place when the view model reacts to the arguments.
        postAction(ChooseRecipeCookbookRecipesAction.OnScreenStarted(args))
    }

    override fun renderCommand(command: ChooseRecipeCookbookRecipesCommand) {
        // The PopUpTo commands pass inclusive = false, so the meal plan or macro tracker
        // destination stays on the back stack and becomes visible. The QR scanner command goes to
        // the parent cookbook view model together with this screen's navigation context.
        when (command) {
            is ChooseRecipeCookbookRecipesCommand.NavigateToRecipeDetailsWebViewFragment ->
                navigateToRecipeDetailsWebViewFragment(command.args)

            is ChooseRecipeCookbookRecipesCommand.NavigateToChooseSubscriptionFragment ->
                navigateToChooseSubscriptionFragment(command.plusPageIsVisible)

            is ChooseRecipeCookbookRecipesCommand.NavigateToAddMealFragment ->
                navigateToAddMealFragment(command.args)

            is ChooseRecipeCookbookRecipesCommand.ShowDialogAboutPromotion ->
                showDialogAboutPromotion(command.recipe)

            is ChooseRecipeCookbookRecipesCommand.NavigateToRecipeDetailsFragment ->
                navigateToRecipeDetailsFragment(command.args)

            is ChooseRecipeCookbookRecipesCommand.SaveMealPlanUpdates ->
                mealPlanViewModel.sendMealPlanUpdates(command.mealPlanUpdates)

            is ChooseRecipeCookbookRecipesCommand.ShowAddRecipeMenu ->
                showAddRecipeMenu(command.recipe)

            is ChooseRecipeCookbookRecipesCommand.PopUpToMealPlan ->
                findNavController().popBackStack(R.id.mealPlanFragment, false)

            is ChooseRecipeCookbookRecipesCommand.PopUpToMacroTracker ->
                findNavController().popBackStack(R.id.macroTrackerFragment, false)

            is ChooseRecipeCookbookRecipesCommand.PopUpToAddOrEditGroup ->
                popUpToAddOrEditGroup(command.meal)

            is ChooseRecipeCookbookRecipesCommand.NavigateToQrCodeScanner ->
                parentCookbookViewModel.navigateToQrCodeScanner(args.navigationContext)

            is ChooseRecipeCookbookRecipesCommand.RemoveRecipeFromFavourites ->
                saveRecipeViewModel.removeRecipesFromFavourites.refresh(command.args)

            is ChooseRecipeCookbookRecipesCommand.AddRecipeToFavourites ->
                saveRecipeViewModel.addRecipeToFavorites.refresh(command.args)

            is ChooseRecipeCookbookRecipesCommand.ShowSnackbar ->
                errorHandler.makeError(command.message)

            is ChooseRecipeCookbookRecipesCommand.LaunchIntent ->
                startActivity(command.intent)
        }
    }

    /**
     * Both collectors are tied to the view lifecycle and cancelled when the view is destroyed. UI
     * state is collected only while the view is at least STARTED, so it stops in the background
     * and restarts on return. The refresh signal is collected while at least CREATED, so it is
     * still handled while the view is stopped.
     */
    private fun observeUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeUiState()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeRefreshCookbook()
            }
        }
    }

    private fun setupAdapterListener() {
        // Every paging load state change of the adapter is forwarded to the view model.
        delegatesPagedAdapter.addLoadStateListenerWithCache {
            postAction(ChooseRecipeCookbookRecipesAction.OnAdapterStateUpdated(it))
        }
    }

    /**
     * Second step of the add flow: opens the menu on the stored anchor and posts the chosen
     * context with the same recipe, whereas the first OnAddIconClicked carries a null context.
     * Nothing happens if no anchor was stored.
     */
    private fun showAddRecipeMenu(recipe: UiShortRecipe) {
        addIconAnchor?.let { anchor ->
            showAddRecipeMenu(anchor) { addRecipeContext ->
                postAction(
                    ChooseRecipeCookbookRecipesAction.OnAddIconClicked(
                        recipe,
                        addRecipeContext,
                    ),
                )
            }
        }
    }

    private fun setupDelegateEvents() {
        // Merges the events of every delegate whose eventType is ShortRecipeDelegateEvent into one
        // stream; the cast below relies on that filter, and delegates with other event types are
        // not observed.
        val event = SingleLiveEvent<ShortRecipeDelegateEvent>()
        delegatesPagedAdapter.delegates.filterIsInstance(EventAdapterDelegate::class.java)
            .filter { it.eventType == ShortRecipeDelegateEvent::class }.forEach { delegate ->
                event.addSource(delegate.events) { event.value = it as ShortRecipeDelegateEvent }
            }
        event.observeBy {
            if (it is ShortRecipeDelegateEvent.OnAddClicked) {
                // A locked recipe's add tap is sent as an item click instead of opening the menu,
                // and its anchor is not stored.
                if (it.recipe.isLocked) {
                    postAction(ChooseRecipeCookbookRecipesAction.OnItemClicked(it.recipe))
                } else {
                    addIconAnchor = it.addIconAnchor
                    postAction(
                        ChooseRecipeCookbookRecipesAction.OnAddIconClicked(
                            it.recipe,
                            addRecipeContext = null,
                        ),
                    )
                }
            } else if (it is ShortRecipeDelegateEvent.OnFavoriteIconClicked) {
                postAction(ChooseRecipeCookbookRecipesAction.OnFavoriteIconClicked(it.recipe))
            } else if (it is ShortRecipeDelegateEvent.OnItemClicked) {
                postAction(ChooseRecipeCookbookRecipesAction.OnItemClicked(it.recipe))
            } else if (it is ShortRecipeDelegateEvent.OnDeleteClicked) {
            } else if (it is ShortRecipeDelegateEvent.OnEditClicked) {
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // Lets the list skip relayout of itself when only item content changes.
            setHasFixedSize(true)
            // The footer adapter is driven by the paged adapter's append load state, so paging
            // progress shows at the end of the list.
            adapter = delegatesPagedAdapter.withLoadStateFooter(PagingProgressStateAdapter())
            addItemDecoration(
                MultiSpacingDecorator(
                    getDimenPixel(R.dimen.short_recipe_item_margin),
                    getDimenPixel(R.dimen.short_recipe_item_margin),
                    MultiSpacingDecorator.Orientation.VERTICAL,
                ),
            )
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once and the reload is left to the view model, so the
            // indicator never waits for it.
            binding.swipeRefresh.isRefreshing = false
            postAction(ChooseRecipeCookbookRecipesAction.OnRefreshSwiped)
        }
    }

    /**
     * The result is set on the activity's fragment manager before popping, so it is already stored
     * when the back stack returns to addOrEditGroupFragment, which stays because inclusive is
     * false.
     */
    private fun popUpToAddOrEditGroup(meal: MealToAddOrEdit) {
        // hand the chosen meal back as a fragment result
        requireActivity().supportFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(ARGS_KEY to meal),
        )
        findNavController().popBackStack(
            R.id.addOrEditGroupFragment,
            false,
        )
    }

    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        // The second argument is this fragment's simple class name, which tells the subscription
        // destination where it was opened from.
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible,
                ChooseRecipeCookbookRecipesFragment::class
                    .java.simpleName,
            ),
        )
    }

    private fun navigateToAddMealFragment(addMealArgs: AddMealArgs) {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToAddMealFragment(
                addMealArgs,
            ),
        )
    }

    private fun navigateToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs) {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToRecipeDetailsWebViewFragment(
                recipeDetailsWebViewArgs,
            ),
        )
    }

    private fun navigateToRecipeDetailsFragment(recipeDetailsArgs: RecipeDetailsArgs) {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToRecipeDetailsFragment(
                recipeDetailsArgs,
            ),
        )
    }

    private fun showDialogAboutPromotion(recipe: UiShortRecipe) {
        val builder = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.AlertDialogTheme,
        )
        builder.setTitle(recipe.dialogHeading)
        builder.setMessage(recipe.dialogDescription)
        // Buttons are assigned by position: 0 positive, 1 negative, 2 neutral. With four buttons
        // the fourth is dropped, and a null list gives a dialog with only a title and message.
        // Every button posts its own url, which may be null.
        recipe.dialogButtons?.forEachIndexed { index, recipeDetailsDialogButton ->
            when (index) {
                0 -> builder.setPositiveButton(recipeDetailsDialogButton.title) { _, _ ->
                    onPromotionDialogOptionClicked(recipeDetailsDialogButton.url)
                }

                1 -> builder.setNegativeButton(recipeDetailsDialogButton.title) { _, _ ->
                    onPromotionDialogOptionClicked(recipeDetailsDialogButton.url)
                }

                2 -> builder.setNeutralButton(recipeDetailsDialogButton.title) { _, _ ->
                    onPromotionDialogOptionClicked(recipeDetailsDialogButton.url)
                }
            }
        }
        builder.show()
    }

    private fun onPromotionDialogOptionClicked(url: String?) {
        postAction(ChooseRecipeCookbookRecipesAction.OnPromotionButtonClicked(url))
    }
}
