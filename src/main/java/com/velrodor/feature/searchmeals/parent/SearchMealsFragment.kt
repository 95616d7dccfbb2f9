package com.velrodor.feature.searchmeals.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.velrodor.R
import com.velrodor.base.extension.getDrawableFromRes
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.databinding.FragmentSearchMealsBinding
import com.velrodor.feature.addmeal.AddMealFragment
import com.velrodor.feature.camera.barcodes_canner.BarcodeScannerFragment
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.searchmeals.kids.model.SearchMealsType
import com.velrodor.feature.searchmeals.parent.interaction.SearchMealsAction
import com.velrodor.feature.searchmeals.parent.interaction.SearchMealsAction.OnBarcodeIconClicked
import com.velrodor.feature.searchmeals.parent.interaction.SearchMealsAction.OnLeftToolbarIconClicked
import com.velrodor.feature.searchmeals.parent.interaction.SearchMealsAction.OnSearchQueryChanged
import com.velrodor.feature.searchmeals.parent.interaction.SearchMealsCommand
import com.velrodor.feature.searchmeals.parent.interaction.SearchMealsCommand.NavigateToBarcodeScannerFragment
import com.velrodor.feature.searchmeals.parent.interaction.SearchMealsCommand.NavigateUp
import com.velrodor.feature.searchmeals.parent.interaction.SearchMealsCommand.SaveResult
import com.velrodor.feature.searchmeals.parent.interaction.SearchMealsCommand.ShowKeyboard

class SearchMealsFragment :
    InteractionFragment<FragmentSearchMealsBinding, SearchMealsCommand, SearchMealsAction, SearchMealsViewModel>() {

    companion object {
        val RESULT_KEY = "SearchMealsFragmentRESULT_KEY"
    }

    override val useCachedView: Boolean
        get() = false

    override val viewModel: SearchMealsViewModel by viewModel()

    private val args by lazy {
        SearchMealsFragmentArgs.fromBundle(requireArguments()).searchMealsArgs
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSearchMealsBinding {
        return FragmentSearchMealsBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * The view pager's adapter must be set before the tab mediator is attached and before the
     * initial tab is selected. TabLayoutMediator.attach throws if the ViewPager2 has no adapter
     * yet, and setSelectedTab returns early without one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSearchBar()
        setupListeners()
        setupViewPager()
        setupTabLayoutMediator()
        setSelectedTab()
        setupNavigationListeners()
    }

    /**
     * Closes the keyboard so it does not stay open over the next screen or while the app is in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
    }

    override fun renderCommand(command: SearchMealsCommand) {
        when (command) {
            // Focusing and opening the keyboard waits until the search bar has been laid out. If
            // it is already laid out, this runs at once.
            ShowKeyboard -> binding.searchBar.doOnLayout {
                binding.searchBar.setFocusAndShowKeyboard()
            }

            NavigateUp -> findNavController().navigateUp()
            is NavigateToBarcodeScannerFragment -> navigateToBarcodeScannerFragment(command.args)
            SaveResult -> saveResult()
        }
    }

    private fun setupTabLayoutMediator() {
        // Tab labels are tied to fixed positions 0 to 4. These must follow the same page order as
        // SearchMealsAdapter. Any position outside 0 to 4 gets neither an icon nor a text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.setIcon(getDrawableFromRes(R.drawable.ic_tab_foods))
                    tab.text = getString(R.string.foods)
                }

                1 -> {
                    tab.setIcon(getDrawableFromRes(R.drawable.ic_tab_recipes))
                    tab.text = getString(R.string.bottom_tab_recipes)
                }

                2 -> {
                    tab.setIcon(getDrawableFromRes(R.drawable.ic_tab_my_groups))
                    tab.text = getString(R.string.my_groups)
                }

                3 -> {
                    tab.text = getString(R.string.recent)
                    tab.setIcon(getDrawableFromRes(R.drawable.ic_tab_recent))
                }

                4 -> {
                    tab.setIcon(getDrawableFromRes(R.drawable.ic_tab_favorites))
                    tab.text = getString(R.string.favorites)
                }
            }
        }.attach()
    }

    private fun setupSearchBar() {
        binding.searchBar.hint = getString(R.string.search_recipe_foods)
    }

    private fun setSelectedTab() {
        // If the adapter is missing or of another type, the pager stays on its default page.
        val adapter = binding.viewPager.adapter as? SearchMealsAdapter ?: return
        val positionToSelect = when (args.selectedTab) {
            SearchMealsType.FOODS -> adapter.getSearchFoodsPageIndex()
            SearchMealsType.RECIPES -> adapter.getSearchRecipesPageIndex()
            SearchMealsType.RECENT -> adapter.getSearchRecentPageIndex()
            SearchMealsType.FAVORITES -> adapter.getSearchFavoritesPageIndex()
            SearchMealsType.MY_GROUPS -> adapter.getSearchMealGroupsIndex()
        }
        // Jumps to the tab without a scroll animation, so intermediate pages are not swept through
        // on open.
        binding.viewPager.setCurrentItem(positionToSelect, false)
    }


    private fun setupViewPager() {
        binding.viewPager.adapter = SearchMealsAdapter(
            fragment = this,
            userDataStorage = userDataStorage,
            args
        )
    }

    private fun setupListeners() {
        binding.searchBar.apply {
            setTextChangedListener { query ->
                postAction(OnSearchQueryChanged(query))
                // The barcode icon shows only while the query is empty or whitespace, so it never
                // competes with typed text.
                binding.barcodeIcon.isVisible = query.isBlank()
            }
            // After clearing, focus returns to the field so typing can continue at once.
            setOnClearClickedListener {
                setFocusAndShowKeyboard()
            }
        }

        binding.barcodeIcon.setOnClickListener {
            postAction(OnBarcodeIconClicked(args))
        }
    }

    private fun setupToolbar() {
        binding.toolbar.onLeftIconClick = {
            postAction(OnLeftToolbarIconClicked)

        }
    }

    private fun setupNavigationListeners() {
        setFragmentResultListener(BarcodeScannerFragment.RESULT_CREATE_FOOD_KEY) { _, bundle ->
            val barcode = bundle.getString(BarcodeScannerFragment.ARGS_KEY)
            barcode?.let(::navigateToCreateFood)
        }
        setFragmentResultListener(AddMealFragment.RESULT_KEY) { _, _ ->

        }
    }

    override fun hasBottomNavigation(): Boolean = false


    private fun saveResult() {
        // The result carries an empty bundle. Listeners learn only that a result was sent, not any
        // data.
        setFragmentResult(RESULT_KEY, bundleOf())
    }

    private fun navigateToBarcodeScannerFragment(barcodeArgs: BarcodeScannerArgs) {
        // The keyboard is hidden before navigating so it does not stay over the scanner screen.
        hideSoftKeyboard()
        findNavController().safeNavigate(
            SearchMealsFragmentDirections.actionSearchMealsFragmentToBarcodeScannerFragment(
                barcodeArgs
            )
        )
    }

    private fun navigateToCreateFood(barcode: String) {
        // Create-food is always opened in the Recipes navigation context, outside the browsing
        // context.
        val customizeFoodArgs = CustomizeFoodArgs.CreateFoodContext(
            navigationContext = NavigationContext.Recipes,
            browsingContext = false,
            barcode = barcode
        )
        findNavController().safeNavigate(
            SearchMealsFragmentDirections.actionSearchMealsFragmentToCustomizeFoodFragment(
                customizeFoodArgs
            )
        )
    }

}
