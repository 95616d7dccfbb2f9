/*
 * Shows a recipe-picking list inside a parent choose-recipe screen and turns what the user does
 * into actions for its own view model. User input reaches that view model as actions:
 * swipe-to-refresh, the add-custom-recipe button, adapter delegate events, the create-recipe
 * fragment result and cookbook categories emitted by the parent. The view model answers with
 * commands, which renderCommand turns into navigation, snackbars, list scrolling or calls on
 * shared view models. The parent view model and two activity-scoped view models hold the state
 * shared beyond this fragment. The arguments must be set through newInstance, because the lazy
 * args property reads them back under the same key.
 */
package com.velrodor.feature.chooserecipe.recipe

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velrodor.base.extension.animateToPosition
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.categorybyheadings.CategoryHeadingDelegateEvent
import com.velrodor.base.ui.delegates.cookbookbanner.CookbookBannerDelegateEvent
import com.velrodor.base.ui.delegates.mealweek.MealWeekDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.databinding.FragmentChooseRecipeRecipesBinding
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeFragmentDirections
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeViewModel
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.chooserecipe.recipe.interaction.ChooseRecipeRecipesAction
import com.velrodor.feature.chooserecipe.recipe.interaction.ChooseRecipeRecipesCommand
import com.velrodor.feature.chooserecipe.recipe.interaction.ChooseRecipeRecipesCommand.*
import com.velrodor.feature.create_meal.recipe.CreateRecipeFragment
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch
import org.kodein.di.instance

