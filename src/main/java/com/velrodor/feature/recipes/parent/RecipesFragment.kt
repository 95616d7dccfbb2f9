/*
 * Runs the recipes screen: a ViewPager2 of recipe pages tied to a tab strip, a search bar, a
 * barcode icon and a toolbar with a notification bell. User input is turned into RecipesAction
 * values posted to RecipesViewModel. The view model answers with RecipesCommand values, which
 * renderCommand turns into navigation, page changes or a full pager rebuild. Results from the
 * barcode scanner, promotion and search screens come back through fragment result listeners and
 * become actions or further navigation. viewModel.currentPage is the shared state that puts the
 * pager back on the right page whenever it is rebuilt.
 */
package com.velrodor.feature.recipes.parent

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.velrodor.R
import com.velrodor.base.extension.getDrawableFromRes
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.WhatsNewDescriptionSpannable
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.databinding.FragmentRecipesBinding
import com.velrodor.feature.camera.barcodes_canner.BarcodeScannerFragment
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerPromotionResponse
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.main.helper.NotificationBadgeHelper
import com.velrodor.feature.recipes.getpromotion.GetPromotionFragment
import com.velrodor.feature.recipes.getpromotion.model.GetPromotionResult
import com.velrodor.feature.recipes.parent.adapter.RecipesAdapter
import com.velrodor.feature.recipes.parent.adapter.RecipesPage
import com.velrodor.feature.recipes.parent.interaction.RecipesAction
import com.velrodor.feature.recipes.parent.interaction.RecipesCommand
import com.velrodor.feature.searchmeals.parent.SearchMealsFragment
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import com.velrodor.firebase.FirebaseEvents

import org.kodein.di.instance

class RecipesFragment : InteractionFragment<FragmentRecipesBinding, RecipesCommand, RecipesAction, RecipesViewModel>() {
    override val useCachedView: Boolean = false
    private lateinit var userLevel: String
    override val viewModel by viewModel<RecipesViewModel>()
    private val notificationBadgeHelper: NotificationBadgeHelper by instance()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentRecipesBinding.inflate(inflater, parent, attachToParent)

    /**
     * Runs each time the view is launched, because useCachedView is false; every step here works
     * on the freshly inflated binding, so the pager and tabs are built anew each time.
     */
    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        super.onEveryLaunch(view, savedInstanceState)

