/*
 * Shows product categories in a list and returns the one the user picks to the previous screen as
 * a fragment result. User input comes from the toolbar back icon, system back and item clicks from
 * list delegates, and each is posted to the view model as an action. The view model answers with
 * commands that renderCommand applies: new list items, progress visibility, the result bundle or
 * navigating up. Toolbar, list setup and the start action run in onFirstLaunch, while delegate
 * events are wired in onEveryLaunch.
 */
package com.velrodor.feature.productcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.ui.components.OnFragmentInteractionListener
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.productcategory.ProductCategoryDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.databinding.FragmentProductCategoryBinding
import com.velrodor.feature.productcategory.interaction.ProductCategoryAction
import com.velrodor.feature.productcategory.interaction.ProductCategoryCommand
import com.velrodor.feature.productcategory.model.ProductCategoryArgs
import org.kodein.di.instance

class ProductCategoryFragment : InteractionFragment<FragmentProductCategoryBinding, ProductCategoryCommand, ProductCategoryAction, ProductCategoryViewModel>(),
    OnFragmentInteractionListener {

    override val viewModel: ProductCategoryViewModel by viewModel()
    /**
     * Read lazily from the fragment's navigation arguments; requireArguments throws if the
     * fragment was created without any.
     */
    private val args: ProductCategoryArgs by lazy {
        ProductCategoryFragmentArgs.fromBundle(requireArguments()).productCategoryArgs
    }

    private val delegatesAdapter: DelegatesAdapter by instance()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProductCategoryBinding =
        FragmentProductCategoryBinding.inflate(inflater, parent, attachToParent)

    override fun hasBottomNavigation() = false

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupRecyclerView()
        // Hands the navigation args to the view model after the toolbar and list are set up.
        postAction(ProductCategoryAction.OnScreenStarted(args))
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        // Delegate events are subscribed in the per-launch hook, unlike the one-time view setup in
        // onFirstLaunch.
        setupDelegateEvents()
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            // Tells the RecyclerView that item changes do not change its own size.
            setHasFixedSize(true)
            adapter = delegatesAdapter
            addItemDecoration(
                MultiSpacingDecorator(
                    verticalSpacing = getDimenPixel(R.dimen.margin_12),
                    horizontalSpacing = getDimenPixel(R.dimen.margin_6),
                    orientation = MultiSpacingDecorator.Orientation.VERTICAL
                )
            )
        }
    }

    private fun setupToolbar() {
        binding.toolbar.onLeftIconClick = {
            postAction(ProductCategoryAction.OnBackPressClicked)
        }
    }

    override fun renderCommand(command: ProductCategoryCommand) {
        when (command) {
            is ProductCategoryCommand.RenderDelegates -> delegatesAdapter.submitList(command.delegates)
            is ProductCategoryCommand.ReturnSelectedCategory -> setFragmentResult(
                PRODUCT_CATEGORY_RESULT_KEY, bundleOf(PRODUCT_CATEGORY_RESULT to command.result)
            )
            is ProductCategoryCommand.ChangeProgressBarVisible -> binding.progressView.setVisible(command.isVisible)
            ProductCategoryCommand.NavigateUp -> findNavController().navigateUp()
        }
    }

    /**
     * System back posts the same action as the toolbar icon, so the view model handles both paths
     * alike.
     */
    override fun backPressed(): Boolean {
        postAction(ProductCategoryAction.OnBackPressClicked)
        return false
    }

    private fun setupDelegateEvents() {
        // Merges the events of all delegates emitting ProductCategoryDelegateEvent and maps them to actions
        with(delegatesAdapter) {
            // Only events of type ProductCategoryDelegateEvent reach this mapping, and each is
            // turned into an action posted to the view model.
            eventsOfType<ProductCategoryDelegateEvent>().observeByAction {
                when (it) {
                    is ProductCategoryDelegateEvent.OnItemClicked -> ProductCategoryAction.OnItemClicked(it.item)
                }
            }
        }
    }

    companion object {
        /**
         * Public so that the screen receiving the result can register a listener and read the
         * value with the same keys.
         */
        const val PRODUCT_CATEGORY_RESULT_KEY = "ProductCategoryFragmentResultKey"
        const val PRODUCT_CATEGORY_RESULT = "ProductCategoryFragmentResult"
    }
}