class ChooseRecipeRecipesFragment :
    InteractionFragment<FragmentChooseRecipeRecipesBinding, ChooseRecipeRecipesCommand, ChooseRecipeRecipesAction, ChooseRecipeRecipesViewModel>() {

    /**
     * Holds the resolved text of the user's plan name; being lateinit, reading it before
     * onFirstLaunch assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var userLevel: String

    override val viewModel: ChooseRecipeRecipesViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so it is the same instance the hosting choose-recipe screen
     * uses for cookbook category events and page switching.
     */
    internal val parentViewModel: ChooseRecipeViewModel by parentFragmentViewModel()
    /**
     * Activity-scoped, so meal plan updates sent here outlive this fragment and reach other
     * screens of the same activity.
     */
    private val mealPlanViewModel: MealPlanActivityViewModel by activityViewModel()
    private val saveRecipeActivityViewModel: SaveRecipeActivityViewModel by activityViewModel()
    /**
     * Resolved on first access only; the API 33+ branch uses the typed getParcelable, and older
     * versions use the deprecated untyped call with a safe cast.
     */
    private val args: ChooseRecipeArgs by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS_KEY, ChooseRecipeArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARGS_KEY) as? ChooseRecipeArgs
        }
        // Throws NullPointerException when the key is absent or holds another type, and
        // requireArguments throws earlier if no bundle was set at all.
        parcelable!!
    }
    /**
     * Supplied by Kodein rather than built here; the same adapter is both attached to the
     * RecyclerView and the source of delegate events.
     */
    internal val delegatesAdapter: DelegatesAdapter by instance()

    override fun hasBottomNavigation(): Boolean = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentChooseRecipeRecipesBinding {
        return FragmentChooseRecipeRecipesBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        // planName is a string resource id, so getString turns it into text for the current
        // locale.
        userLevel = getString(viewModel.getUserLevel().planName)
        setupListeners()
        setupRecyclerView()
        // Hands the parsed arguments to the view model, which is expected to load the list and
        // reply through renderCommand.
        postAction(ChooseRecipeRecipesAction.OnScreenStarted(args))
        firebaseAnalytics.logEvent(
            FirebaseEvents.VIEW_RECIPES_TAB.value,
            bundleOf(FirebaseBaseParams.contextPair(args.navigationContext))
        )
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupDelegateEvents()
        setupResultListeners()
        observeUiChanges()
    }

    /**
     * The when is exhaustive over the command type, so a new command subtype will not compile
     * until it is handled here.
     */
    override fun renderCommand(command: ChooseRecipeRecipesCommand) {
        when (command) {
            NavigateUp -> findNavController().navigateUp()
            is ShowErrorSnackbar -> errorHandler.makeError(command.message)
            is AnimateToRecyclerPosition -> binding.recyclerView.animateToPosition(command.position)
            is SaveMealPlanUpdates -> mealPlanViewModel.sendMealPlanUpdates(command.updates)
            is NavigateToCreateRecipeFragment -> navigateToCreateRecipeFragment(command.args)
            is NavigateToRecipeDetailsFragment -> navigateToRecipeDetailsFragment(command.args)
            is NavigateToShortRecipeListFragment -> {
                // After navigating, the parent's cookbook refresh is marked done and its open
                // category is cleared, both on the shared parent view model.
                navigateToShortRecipeListFragment(command.args)
                parentViewModel.onCookbookRefreshDone()
                parentViewModel.clearOpenCookbookCategory()
            }
            is AddRecipeToFavourites -> saveRecipeActivityViewModel.addRecipeToFavorites.refresh(
                command.args
            )
            is RemoveRecipeFromFavourites -> saveRecipeActivityViewModel.removeRecipesFromFavourites.refresh(
                command.args
            )
            is NavigateToRecipeDetailsWebViewFragment -> navigateToRecipeDetailsWebViewFragment(
                command.args
            )
            is ShowCookbookPromotion -> navigateToPromotionScreen()
            is NavigateToCookbookTab -> parentViewModel.changePage(command.pageIndex)
            is NavigateToChooseSubscriptionFragment -> {
                navigateToChooseSubscriptionFragment(command.plusPageIsVisible)
            }
        }
    }

    // One collector runs only while resumed, the other for as long as the view is created
    private fun observeUiChanges() {
        // repeatOnLifecycle cancels the collector when the view leaves RESUMED and starts a fresh
        // collect each time it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                parentViewModel.enterCookbookCategory.collect { category ->
                    postAction(ChooseRecipeRecipesAction.OnOpenCookbookCategory(category))
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // observeUiState belongs to the base class and is given this fragment; the block
            // restarts whenever the view lifecycle re-enters CREATED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeUiState(this@ChooseRecipeRecipesFragment)
            }
        }
    }

    private fun setupResultListeners() {
        // The listener is set on the parent fragment, so a create-recipe result must be sent
        // through the fragment manager the parent listens on. If parentFragment is null, nothing
        // is registered. Calling this again replaces the previous listener for the same key.
        parentFragment?.setFragmentResultListener(CreateRecipeFragment.RESULT_KEY) { _, _ ->
            postAction(ChooseRecipeRecipesAction.OnCreateRecipeResultReceived)
        }
    }

    private fun setupDelegateEvents() {
        with(delegatesAdapter) {
            // observeByAction takes the fragment lifecycle, not the view lifecycle; each lambda
            // returns the action to post for one event.
            eventsOfType<MealWeekDelegateEvent>().observeByAction(lifecycle) {
                MealWeekEventMapper(it)
            }
            eventsOfType<CategoryHeadingDelegateEvent>().observeByAction(lifecycle) {
                when (it) {
                    is CategoryHeadingDelegateEvent.OnRecipeCategoryClicked -> {
                        // Analytics is logged as a side effect before the lambda's last
                        // expression, the action, is returned.
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.RECIPES_TAB_CATEGORY_SELECTED.value,
                            bundleOf(
                                FirebaseBaseParams.categoryPair(it.category.title),
                                FirebaseBaseParams.contextPair(args.navigationContext)
                            )
                        )
                        ChooseRecipeRecipesAction.OnRecipeCategoryClicked(
                            it.category
                        )
                    }
                    is CategoryHeadingDelegateEvent.OnCategoryHeadingClicked -> {
                        ChooseRecipeRecipesAction.OnCategoryHeadingClicked(it.categoryHeading)
                    }
                }
            }
            eventsOfType<CookbookBannerDelegateEvent>().observeByAction(lifecycle) {
                CookbookBannerEventMapper(it)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = delegatesAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun setupListeners() {
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is hidden at once instead of waiting for data, so the view model's
            // refresh gives no visual progress through this widget.
            binding.swipeRefresh.isRefreshing = false
            postAction(ChooseRecipeRecipesAction.OnRefreshSwiped)
        }
        // Posts the action first and then logs the analytics event with no parameters.
        binding.addCustomRecipe.setOnClickListener {
            postAction(ChooseRecipeRecipesAction.OnCreateRecipeClicked)
            firebaseAnalytics.logEvent(FirebaseEvents.RECIPES_TAB_ADD_CUSTOM_SELECTED.value, null)
        }
    }

    private fun navigateToShortRecipeListFragment(args: ShortMealsArgs) {
        // Every navigation here goes through safeNavigate from the base extensions and uses
        // actions generated for the parent's graph destination.
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToShortMealsFragment(args)
        )
    }

    private fun navigateToCreateRecipeFragment(args: CreateRecipeArgs) {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToCreateRecipeFragment(args)
        )
    }

    private fun navigateToRecipeDetailsFragment(args: RecipeDetailsArgs) {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToRecipeDetailsFragment(
                args
            )
        )
    }

    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        // Opens the subscription screen through a global action, passing the visibility flag and a
        // fixed string as its two arguments.
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible,
                "choose_recipe"
            )
        )
    }

    private fun navigateToRecipeDetailsWebViewFragment(args: RecipeDetailsWebViewArgs) {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToRecipeDetailsWebViewFragment(
                args
            )
        )
    }

    private fun navigateToPromotionScreen() {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToGetPromotionFragment()
        )
    }

    companion object {
        /**
         * Shared by newInstance and the args property; if either side changes it, the args lookup
         * no longer finds the bundle entry.
         */
        private const val ARGS_KEY = "ChooseRecipeRecipesArgs"

        /**
         * Puts the arguments into the bundle under ARGS_KEY so they survive fragment recreation
         * and can be read back by the lazy args property.
         */
        fun newInstance(args: ChooseRecipeArgs): ChooseRecipeRecipesFragment {
            return ChooseRecipeRecipesFragment().apply {
                arguments = bundleOf(ARGS_KEY to args)
            }
        }
    }
}