        userLevel = getString(userDataStorage.subscriptionPlan.planName)
        setupListeners()
        setupViewPager()
        setupToolbar()
        // The screen-view event is logged on every launch, not only on the first one.
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_RECIPES.value, null)

        setupTabLayoutMediator()
        observeNotificationBadge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Result listeners are registered here rather than in onEveryLaunch; a new listener for
        // the same key replaces the earlier one, so they do not pile up.
        setupNavigationListeners()
    }

    /**
     * Both cookbook promotion commands rebuild the whole pager instead of changing it in place, so
     * a fresh RecipesAdapter is built from the current userDataStorage.
     */
    override fun renderCommand(command: RecipesCommand) {
        when (command) {
            is RecipesCommand.NavigateToSearch -> navigateToSearch(command.args)
            is RecipesCommand.NavigateToBarcodeScannerFragment -> navigateToBarcodeScannerFragment(command.args)
            is RecipesCommand.SetupViewPager -> setupViewPager()
            is RecipesCommand.ChangePage -> changePage(command.pageIndex)
            RecipesCommand.HideCookbookPromotion -> setupViewPager()
            is RecipesCommand.ShowCookbookPromotion -> setupViewPager()
            is RecipesCommand.ShowCookbookShortMealList -> navigateToShortMealsFragment(command.args)
        }
    }

    /**
     * Each call creates a new adapter and then re-attaches the tab mediator, so the tabs are
     * rebuilt from the new adapter's pages.
     */
    private fun setupViewPager() {
        binding.viewPager.apply {
            adapter = RecipesAdapter(this@RecipesFragment, userDataStorage)
            // This must come after the adapter is assigned, because ViewPager2 ignores
            // setCurrentItem while it has no adapter or no items.
            this.currentItem = viewModel.currentPage
            // A new callback is registered on each rebuild.
            registerOnPageChangeCallback(viewPagerSelectTabCallback())
        }
        setupTabLayoutMediator()
    }

    /**
     * Matches raw positions rather than RecipesPage, so only the first three positions log a tab
     * event; selecting any later page logs nothing.
     */
    private fun viewPagerSelectTabCallback() =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        firebaseAnalytics.logEvent(FirebaseEvents.RECIPES_RECIPES_TAB_SELECTED.value, null)
                    }
                    1 -> {
                        firebaseAnalytics.logEvent(FirebaseEvents.RECIPES_FOODS_TAB_SELECTED.value, null)
                    }
                    2 -> {
                        firebaseAnalytics.logEvent(FirebaseEvents.RECIPES_FAVORITE_TAB_SELECTED.value, null)
                    }
                }
            }
        }

    /**
     * attach() fills the tab strip from the pager's adapter, and for each position RecipesPage.of
     * picks that tab's icon and label.
     */
    private fun setupTabLayoutMediator() {
        binding.apply {
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                when (RecipesPage.of(position)) {
                    RecipesPage.RECIPES -> {
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_recipes)
                        tab.text = getString(R.string.bottom_tab_recipes)
                    }

                    RecipesPage.FOODS -> {
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_foods)
                        tab.text = getString(R.string.foods)
                    }

                    RecipesPage.FAVORITES -> {
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_favorites)
                        tab.text = getString(R.string.favorites)
                    }

                    RecipesPage.RECENT -> {
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_recent)
                        tab.text = getString(R.string.recent)
                    }

                    RecipesPage.COOKBOOK_RECIPES -> {
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_cookbook)
                        tab.text = getString(R.string.cookbook_recipes)
                    }

                    RecipesPage.MY_GROUPS -> {
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_my_groups)
                        tab.text = getString(R.string.my_groups)
                    }
                }
            }.attach()
        }
    }

    private fun observeNotificationBadge() {
        // The collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again on the next launch.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            notificationBadgeHelper.notificationBadgeInfo.collect {
                // Each emission overwrites the bell counter with the latest count.
                binding.toolbar.setNotificationCounter(it.notificationCount)
            }
        }
    }

    private fun changePage(pageIndex: Int) {
        // Uses ViewPager2's default smooth scroll to reach the page the view model asked for.
        binding.viewPager.currentItem = pageIndex
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.setToolbarImageInvisible()
            toolbar.isLeftIconInvisible = true
            toolbar.notificationBellIsVisible = true
            // The bell is the only toolbar action wired here; it opens the notification inbox.
            toolbar.onNotificationBellClick = {
                navigateToNotificationInbox()
            }
        }
    }

    private fun setupNavigationListeners() {
        setFragmentResultListener(BarcodeScannerFragment.RESULT_QR_KEY) { _, bundle ->
            val response = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(BarcodeScannerFragment.ARGS_KEY, BarcodeScannerPromotionResponse::class.java)
            } else {
                bundle.getParcelable<Parcelable>(BarcodeScannerFragment.ARGS_KEY) as? BarcodeScannerPromotionResponse
            }
            // A dialog is shown only for a response whose errorMessage is non-blank. For example,
            // an errorMessage of "   " counts as blank and goes to the unlock branch.
            if (response != null && !response.errorMessage.isNullOrBlank()) {
                showDialog(
                    title = getString(R.string.error),
                    message = SpannedString.valueOf(response.errorMessage),
                    getString(R.string.ok)
                )
            } else {
                // A missing response or one without an error counts as a successful unlock
                WhatsNewDescriptionSpannable.showSnackbarCookbookUnlocked(
                    requireContext(),
                    requireView(),
                    userDataStorage
                )
                // This action is posted only in the unlock branch, after the snackbar, so an error
                // response never reaches the view model.
                postAction(RecipesAction.OnGetResultFromBarcodeScanner)
            }
        }

        setFragmentResultListener(GetPromotionFragment.RESULT_KEY) { _, bundle ->
            val result = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(GetPromotionFragment.ARGS_KEY, GetPromotionResult::class.java)
            } else {
                bundle.getParcelable<Parcelable>(GetPromotionFragment.ARGS_KEY) as? GetPromotionResult
            }
            // A missing or wrongly typed promotion result is dropped without posting anything.
            result?.let {
                postAction(RecipesAction.OnGetPromotionResult(type = it))
            }
        }

        setFragmentResultListener(BarcodeScannerFragment.RESULT_CREATE_FOOD_KEY) { _, bundle ->
            bundle.getString(BarcodeScannerFragment.ARGS_KEY)?.let { barcode ->
                navigateToCreateFood(barcode)
            }
        }

        // The bundle is ignored, and any result from search always moves the pager to the recipes
        // page.
        setFragmentResultListener(SearchMealsFragment.RESULT_KEY) { _, _ ->
            binding.viewPager.setCurrentItem(RecipesPage.RECIPES.index)
        }
    }

    private fun setupListeners() {
        with(binding) {
            // The tab index is read when the bar is clicked, so the search opens scoped to
            // whichever page is showing at that moment.
            searchBar.setOnClickedListener {
                postAction(
                    RecipesAction.OnSearchClicked(
                        // The cookbook tab searches within recipes
                        numberOfSelectedTab =
                        if (viewPager.currentItem != RecipesPage.COOKBOOK_RECIPES.index) {
                            // For example, on the favorites page the favorites index is sent as
                            // is, while the cookbook page sends the recipes index instead.
                            viewPager.currentItem
                        } else {
                            RecipesPage.RECIPES.index
                        }
                    )
                )
                // The analytics event is logged after the action is posted, whichever tab was
                // mapped.
                firebaseAnalytics.logEvent(FirebaseEvents.RECIPES_SEARCH_RECIPES_FOODS.value, null)
            }

            barcodeIcon.setOnClickListener {
                // Posting the action opens nothing by itself; the scanner opens only when the view
                // model answers with NavigateToBarcodeScannerFragment.
                postAction(RecipesAction.OnBarcodeIconClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.RECIPES_BARCODE_SCANNER_SELECTED.value, null)
            }
        }
    }

    /**
     * All navigation here goes through safeNavigate with the generated RecipesFragmentDirections,
     * passing the view model's args through unchanged.
     */
    private fun navigateToSearch(args: SearchMealsArgs) {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToSearchMealsFragment(
                searchMealsArgs = args
            )
        )
    }

    private fun navigateToBarcodeScannerFragment(args: BarcodeScannerArgs) {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToBarcodeScannerFragment(
                barcodeScannerArgs = args
            )
        )
    }

    private fun navigateToShortMealsFragment(args: ShortMealsArgs) {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToShortMealsFragment(
                shortMealsArgs = args
            )
        )
    }

    private fun navigateToNotificationInbox() {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToNotificationInboxFragment()
        )
    }

    /**
     * Only the barcode changes between calls; the create-food screen always gets the Recipes
     * navigation context and browsingContext false.
     */
    private fun navigateToCreateFood(barcode: String) {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToCustomizeFoodFragment(
                args = CustomizeFoodArgs.CreateFoodContext(
                    navigationContext = NavigationContext.Recipes,
                    browsingContext = false,
                    barcode = barcode
                )
            )
        )
    }

    override fun onDestroyView() {
        // Called before super so the view model is cleared while the fragment is still in its
        // normal teardown; it runs on every view destruction, including navigating away to another
        // screen.
        viewModel.clearSkipPromotion()
        super.onDestroyView()
    }

    override fun hasBottomNavigation() = true
}
