/*
 * Lets the user search ingredients or grocery items and hands each user input to
 * SearchIngredientsViewModel as an action. onViewCreated wires the back icon, barcode icon, search
 * bar, list and list-item events, then posts OnViewCreated with the navigation arguments. The view
 * model answers in two ways: commands, which renderCommand turns into navigation, error messages,
 * keyboard hiding or a fragment result, and a uiState flow, which observeUiStateChanged renders
 * while the view is at least STARTED. A chosen ingredient can go back to the calling screen under
 * RESULT_KEY, with the value stored under RESULT_INGREDIENT.
 */
package com.velrodor.feature.search_ingredients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.hideKeyboardAndViewAfterScrolling
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.ingredient.SimpleIngredientDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.FragmentSearchIngredientsBinding
import com.velrodor.feature.addgroceryitem.add.model.AddGroceryItemArgs
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.search_ingredients.interaction.SearchIngredientsAction
import com.velrodor.feature.search_ingredients.interaction.SearchIngredientsCommand
import com.velrodor.feature.search_ingredients.model.SearchIngredientsArgs
import com.velrodor.feature.search_ingredients.model.SearchIngredientsResult
import kotlinx.coroutines.launch
import org.kodein.di.instance

class SearchIngredientsFragment
    : InteractionFragment<FragmentSearchIngredientsBinding, SearchIngredientsCommand, SearchIngredientsAction, SearchIngredientsViewModel>() {

    override val viewModel: SearchIngredientsViewModel by viewModel()

    override val useCachedView = false

    val delegatesAdapter by instance<DelegatesAdapter>()
    // Read from the navigation arguments on first use, which is setupSearchBar during
    // onViewCreated; requireArguments throws if the fragment was opened without arguments.
    private val args by lazy { SearchIngredientsFragmentArgs.fromBundle(requireArguments()).searchIngredientsArgs }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSearchIngredientsBinding {
        return FragmentSearchIngredientsBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackIcon()
        setupBarcodeIcon()
        setupSearchBar()
        setupRecyclerView()
        setupDelegateEvents()
        observeUiStateChanged()
        // Posted after every listener and the state collector are set up, so the screen is fully
        // wired before the view model gets the arguments.
        postAction(SearchIngredientsAction.OnViewCreated(args))
    }

    override fun hasBottomNavigation(): Boolean = false

    override fun renderCommand(command: SearchIngredientsCommand) {
        when (command) {
            is SearchIngredientsCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)
            is SearchIngredientsCommand.NavigateToAddProductFragment -> navigateToAddGroceryItemFragment(command.args)
            SearchIngredientsCommand.NavigateUp -> navigateUp()
            SearchIngredientsCommand.NavigateToBarcodeScannerFragment -> {
                errorHandler.makeError("TODO")
            }
            is SearchIngredientsCommand.NavigateToAddIngredientFragment -> navigateToAddIngredientFragment(command.args)
            SearchIngredientsCommand.HideSoftKeyboard -> hideSoftKeyboard()
            is SearchIngredientsCommand.SaveResult -> saveFragmentResult(command.args)
        }
    }

    private fun observeUiStateChanged() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, and
            // then the latest state is rendered again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    if (state.errorMessage != null) {
                        binding.errorView.show(message = state.errorMessage, sendErrorToSupport = state.showSupportButton)
                        binding.recyclerView.isVisible = false
                    } else {
                        binding.recyclerView.isVisible = true
                        binding.errorView.isVisible = false
                    }
                    binding.progressView.setVisible(state.progressViewIsVisible)

                    // Animate the list only when it is filled for the first time
                    if (delegatesAdapter.itemCount == 0) {
                        binding.recyclerView.scheduleLayoutAnimation()
                    }
                    delegatesAdapter.submitList(state.delegates)
                }
            }
        }
    }

    // Every adapter delegate whose eventType is SimpleIngredientDelegateEvent feeds one
    // SingleLiveEvent. Delegates of any other type add nothing, and if none match, no item clicks
    // reach the view model.
    private fun setupDelegateEvents() {
        val events = SingleLiveEvent<SimpleIngredientDelegateEvent>()
        delegatesAdapter
            .delegates
            .filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == SimpleIngredientDelegateEvent::class }
            .forEach {
                // The cast rests on the eventType filter above, since only delegates that declare
                // this event type get this far.
                @Suppress("UNCHECKED_CAST")
                events.addSource(it.events as LiveData<SimpleIngredientDelegateEvent>) { event -> events.value = event }
            }
        events.observeByAction {
            // Both the add icon and a plain item click map to the same OnGroceryItemClicked
            // action, so the view model handles them the same way.
            when (it) {
                is SimpleIngredientDelegateEvent.OnAddProductIconClicked -> SearchIngredientsAction.OnGroceryItemClicked(it.item)
                is SimpleIngredientDelegateEvent.OnItemClicked -> SearchIngredientsAction.OnGroceryItemClicked(it.item)
            }
        }
    }

    private fun setupBackIcon() {
        binding.backIcon.setOnClickListener { postAction(SearchIngredientsAction.OnBackIconClicked) }
    }

    private fun setupBarcodeIcon() {
        binding.barcodeIcon.setOnClickListener { postAction(SearchIngredientsAction.OnBarcodeIconClicked) }
    }

    private fun setupSearchBar() {
        with(binding.searchBar) {
            // GroceryListContext gets the grocery-item hint, and any other args value gets the
            // general ingredient hint.
            setHint(
                getString(
                    if (args == SearchIngredientsArgs.GroceryListContext) R.string.add_grocery_item_search_view_hint
                    else R.string.search_ingredients
                )
            )
            setFocusAndShowKeyboard()
            setTextChangedListener {
                postAction(SearchIngredientsAction.OnSearchQueryEntered(it))
                // The barcode icon shows only while the query is blank. For example, "  " keeps it
                // visible, and "egg" hides it.
                binding.barcodeIcon.isVisible = it.isBlank()
            }
            // Clearing also closes the keyboard and drops focus, which setFocusAndShowKeyboard had
            // opened when the screen was set up.
            setOnClearClickedListener {
                hideSoftKeyboard()
                clearFocus()
            }
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            setHasFixedSize(true)
            adapter = delegatesAdapter
            // The fall-down animation is assigned only when firstLaunch is true; otherwise the
            // list keeps whatever layoutAnimation it already has.
            if (firstLaunch)
                layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
            hideKeyboardAndViewAfterScrolling()
        }
    }

    // A listener registered for RESULT_KEY gets this bundle and reads the value under
    // RESULT_INGREDIENT. bundleOf throws IllegalArgumentException if SearchIngredientsResult is of
    // a type a Bundle cannot hold.
    private fun saveFragmentResult(ingredient: SearchIngredientsResult) {
        setFragmentResult(
            RESULT_KEY,
            bundleOf(
                RESULT_INGREDIENT to ingredient
            )
        )
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun navigateToAddGroceryItemFragment(groceryItemArgs: AddGroceryItemArgs) {
        findNavController().safeNavigate(
            SearchIngredientsFragmentDirections.actionSearchGroceryItemFragmentToAddGroceryItemFragment(
                groceryItemArgs
            )
        )
    }

    private fun navigateToAddIngredientFragment(ingredientArgs: AddIngredientArgs) {
        findNavController().safeNavigate(
            SearchIngredientsFragmentDirections.actionSearchIngredientsFragmentToAddIngredientFragment(
                ingredientArgs
            )
        )
    }

    companion object {
        const val RESULT_KEY = "SearchIngredientsFragmentResultKey"
        /**
         * Built from RESULT_KEY, so it becomes
         * "SearchIngredientsFragmentResultKey_addedIngredient".
         */
        const val RESULT_INGREDIENT = "${RESULT_KEY}_addedIngredient"
    }
}
