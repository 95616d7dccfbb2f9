/*
 * Runs the weekly grocery list screen. It turns clicks, swipes, toolbar popup picks, the product
 * category result and adapter row events into GroceryListAction values through postAction, and
 * draws each GroceryListCommand it gets back in renderCommand. onFirstLaunch sets up the toolbar,
 * plan type switch, list and listeners and then posts OnScreenStarted. onEveryLaunch subscribes to
 * the adapter's event streams and to the shared plan type flow. lastPlanType is the only state
 * kept here, and observeSwitch uses it to decide when the list must be reloaded.
 */
package com.velrodor.feature.grocerylist

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.velrodor.R
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.product.ProductDelegateEvent
import com.velrodor.base.ui.delegates.product.ProductDelegateEvent.*
import com.velrodor.base.ui.delegates.product.UiProductEditModeDelegateEvent
import com.velrodor.base.ui.delegates.product.UiProductEditModeDelegateEvent.*
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.databinding.FragmentGroceryListBinding
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.grocerylist.interaction.GroceryListAction
import com.velrodor.feature.grocerylist.interaction.GroceryListCommand
import com.velrodor.feature.grocerylist.interaction.GroceryListCommand.*
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.productcategory.model.ProductCategoryArgs
import com.velrodor.feature.productcategory.model.ProductCategoryResult
import com.velrodor.feature.search_ingredients.model.SearchIngredientsArgs
import com.velrodor.feature.tutorial.BubbleTutorial
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents

import kotlinx.coroutines.launch

import org.kodein.di.android.x.viewmodel.savedstate.viewModelWithSavedStateHandle
import org.kodein.di.instance

class GroceryListFragment : InteractionFragment<FragmentGroceryListBinding, GroceryListCommand, GroceryListAction, GroceryListViewModel>() {

    override val viewModel: GroceryListViewModel by viewModelWithSavedStateHandle()
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGroceryListBinding {
        return FragmentGroceryListBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Injected adapter used in three places: it backs the RecyclerView, it is cast to
     * BaseListAdapter to reach its event streams, and it is rebound when a swipe is rolled back.
     */
    private val delegatesAdapter: DelegatesAdapter by instance()
    /**
     * Holds the text of the user level's plan name resource. It is set in onFirstLaunch, and
     * reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var userLevel: String
    private val selectedPlanTypeStorage: SelectedPlanTypeStorage by instance()

    /**
     * The plan type that observeSwitch last reacted to. Because it starts as FAMILY_MEAL, a first
     * emission of FAMILY_MEAL causes no reload, while a first emission of any other type reloads
     * once.
     */
    private var lastPlanType: PlanType = PlanType.FAMILY_MEAL

    override fun hasBottomNavigation(): Boolean = true

    // region initialization

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        userLevel = getString(viewModel.userLevel.planName)

        setupToolbar()

        setupIconSwitch(binding.planTypeIconSwitch) {
            postAction(GroceryListAction.OnMealPlanTypeChanged(it))
        }
        setupRecyclerView()

        setupListeners()

        // Posted only after the toolbar, switch, list and listeners are set up, so the commands
        // that follow have views and an adapter to draw into.
        postAction(GroceryListAction.OnScreenStarted)

        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_GROCERY_LIST.value, null)
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        // Delegate events are observed against the fragment's lifecycle, not viewLifecycleOwner.
        setupDelegateEvents()

