/*
 * Shows a tabbed screen for choosing a food or recipe, with a search bar, a barcode button and a
 * back button above a ViewPager2 whose tabs are bound by a TabLayoutMediator. User input becomes
 * actions posted to the view model, and the view model's commands come back through renderCommand
 * to navigate, switch pages or rebuild the pager. Results from the barcode scanner, promotion and
 * search screens arrive through fragment result listeners and are turned into dialogs, navigation
 * or further actions. The pager adapter must exist before any mediator is attached, and the
 * page-change callback is registered on each pager setup and removed in onDestroyView.
 */
package com.velrodor.feature.chooserecipe.parent

import android.os.Build
import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.velrodor.R
import com.velrodor.base.extension.getDrawableFromRes
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.WhatsNewDescriptionSpannable
import com.velrodor.databinding.FragmentChooseRecipeBinding
import com.velrodor.feature.camera.barcodes_canner.BarcodeScannerFragment
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerPromotionResponse
import com.velrodor.feature.chooserecipe.parent.adapter.ChooseRecipePage
import com.velrodor.feature.chooserecipe.parent.adapter.ChooseRecipePageNoGroups
import com.velrodor.feature.chooserecipe.parent.adapter.ChooseRecipePagerAdapter
import com.velrodor.feature.chooserecipe.parent.interaction.ChooseRecipeAction
import com.velrodor.feature.chooserecipe.parent.interaction.ChooseRecipeCommand
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.recipes.getpromotion.GetPromotionFragment
import com.velrodor.feature.recipes.getpromotion.model.GetPromotionResult
import com.velrodor.feature.searchmeals.parent.SearchMealsFragment
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import com.velrodor.firebase.FirebaseEvents

class ChooseRecipeFragment :
    InteractionFragment<FragmentChooseRecipeBinding, ChooseRecipeCommand, ChooseRecipeAction, ChooseRecipeViewModel>() {

    override val useCachedView: Boolean = false

    /**
     * Lazy because requireArguments only works once the fragment is attached; the first read
     * decodes the navigation bundle and later reads reuse that object.
     */
    private val args by lazy {
        ChooseRecipeFragmentArgs.fromBundle(requireArguments()).args
    }

    private lateinit var userLevel: String

    override val viewModel: ChooseRecipeViewModel by viewModel()

    // Single instance so the callback registered on the pager can be unregistered again
    private val selectTabCallback = viewPagerSelectTabCallback()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentChooseRecipeBinding.inflate(inflater, parent, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userLevel = getString(userDataStorage.subscriptionPlan.planName)
        setupToolbar()
        setupListeners()
        // Sets the adapter before the mediator below, because the mediator's tab callback casts
        // binding.viewPager.adapter to ChooseRecipePagerAdapter.
        setupViewPager()
        setupTabLayoutMediator()
        setupNavigationListeners()
        // Runs on every view creation, so returning to this screen from the back stack logs the
        // view event again.
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_CHOOSE_RECIPES.value, null)
    }

    override fun hasBottomNavigation() = false
    /**
     * Each command maps to one UI effect; SetupViewPager rebuilds the pager with a fresh adapter,
     * and the new adapter reopens on viewModel.currentPage.
     */
    override fun renderCommand(command: ChooseRecipeCommand) {
        when (command) {
            ChooseRecipeCommand.NavigateUp -> findNavController().navigateUp()
            is ChooseRecipeCommand.NavigateToBarcodeScannerFragment -> navigateToBarcodeScannerFragment(
                command.args
            )

            is ChooseRecipeCommand.NavigateToSearch -> navigateToSearch(command.args)
            is ChooseRecipeCommand.ChangePage -> changePage(command.pageIndex)
            is ChooseRecipeCommand.ShowCookbookShortMealList -> navigateToShortMealsFragment(command.args)
            ChooseRecipeCommand.SetupViewPager ->  setupViewPager()
        }
    }

    /**
     * Creates a new adapter on each call, so pages are rebuilt from args and userDataStorage, and
     * restores the page kept in the view model so a rebuild does not jump back to the first tab.
     */
    private fun setupViewPager() {
        binding.viewPager.apply {
            adapter =
                ChooseRecipePagerAdapter(this@ChooseRecipeFragment, args, userDataStorage)
            currentItem = viewModel.currentPage
            registerOnPageChangeCallback(selectTabCallback)
        }
        setupTabLayoutMediator()
    }

    private fun changePage(pageIndex: Int) {
        binding.viewPager.currentItem = pageIndex
    }

    /**
     * Maps raw pager positions, not page enum indices, to analytics events; positions 0 to 2 each
     * log one event and any higher position logs nothing.
     */
    private fun viewPagerSelectTabCallback() = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (position) {
                0 ->
                    firebaseAnalytics.logEvent(
                        FirebaseEvents.CHOOSE_RECIPES_FOODS_TAB_SELECTED.value,
                        null
                    )

                1 ->
                    firebaseAnalytics.logEvent(
                        FirebaseEvents.CHOOSE_RECIPES_RECIPES_TAB_SELECTED.value,
                        null
                    )

                2 ->
                    firebaseAnalytics.logEvent(
                        FirebaseEvents.CHOOSE_RECIPES_FAVORITES_TAB_SELECTED.value,
                        null
                    )
            }
        }
    }

    /**
     * For each tab position, looks up the page at that position in the list for the current
     * context, takes its index and picks the matching label and icon. In add-or-edit-group context
     * the pageListGroupContext list of ChooseRecipePageNoGroups is used, which has no MY_GROUPS
     * branch; otherwise pageList of ChooseRecipePage is used. The casts assume each list holds
     * only its own page type.
     */
    private fun setupTabLayoutMediator() {
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val mAdapter = (binding.viewPager.adapter as ChooseRecipePagerAdapter)
            val adapterPosition = if (args.isAddOrEditGroupContext)
                (mAdapter.pageListGroupContext[position] as ChooseRecipePageNoGroups).index
            else
                (mAdapter.pageList[position] as ChooseRecipePage).index
            // Tab text and icon are chosen by the page's index, not by its position, so a page
            // keeps its label even if the adapter reorders its lists.
            if (args.isAddOrEditGroupContext) {
                when (adapterPosition) {
                    ChooseRecipePageNoGroups.FOODS.index -> {
                        tab.text = getString(R.string.foods)
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_foods)
                    }

                    ChooseRecipePageNoGroups.RECIPES.index -> {
                        tab.text = getString(R.string.bottom_tab_recipes)
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_recipes)

                    }

                    ChooseRecipePageNoGroups.RECENT.index -> {
                        tab.text = getString(R.string.recent)
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_recent)
                    }

                    ChooseRecipePageNoGroups.FAVORITES.index -> {
                        tab.text = getString(R.string.favorites)
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_favorites)

                    }

                    ChooseRecipePageNoGroups.COOKBOOK.index -> {
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_cookbook)
                        tab.text = getString(R.string.cookbook_recipes)
                    }
                }
            } else {
                when (adapterPosition) {
                    ChooseRecipePage.FOODS.index -> {
                        tab.text = getString(R.string.foods)
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_foods)
                    }

                    ChooseRecipePage.RECIPES.index -> {
                        tab.text = getString(R.string.bottom_tab_recipes)
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_recipes)

                    }

                    ChooseRecipePage.RECENT.index -> {
                        tab.text = getString(R.string.recent)
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_recent)
                    }

                    ChooseRecipePage.FAVORITES.index -> {
                        tab.text = getString(R.string.favorites)
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_favorites)

                    }

                    ChooseRecipePage.MY_GROUPS.index -> {
                        tab.text = getString(R.string.my_groups)
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_my_groups)

                    }

                    ChooseRecipePage.COOKBOOK.index -> {
                        tab.icon = getDrawableFromRes(R.drawable.ic_tab_cookbook)
                        tab.text = getString(R.string.cookbook_recipes)

                    }
                }
            }
        }.attach()
    }

    /**
     * The search action carries the current pager position as the page to search from, except on
     * the cookbook page. For example, if the current item equals ChooseRecipePage.COOKBOOK.index,
     * the action receives ChooseRecipePage.RECIPES.index instead; any other position is passed
     * unchanged.
     */
    private fun setupListeners() {
        binding.searchBar.setOnClickedListener {
            postAction(
                ChooseRecipeAction.SearchClicked(
                    args,
                    if (binding.viewPager.currentItem != ChooseRecipePage.COOKBOOK.index) binding.viewPager.currentItem else
                        ChooseRecipePage.RECIPES.index
                )

            )
            firebaseAnalytics.logEvent(FirebaseEvents.CHOOSE_RECIPES_SEARCH_RECIPES_FOODS.value, null)
        }
        binding.barcodeIcon.setOnClickListener {
            postAction(ChooseRecipeAction.OnBarcodeIconClicked(args))
        }
    }

    /**
     * Back clicks go through the view model, which answers with the NavigateUp command, rather
     * than navigating directly.
     */
    private fun setupToolbar() {
        binding.toolbar.onLeftIconClick = {
            postAction(ChooseRecipeAction.OnBackClicked)
            firebaseAnalytics.logEvent(
                FirebaseEvents.CHOOSE_RECIPES_BARCODE_SCANNER_SELECTED.value,
                null
            )
        }
    }

    private fun setupNavigationListeners() {
        // Before API 33 the untyped, deprecated getParcelable is used with a safe cast, so a
        // missing or wrong-typed value gives null. A result with a non-blank errorMessage shows an
        // error dialog. A null result has a null message, so isNullOrBlank is true and it takes
        // the success branch along with blank messages.
        setFragmentResultListener(BarcodeScannerFragment.RESULT_QR_KEY) { _, data ->
            val result = if (Build.VERSION.SDK_INT >= 33) data.getParcelable(
                BarcodeScannerFragment.ARGS_KEY,
                BarcodeScannerPromotionResponse::class.java
            ) else data.getParcelable(BarcodeScannerFragment.ARGS_KEY)
                    as? BarcodeScannerPromotionResponse
            if (result?.errorMessage.isNullOrBlank().not())
                showDialog(
                    getString(R.string.error),
                    SpannedString.valueOf(result?.errorMessage),
                    getString(R.string.ok)
                )
            else {
                // On success, shows the cookbook-unlocked snackbar and then tells the view model a
                // scanner result arrived.
                WhatsNewDescriptionSpannable.showSnackbarCookbookUnlocked(
                    requireContext(),
                    requireView(),
                    userDataStorage
                )
                postAction(ChooseRecipeAction.OnGetResultFromBarcodeScanner)
            }
        }


        // A missing or unparsable promotion result is ignored; only a non-null result is forwarded
        // to the view model.
        setFragmentResultListener(
            GetPromotionFragment.RESULT_KEY
        ) { _, data ->
            val result = if (Build.VERSION.SDK_INT >= 33) data.getParcelable(
                GetPromotionFragment.ARGS_KEY,
                GetPromotionResult::class.java
            ) else data.getParcelable(GetPromotionFragment.ARGS_KEY)
                    as? GetPromotionResult

            result?.let {
                postAction(ChooseRecipeAction.OnGetPromotionResult(it))
            }
        }


        // The scanner sends a barcode string under this key; a present string opens food creation
        // with that barcode, and a missing one does nothing.
        setFragmentResultListener(
            BarcodeScannerFragment.RESULT_CREATE_FOOD_KEY
        ) { _, data ->
            data.getString(BarcodeScannerFragment.ARGS_KEY)?.let {
                navigateToCreateFood(it)
            }
        }

        // Any result from search, whatever its contents, switches to the recipes page without a
        // scroll animation.
        setFragmentResultListener(
            SearchMealsFragment.RESULT_KEY
        ) { _, _ ->
            binding.viewPager.setCurrentItem(ChooseRecipePage.RECIPES.index, false)
        }
    }


    /**
     * The parameter shadows the fragment's args field, so the short meals arguments come from the
     * command and not from this screen's navigation arguments.
     */
    private fun navigateToShortMealsFragment(args: ShortMealsArgs) {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToShortMealsFragment(args)
        )
    }

    private fun navigateToSearch(args: SearchMealsArgs) {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToSearchMealsFragment(args)
        )
    }

    private fun navigateToBarcodeScannerFragment(args: BarcodeScannerArgs) {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToBarcodeScannerFragment(
                args
            )
        )
    }

    /**
     * Builds the create-food arguments from the scanned barcode plus this screen's
     * navigationContext, always with browsingContext set to true.
     */
    private fun navigateToCreateFood(barcode: String) {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToCustomizeFoodFragment(
                CustomizeFoodArgs.CreateFoodContext(
                    navigationContext = args.navigationContext,
                    browsingContext = true,
                    barcode = barcode
                )
            )
        )
    }

    /**
     * Clears the view model's skip-promotion state before the view goes away. The callback is
     * unregistered because the fragment and selectTabCallback outlive the pager, and
     * setupViewPager registers it again when a new view is created.
     */
    override fun onDestroyView() {
        viewModel.clearSkipPromotion()
        binding.viewPager.unregisterOnPageChangeCallback(selectTabCallback)
        super.onDestroyView()
    }
}