        observeSwitch()
    }

    override fun renderCommand(command: GroceryListCommand) {
        when (command) {
            is SetupWeekHeaderTitle -> binding.weekSelector.setWeek(command.firstDay, command.lastDay)
            is RenderDelegates -> {
                // renderDelegates sets these two flags again through changeRecyclerViewVisibility,
                // so both paths leave the same state.
                binding.recyclerView.isVisible = true
                binding.errorView.isVisible = false
                renderDelegates(command.delegates, command.editModeIsActive)
            }
            is ChangeProgressBarVisible -> {
                // The add button is disabled while the progress view is shown, and enabled again
                // when it is hidden.
                binding.addProduct.isEnabled = !command.isVisible
                binding.progressView.setVisible(command.isVisible)
            }
            is RenderErrorView -> {
                binding.recyclerView.isVisible = false
                binding.errorView.isVisible = true
                renderErrorView(command.message, command.sendToSupport)
            }
            is LaunchIntent -> startActivity(command.intent)
            is ShowDialogWithIngredients -> showDialogWithIngredients(command.recipes)
            ShowPopupToolbarMenu -> showPopupToolbarMenu()
            is ShowErrorSnackbar -> errorHandler.makeError(command.message)
            is RollbackSwipedItem -> delegatesAdapter.notifyItemChanged(command.itemPos)
            ShowAddGroceryItemBubble -> showAddGroceryItemBubble()
            ShowDownloadPdfOrEmailBubble -> showDownloadPdfOrEmailBubble()
            is NavigateToProductCategoryFragment -> navigateToProductCategoryFragment(command.args)
            NavigateToSendEmail -> navigateToSendEmail()
            is NavigateToDownloadPdf -> navigateToDownloadPdf(command.args)
            is NavigateToSearchIngredientsFragment -> navigateToSearchIngredientsFragment(command.args)
        }
    }

    private fun observeSwitch() {
        // repeatOnLifecycle collects only while the view is at least STARTED. It cancels the
        // collection on stop and starts it again on each return, so a value can be received again
        // after coming back.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedPlanTypeStorage.sharedSelectedPlanType.collect {
                    // Only a change from lastPlanType rebuilds the switch with the same callback
                    // and posts a refresh. Repeated values of the same type do nothing.
                    if (lastPlanType != it) {
                        setupIconSwitch(binding.planTypeIconSwitch) { selected ->
                            postAction(GroceryListAction.OnMealPlanTypeChanged(selected))
                        }
                        // A plan type change reuses the pull-to-refresh action to reload the list.
                        postAction(GroceryListAction.OnRefreshSwiped)
                        lastPlanType = it
                    }
                }
            }
        }
    }

    // endregion

    // region setup ui

    private fun showPopupToolbarMenu() {
        binding.toolbar.openRightSecondActionIconPopupMenu(R.menu.grocery_list_toolbar_menu)
    }

    private fun showAddGroceryItemBubble() {
        val bubbleType = BubbleTutorial.ADD_GROCERY_ITEM

        // When the tooltip is dismissed, the bubble type is reported so the ViewModel can record
        // that this tutorial step was seen.
        showTooltip(anchorView = binding.addProduct, textRes = bubbleType.content) {
            postAction(GroceryListAction.OnBubbleDismissed(bubbleType))
        }
    }

    private fun showDownloadPdfOrEmailBubble() {
        val bubbleType = BubbleTutorial.DOWNLOAD_PDF_OR_EMAIL_GROCERY_LIST

        // On dismissal the popup menu is opened first, then the dismissal is reported.
        showTooltip(binding.toolbar.rightAction, bubbleType.content, false, 0) {
            showPopupToolbarMenu()
            postAction(GroceryListAction.OnBubbleDismissed(bubbleType))
        }
    }

    private fun renderErrorView(message: RString, sendToSupport: Boolean) {
        changeRecyclerViewVisibility(isVisible = false)
        // The error view's click passes its value on to navigateToSupportFragment.
        binding.errorView.show(
            message = message,
            sendErrorToSupport = sendToSupport,
            onClick = { navigateToSupportFragment(it) }
        )
    }

    private fun renderDelegates(items: List<BaseDelegateItem>, editModeIsActive: Boolean) {
        changeRecyclerViewVisibility(isVisible = true)
        enableEditMode(items, editModeIsActive)
    }

    private fun navigateToProductCategoryFragment(args: ProductCategoryArgs) {
        findNavController().safeNavigate(
            GroceryListFragmentDirections.actionGroceryListFragmentToProductCategoryFragment(args)
        )
    }

    /**
     * Submits the items and switches the chrome. In edit mode the plan switch, add button and
     * second right icon are hidden, and apply and cancel icons are shown. Outside edit mode the
     * left icon is made invisible and the right icon goes back to the more icon.
     */
    private fun enableEditMode(items: List<BaseDelegateItem>, editModeIsActive: Boolean) {
        delegatesAdapter.submitList(items)

        binding.planTypeIconSwitch.isVisible = !editModeIsActive
        binding.addProduct.isVisible = !editModeIsActive

        with(binding.toolbar) {

            isRightSecondIconVisible = !editModeIsActive
            isLeftIconInvisible = !editModeIsActive

            if (editModeIsActive) {
                setRightActionIcon(iconRes = R.drawable.ic_apply)
                setLeftActionIcon(iconRes = R.drawable.ic_cancel)
            } else {
                setRightActionIcon(iconRes = R.drawable.ic_more)
            }

        }
    }

    private fun showDialogWithIngredients(recipes: List<String>) {
        // Each recipe becomes a bullet line. For example, ["Soup", "Salad"] gives "• Soup\n•
        // Salad\n", with a trailing newline, and it is passed on as a plain string.
        val dialogMessage = SpannableStringBuilder()

        recipes.forEach {
            dialogMessage.append("\u2022 $it\n")
        }

        showDialog(
            title = R.string.this_ingredient_is_used_for.toStrRes(),
            message = dialogMessage.toString().toStrRes()
        )
    }

    /**
     * Keeps the list and the error view mutually exclusive: exactly one of them is visible.
     */
    private fun changeRecyclerViewVisibility(isVisible: Boolean) {
        binding.recyclerView.isVisible = isVisible
        binding.errorView.isVisible = !isVisible
    }

    // endregion

    // region delegates

    private fun setupDelegateEvents() {

        // The cast to BaseListAdapter is needed to reach eventsOfType. It fails with
        // ClassCastException if the injected adapter is not a BaseListAdapter.
        with(delegatesAdapter as BaseListAdapter) {
            eventsOfType<ProductDelegateEvent>().observe(lifecycle) {
                when (it) {
                    is OnProductSelected -> {
                        postAction(GroceryListAction.OnProductCheckedOrUnchecked(it.item))

                        // The "selected" parameter logs the purchased flag exactly as the event's
                        // item carries it.
                        firebaseAnalytics.logEvent(FirebaseEvents.GROCERY_LIST_ITEM_SELECTED.value, bundleOf(
                            FirebaseBaseParams.itemIdPair(it.item.itemId),
                            "selected" to it.item.purchased
                                )
                        )

                    }
                    is OnTrolleyIconClicked -> {
                        postAction(GroceryListAction.OnProductBuyOptionClicked(it.url))

                        firebaseAnalytics.logEvent(FirebaseEvents.GROCERY_LIST_ITEM_SHOP_SELECTED.value, bundleOf(
                            FirebaseBaseParams.itemIdPair(it.itemId)
                                )
                        )
                    }

                    is OnInfoIconClicked -> {
                            postAction(GroceryListAction.OnWhatIsItForOptionClicked(it.recipes))

                        firebaseAnalytics.logEvent(FirebaseEvents.GROCERY_LIST_ITEM_INFO_SELECTED.value, null)
                    }
                }
            }

            // Each edit-mode event is mapped to its matching action; both branches return one.
            eventsOfType<UiProductEditModeDelegateEvent>().observeByAction {
                when (it) {
                    is OnDeleteItemClicked -> GroceryListAction.OnProductDeleteIconClicked(it.item)
                    is OnSelectCategoryIconClicked -> GroceryListAction.OnSelectCategoryIconClicked(it.item)
                }
            }
        }
    }

    // endregion

    // region listeners

    private fun setupListeners() {
        binding.weekSelector.setOnPreviousWeekClickListener {
            postAction(GroceryListAction.OnPreviousWeekIconClicked)

            // The previous and next week buttons log the same analytics event.
            firebaseAnalytics.logEvent(FirebaseEvents.GROCERY_LIST_CHANGE_DATE.value, null)
        }

        binding.weekSelector.setOnNextWeekClickListener {
            postAction(GroceryListAction.OnNextWeekIconClicked)

            firebaseAnalytics.logEvent(FirebaseEvents.GROCERY_LIST_CHANGE_DATE.value, null)
        }

        binding.swipeRefresh.setOnRefreshListener {
            // The pull indicator is stopped at once, before the action is posted, so it never
            // stays on while the reload runs.
            binding.swipeRefresh.isRefreshing = false

            postAction(GroceryListAction.OnRefreshSwiped)

            firebaseAnalytics.logEvent(FirebaseEvents.GROCERY_LIST_SWIPE_REFRESH.value, null)
        }

        binding.addProduct.setOnClickListener {
            firebaseAnalytics.logEvent(FirebaseEvents.GROCERY_LIST_ADD_ITEM_SELECTED.value, null)

            postAction(GroceryListAction.OnAddProductClicked)
        }

        // The key strings here must match the ones the product category screen uses to set its
        // result. On API 33 and above the typed getParcelable is used. Older versions use the
        // untyped call with a safe cast, and a missing or mistyped value posts nothing.
        setFragmentResultListener("ProductCategoryFragmentResultKey") { _, bundle ->
            val groceryItemId = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("ProductCategoryFragmentResult", ProductCategoryResult::class.java)
            } else {
                bundle.getParcelable<Parcelable>("ProductCategoryFragmentResult") as? ProductCategoryResult
            }

            groceryItemId?.let {
                postAction(GroceryListAction.OnCategoryChanged(it))
            }
        }
    }

    private fun setupRecyclerView() {
        // In ItemTouchHelper, LEFT is 4 and RIGHT is 8. Any direction other than 4 takes the
        // right-swipe branch.
        val swipeHandler = object : GroceryListSwipeCallback(requireContext(), binding.recyclerView) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
                // 4-Left, 8-Right
                if (direction == 4) {
                    // The adapter position sent here is what comes back as
                    // RollbackSwipedItem.itemPos when the swipe has to be undone.
                    postAction(GroceryListAction.OnLeftSwipe(viewHolder.absoluteAdapterPosition))

                    firebaseAnalytics.logEvent(FirebaseEvents.GROCERY_LIST_SWIPE_ITEM_LEFT.value, bundleOf(
                        FirebaseBaseParams.itemIdPair(viewHolder.itemId)))
                } else {
                    postAction(GroceryListAction.OnRightSwipe(viewHolder.absoluteAdapterPosition))

                    firebaseAnalytics.logEvent(FirebaseEvents.GROCERY_LIST_SWIPE_ITEM_RIGHT.value, bundleOf(
                        FirebaseBaseParams.itemIdPair(viewHolder.itemId)))
                }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                // An actionState of 1 is ItemTouchHelper's swipe state. Pull-to-refresh is
                // disabled while a row is being swiped, so the two gestures do not compete, and it
                // is enabled again for idle or drag.
                binding.swipeRefresh.isEnabled = actionState != 1
            }
        }

        ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.recyclerView)

        // The list's size is declared not to change with its content, so item updates skip a full
        // layout pass.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = delegatesAdapter
        binding.recyclerView.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)

        // The divider is added only when the drawable resolves. If getDrawable returns null, the
        // list has no divider.
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).also {
            ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)?.let { drawable ->
                it.setDrawable(drawable)
                binding.recyclerView.addItemDecoration(it)
            }
        }
    }

    /**
     * The toolbar's click callbacks only post actions; which icons are visible in each mode is set
     * by enableEditMode.
     */
    private fun setupToolbar() = with(binding.toolbar) {
        onLeftIconClick = { postAction(GroceryListAction.OnLeftToolbarIconClicked) }
        onRightIconClick = { postAction(GroceryListAction.OnRightToolbarIconClicked) }
        onRightSecondIconClick = { postAction(GroceryListAction.OnRightSecondToolbarIconClicked) }

        // Only the download PDF and send email menu ids are handled; any other id is ignored.
        onRightSecondIconPopupMenuItemClicked = {
            when (it) {
                R.id.downloadPdf -> {
                    postAction(GroceryListAction.OnDownloadPdfClicked)
                }
                R.id.sendToEmail -> {
                    postAction(GroceryListAction.OnSendToEmailClicked)
                }
            }
        }

        setToolbarImageInvisible()
    }

    // endregion

    // region navigation

    private fun navigateToSendEmail() {
        // All navigation in this screen goes through safeNavigate with the generated directions
        // for the grocery list destination.
        findNavController().safeNavigate(GroceryListFragmentDirections.actionGroceryListFragmentToSendEmailFormFragment())
    }

    private fun navigateToDownloadPdf(args: DownloadPdfArgs) {
        findNavController().safeNavigate(GroceryListFragmentDirections.actionGroceryListFragmentToDownloadPdfFragment(args))
    }

    private fun navigateToSearchIngredientsFragment(args: SearchIngredientsArgs) {
        findNavController().safeNavigate(GroceryListFragmentDirections.actionGroceryListFragmentToSearchIngredientsFragment(args))
    }

    // endregion

}
