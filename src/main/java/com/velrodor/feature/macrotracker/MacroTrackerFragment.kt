/*
 * Shows the macro tracker screen for one day: a delegate-driven list of pie chart, meal, water and
 * empty-slot rows, with a day chooser, pull-to-refresh and a toolbar bell. Input flows one way:
 * delegate events, day picks, refreshes and fragment results become MacroTrackerAction values sent
 * through postAction. The view model answers with MacroTrackerCommand values, which renderCommand
 * turns into navigation, dialogs, messages, favourite requests or tutorial bubbles. UI state is
 * collected while the view is started, and its one-shot positionToScroll field is read and cleared
 * by an adapter observer once rows arrive. Every setup step in onViewCreated runs before
 * OnScreenStarted is posted.
 */
package com.velrodor.feature.macrotracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.datepicker.CalendarConstraints
import com.velrodor.R
import com.velrodor.base.extension.animateToPosition
import com.velrodor.base.extension.collapseLayout
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.AlertDialogFactory
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.charts.piechart.PieChartDelegateEvent
import com.velrodor.base.ui.delegates.charts.piechart.UiPieChart
import com.velrodor.base.ui.delegates.macrotracker.empty_water.EmptyWaterDelegateEvent
import com.velrodor.base.ui.delegates.macrotracker.emptymeal.EmptyMealDelegateEvent
import com.velrodor.base.ui.delegates.macrotracker.emptymeal.UiEmptyMeal
import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerBaseMeal
import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerMealDelegateEvent
import com.velrodor.base.ui.delegates.macrotracker.meal.UiMacroTrackerMeal
import com.velrodor.base.ui.delegates.macrotracker.mealheader.MacroTrackerMealHeaderDelegateEvent
import com.velrodor.base.ui.delegates.macrotracker.water.MacroTrackerWaterDelegateEvent
import com.velrodor.base.ui.delegates.macrotracker.water_header.MacroTrackerWaterHeaderDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.util.ReviewManager
import com.velrodor.base.util.shortcuts.ShortcutHelper
import com.velrodor.databinding.FragmentMacroTrackerBinding
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.group.add_or_edit.AddOrEditGroupFragment
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.macrotracker.interaction.MacroTrackerAction
import com.velrodor.feature.macrotracker.interaction.MacroTrackerCommand
import com.velrodor.feature.main.MainActivity
import com.velrodor.feature.main.helper.NotificationBadgeHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.move_or_copy_meal.MoveOrCopyMealFragment
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.model.MacroTrackerItemDetailsArgs
import com.velrodor.feature.tutorial.BubbleTutorial
import com.velrodor.feature.water.add.model.AddWaterArgs
import com.velrodor.feature.water.settings.model.WaterSettingsArgs
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.kodein.di.instance

/**
 * Its type parameters tie together the view binding, the command type handled in renderCommand,
 * the action type sent through postAction, and the view model.
 */
class MacroTrackerFragment :
    InteractionFragment<FragmentMacroTrackerBinding, MacroTrackerCommand, MacroTrackerAction, MacroTrackerViewModel>(),
    AlertDialogFactory {

    override val viewModel: MacroTrackerViewModel by viewModel()

    /**
     * Called by the base class to build the binding; parent and attachToParent are passed through
     * unchanged.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMacroTrackerBinding = FragmentMacroTrackerBinding
        .inflate(inflater, parent, attachToParent)

    /**
     * Set to false; onViewCreated wires the adapter, listeners and observers again on each new
     * view, so nothing here relies on a kept view.
     */
    override val useCachedView: Boolean = false

    /**
     * Resolved through Kodein. It is the RecyclerView's adapter, the source of every delegate
     * event handled in setupDelegateEvents, and the list that each bubble method searches through
     * currentList.
     */
    internal val delegatesAdapter: DelegatesAdapter by instance()
    private val reviewManager: ReviewManager by instance()
    /**
     * Scoped to the activity rather than this fragment, so favourite requests sent from
     * renderCommand go to a model that outlives this view.
     */
    private val saveRecipeViewModel: SaveRecipeActivityViewModel by activityViewModel()
    private val notificationBadgeHelper: NotificationBadgeHelper by instance()

    // Read from the current view on each use, as the view is rebuilt when the user comes back.
    // This is null if the RecyclerView has a layout manager other than LinearLayoutManager.
    // Every bubble lookup then does nothing.
    internal val layoutManager
        get() = binding.recyclerView.layoutManager as? LinearLayoutManager

    override fun hasBottomNavigation(): Boolean = true

    /**
     * The setup calls only register listeners and observers, so their order matters little until
     * the last step; the view model gets its first action only after all of them are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDayChooser()
        setupRecyclerView()
        setupSwipeRefresh()
        // Delegate events are observed against the fragment's lifecycle, not viewLifecycleOwner.
        setupDelegateEvents()
        setupGooglePlayInAppReview()
        setupAdapterDataObserver()
        setupToolbar()
        setupNavigationListeners()
        disableAppBarScrolling()
        observeUiChanges()
        observeNotificationBadge()
        ShortcutHelper.setupDynamicShortcuts(requireActivity())
        (requireActivity() as? MainActivity)?.checkIfAdditionalNavigationIsRequired()
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_MACRO_TRACKER.value, null)
        // Posted last, so every command the view model sends in reply finds renderCommand and the
        // list observers already set up.
        postAction(MacroTrackerAction.OnScreenStarted)

    }

    /**
     * Maps each command from the view model to one UI effect. No result goes back, except for
     * bubbles, whose dismissal posts OnBubbleDismissed.
     */
    override fun renderCommand(command: MacroTrackerCommand) {
        when (command) {
            is MacroTrackerCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is MacroTrackerCommand.NavigateToMoveOrCopyMealFragment -> {
                navigateToMoveOrCopyMealFragment(command.args)
            }
            is MacroTrackerCommand.NavigateToMealDetailsArgs -> {
                navigateToMealDetailsFragment(command.args)
            }
            is MacroTrackerCommand.NavigateToChooseRecipeFragment -> {
                navigateToChooseRecipeFragment(command.args)
            }
            is MacroTrackerCommand.AddRecipeToFavourites -> {
                // Hands the args to the activity-scoped model through refresh; nothing here waits
                // for or reads a result.
                saveRecipeViewModel.addRecipeToFavorites.refresh(command.args)
            }
            is MacroTrackerCommand.RemoveRecipeFromFavourites -> {
                saveRecipeViewModel.removeRecipesFromFavourites.refresh(command.args)
            }
            is MacroTrackerCommand.NavigateToChooseSubscriptionFragment -> {
                navigateToChooseSubscriptionFragment(command.plusPageIsVisible)
            }
            MacroTrackerCommand.ScrollToTop -> {
                // Jumps with no animation, unlike the bubble methods, which scroll with
                // animateToPosition.
                binding.recyclerView.scrollToPosition(0)
            }
            is MacroTrackerCommand.ShowDialogConfirmingDeleteMeal -> {
                showDeleteDialog(command.item)
            }
            is MacroTrackerCommand.NavigateToWhatsNewFragment -> {
                // This matches on the enum constant's name. "CALCULATE_MY_MACROS" goes to the
                // WhatsNew destination, and every other type goes to the one-time what's-new screen.
                when (command.args.type.name) {
                    "CALCULATE_MY_MACROS" -> {
                        navigateToWhatsNewCalculateMyMacrosFragment(command.args)
                    }
                    else -> {
                        navigateToWhatsNewFragment(command.args)
                    }
                }
            }
            // Each bubble command does something only if its target row is in the adapter's
            // current list. Otherwise it returns without posting OnBubbleDismissed.
            MacroTrackerCommand.ShowTrackMacrosBubble -> {
                showTrackMacrosBubble()
            }
            MacroTrackerCommand.ShowAddRecipesOrFoodsBubble -> {
                showAddRecipesOrFoodsBubble()
            }
            MacroTrackerCommand.ShowDeleteBubble -> {
                showDeleteBubble()
            }
            MacroTrackerCommand.ShowFavoritesBubble -> {
                showFavoriteBubble()
            }
            MacroTrackerCommand.ShowMoveBubble -> {
                showMoveBubble()
            }
            is MacroTrackerCommand.NavigateToAddWaterFragment -> {
                navigateToAddWaterFragment(command.args)
            }
            is MacroTrackerCommand.NavigateToWaterSettingsFragment -> {
                navigateToWaterSettingsFragment(command.args)
            }
            is MacroTrackerCommand.NavigateToWhatsNewOneTime -> {
                // Uses the same destination as the non-CALCULATE_MY_MACROS branch above.
                navigateToWhatsNewFragment(command.args)
            }
            is MacroTrackerCommand.NavigateToAddOrEditGroupFragment -> {
                navigateToAddOrEditGroupFragment(command.args)
            }
            MacroTrackerCommand.NavigateToNotificationPermissionsFragment -> {
                navigateToNotificationsPermissionsFragment()
            }
            is MacroTrackerCommand.ShowNotificationDialog -> {
                showNotificationDialog(command.currentDate)
            }
        }
    }

    /**
     * Launched in the view lifecycle's scope, so it ends with the view. repeatOnLifecycle(STARTED)
     * cancels collectUiChanges on stop and starts it again on each return to STARTED.
     */
    private fun observeUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@MacroTrackerFragment.collectUiChanges()
            }
        }
    }

    /**
     * with(delegatesAdapter) makes eventsOfType resolve on the adapter. Each stream is filtered to
     * one event type before it is observed.
     */
    private fun setupDelegateEvents() = with(delegatesAdapter) {
        eventsOfType<MacroTrackerMealDelegateEvent>().observe(lifecycle) {
            when (it) {
                is MacroTrackerMealDelegateEvent.OnAddMealButtonClicked -> {
                    // Requires the event's item to be a MacroTrackerBaseMeal; the unchecked cast
                    // throws for any other type.
                    postAction(MacroTrackerAction.OnAddMealButtonClicked(it.item as MacroTrackerBaseMeal))
                    firebaseAnalytics.logEvent(FirebaseEvents.VIEW_MACRO_TRACKER_ADD_MEAL_SELECTED.value, null)
                }
                is MacroTrackerMealDelegateEvent.OnDeleteButtonClicked -> {
                    postAction(MacroTrackerAction.OnDeleteButtonClicked(it.item))
                }
                is MacroTrackerMealDelegateEvent.OnFavouriteButtonClicked -> {
                    postAction(MacroTrackerAction.OnFavouriteButtonClicked(it.item))
                }
                is MacroTrackerMealDelegateEvent.OnMealItemClicked -> {
                    postAction(MacroTrackerAction.OnMealItemClicked(it.item))
                }
                is MacroTrackerMealDelegateEvent.OnMoveOrCopyButtonClicked -> {
                    postAction(MacroTrackerAction.OnMoveOrCopyMealButtonClicked(it.item))
                    // The meal type is logged as its resolved string resource, so the logged value
                    // follows the device language.
                    firebaseAnalytics.logEvent(
                        FirebaseEvents.MACRO_TRACKER_MOVE_RECIPE_SELECTED.value,
                        bundleOf(
                            FirebaseBaseParams.itemIdPair(it.item.itemId),
                            FirebaseBaseParams.mealTypePair(getString(it.item.mealType.mealName))
                        )
                    )
                }
                // Swipes on meal rows are only logged; no action is posted for them.
                MacroTrackerMealDelegateEvent.OnItemSwipe -> {
                    firebaseAnalytics.logEvent(FirebaseEvents.MACRO_TRACKER_RECIPE_SWIPE.value, null)
                }
            }
        }

        // individual observation for swipe events
        eventsOfType<PieChartDelegateEvent>().observe(lifecycle) {
            when (it) {
                PieChartDelegateEvent.OnLeftSwiped -> {
                    // Pie chart swipes go to the day chooser, not to the view model as an action.
                    binding.dayChooser.onPieChartLeftSwiped()
                }

                PieChartDelegateEvent.OnRightSwiped -> {
                    binding.dayChooser.onPieChartRightSwiped()
                }
            }
        }

        // Each of these event types is mapped to its action.
        eventsOfType<EmptyMealDelegateEvent>().observeByAction(lifecycle, EmptyMealEventMapper)

        eventsOfType<MacroTrackerWaterDelegateEvent>().observeByAction(lifecycle, WaterEventMapper)

        eventsOfType<EmptyWaterDelegateEvent>().observeByAction(lifecycle, EmptyWaterEventMapper)

        eventsOfType<MacroTrackerWaterHeaderDelegateEvent>().observeByAction(lifecycle, MacroTrackerWaterHeaderActionMapper)

        eventsOfType<MacroTrackerMealHeaderDelegateEvent>().observeByAction(lifecycle, MacroTrackerMealHeaderActionMapper)
    }

    /**
     * Carries out a pending scroll that the view model stored in its UI state. When rows are
     * inserted or changed and positionToScroll is set, the list scrolls there and the app bar
     * collapses once the row is reached. For example, a value of 4 scrolls to row 4 on the next
     * insert or change and is then cleared; a null value does nothing.
     */
    private fun setupAdapterDataObserver() {
        delegatesAdapter.apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    viewModel.uiState.value.positionToScroll?.let { position ->
                        binding.recyclerView.animateToPosition(position, 90f) {
                            binding.appBar.setExpanded(false)
                        }
                        // Cleared at once rather than in the scrolled callback, so a second list
                        // update during the scroll does not start it again.
                        viewModel.uiState.value.positionToScroll = null
                    }
                }

                // Same handling as for inserts, so updates that only change existing rows still
                // carry out a pending scroll.
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    viewModel.uiState.value.positionToScroll?.let { position ->
                        binding.recyclerView.animateToPosition(position, 90f) {
                            binding.appBar.setExpanded(false)
                        }
                        viewModel.uiState.value.positionToScroll = null
                    }
                }
            })
        }
    }

    /**
     * Reuses the existing AppBarLayout.Behavior or creates a new one. Nothing happens if the app
     * bar's layout params are not CoordinatorLayout params.
     */
    private fun disableAppBarScrolling() {
        (binding.appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            val behavior = it.behavior as? AppBarLayout.Behavior ?: AppBarLayout.Behavior()
            // the app bar must not be dragged by the user
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
            })
            // Assigned back even when reused, so a newly created behavior takes effect.
            it.behavior = behavior
        }
    }

    private fun setupGooglePlayInAppReview() {
        // Called on every view creation; whether a request appears is up to ReviewManager.
        reviewManager.showReviewRequest(requireActivity())
    }

    private fun setupSwipeRefresh() {
        with(binding.swipeRefreshLayout) {
            setOnRefreshListener {
                // The spinner is stopped at once rather than when new data arrives, so it never
                // waits on the reload posted next.
                isRefreshing = false
                postAction(MacroTrackerAction.OnRefreshSwiped)
                firebaseAnalytics.logEvent(FirebaseEvents.MACRO_TRACKER_REFRESH_SWIPE.value, null)
            }
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            // Tells RecyclerView that content changes do not change its own size, which lets it
            // skip a full relayout on each update.
            setHasFixedSize(true)
            adapter = delegatesAdapter
            // The fall-down layout animation is applied only when the base class's firstLaunch is
            // true; rebuilt views on return show rows without it.
            if (firstLaunch) {
                layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
            }
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    private fun setupDayChooser() {
        // Built once per view and shared by every picker opened from the calendar.
        // AnyDateValidator puts no limit on selectable dates.
        val calendarConstraints = CalendarConstraints.Builder()
            .setValidator(AnyDateValidator)
            .build()
        with(binding.dayChooser) {
            // The lambda's argument is the chooser's current date, whose millis preselect the
            // picker. The picked millis come back wrapped in a DateTime and posted as
            // OnDayChanged.
            onCalendarClicked = {
                openMaterialDatePicker(
                    selectedDateInMillis = it.millis,
                    calendarConstraints = calendarConstraints,
                    onDateSelected = { selectedDate ->
                        postAction(MacroTrackerAction.OnDayChanged(DateTime(selectedDate)))
                    }
                )
            }
            // Unlike the picker path, day changes made in the chooser itself are also logged.
            onDayChanged = {
                postAction(MacroTrackerAction.OnDayChanged(it))
                firebaseAnalytics.logEvent(FirebaseEvents.MACRO_TRACKER_DATE_SELECTED.value, null)
            }
        }
    }

    /**
     * Logs one event when the dialog opens and another only on confirmation. Nothing is posted on
     * cancel, so the meal stays. The delete action is posted before the confirmation event is
     * logged.
     */
    private fun showDeleteDialog(item: UiMacroTrackerMeal) {
        firebaseAnalytics.logEvent(
            FirebaseEvents.VIEW_MACRO_TRACKER_DELETE_RECIPE_DIALOG.value,
            bundleOf(
                FirebaseBaseParams.itemIdPair(item.itemId),
                FirebaseBaseParams.mealTypePair(getString(item.mealType.mealName))
            )
        )
        showDialogConfirmingDeleteMeal(item.title) {
            postAction(MacroTrackerAction.DeleteMealConfirmed(item))
            firebaseAnalytics.logEvent(
                FirebaseEvents.MACRO_TRACKER_DELETE_RECIPE_CONFIRMED.value,
                bundleOf(
                    FirebaseBaseParams.itemIdPair(item.itemId),
                    FirebaseBaseParams.mealTypePair(getString(item.mealType.mealName))
                )
            )
        }
    }

    private fun setupToolbar() = with(binding.toolbar) {
        setToolbarImageInvisible()
        notificationBellIsVisible = true
        onNotificationBellClick = {
            this@MacroTrackerFragment.navigateToNotificationInbox()
        }
    }

    /**
     * Unlike the other bubbles, this one does not scroll. findViewByPosition returns null for a
     * row that is not laid out, so the tooltip shows only if the pie chart row is already on
     * screen. Otherwise nothing is posted.
     */
    private fun showTrackMacrosBubble() {
        val index = delegatesAdapter.currentList.indexOfFirst { it is UiPieChart }
        if (index == -1) {
            return
        }

        val bubbleTutorial = BubbleTutorial.TRACK_MACROS_MACRO_TRACKER
        layoutManager?.apply {
            // Because apply is inline, this return leaves showTrackMacrosBubble itself.
            val viewHolder = findViewByPosition(index) ?: return
            viewHolder.findViewById<PieChart>(R.id.pieChart)?.let {
                // Anchored to the chart view inside the row, not to the whole row.
                showTooltip(it, bubbleTutorial.content, false) {
                    postAction(MacroTrackerAction.OnBubbleDismissed(bubbleTutorial))
                }
            }
        }
    }

    /**
     * Targets the first row that is either a meal flagged isLast or an empty-meal row. For
     * example, the list [pie chart, meal(isLast=false), meal(isLast=true), empty meal] gives index
     * 2.
     */
    private fun showAddRecipesOrFoodsBubble() {
        val index = delegatesAdapter.currentList.indexOfFirst {
            (it is UiMacroTrackerMeal && it.isLast) || it is UiEmptyMeal
        }
        if (index == -1) {
            return
        }

        val bubbleTutorial = BubbleTutorial.ADD_RECIPES_OR_FOODS_MACRO_TRACKER
        // The anchor view is looked up only after the scroll and the app bar collapse finish,
        // because the row may not be laid out before then and its position changes as the bar
        // collapses.
        binding.recyclerView.animateToPosition(
            itemPosition = index,
            onScrolledToItem = {
                val appBar = binding.appBar
                appBar.collapseLayout {
                    layoutManager?.findViewByPosition(index)?.let { view ->
                        showTooltip(view, bubbleTutorial.content, false) {
                            // The same enum value gives the tooltip text and, in
                            // OnBubbleDismissed, names which tutorial was dismissed.
                            postAction(MacroTrackerAction.OnBubbleDismissed(bubbleTutorial))
                        }
                    }
                }
            }
        )
    }

    /**
     * Anchors on the first meal row, with the same scroll, collapse and lookup steps as
     * showAddRecipesOrFoodsBubble; only the tutorial differs.
     */
    private fun showMoveBubble() {
        val index = delegatesAdapter.currentList.indexOfFirst { it is UiMacroTrackerMeal }
        if (index == -1) {
            return
        }
        val bubbleTutorial = BubbleTutorial.MOVE

        binding.recyclerView.animateToPosition(
            itemPosition = index,
            onScrolledToItem = {
                val appBar = binding.appBar
                appBar.collapseLayout {
                    layoutManager?.findViewByPosition(index)?.let { view ->
                        showTooltip(view, bubbleTutorial.content, false) {
                            postAction(MacroTrackerAction.OnBubbleDismissed(bubbleTutorial))
                        }
                    }
                }
            }
        )
    }

    /**
     * Same target row and steps as showMoveBubble, with the DELETE tutorial.
     */
    private fun showDeleteBubble() {
        val index = delegatesAdapter.currentList.indexOfFirst { it is UiMacroTrackerMeal }
        if (index == -1) {
            return
        }
        val bubbleTutorial = BubbleTutorial.DELETE

        binding.recyclerView.animateToPosition(
            itemPosition = index,
            onScrolledToItem = {
                val appBar = binding.appBar
                appBar.collapseLayout {
                    layoutManager?.findViewByPosition(index)?.let { view ->
                        showTooltip(view, bubbleTutorial.content, false) {
                            postAction(MacroTrackerAction.OnBubbleDismissed(bubbleTutorial))
                        }
                    }
                }
            }
        )
    }

    /**
     * Same target row and steps as showMoveBubble, with the FAVORITES tutorial.
     */
    private fun showFavoriteBubble() {
        val index = delegatesAdapter.currentList.indexOfFirst { it is UiMacroTrackerMeal }
        if (index == -1) {
            return
        }
        val bubbleTutorial = BubbleTutorial.FAVORITES

        binding.recyclerView.animateToPosition(
            itemPosition = index,
            onScrolledToItem = {
                val appBar = binding.appBar
                appBar.collapseLayout {
                    layoutManager?.findViewByPosition(index)?.let { view ->
                        showTooltip(view, bubbleTutorial.content, false) {
                            postAction(MacroTrackerAction.OnBubbleDismissed(bubbleTutorial))
                        }
                    }
                }
            }
        )
    }

    /**
     * launchWhenCreated suspends collection while the view lifecycle is below CREATED and cancels
     * it when the view is destroyed. A new NotificationBadgeCollector bound to this fragment is
     * created for each badge value.
     */
    private fun observeNotificationBadge() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            notificationBadgeHelper.notificationBadgeInfo.collect {
                NotificationBadgeCollector(this@MacroTrackerFragment).emit(it)
            }
        }
    }

    /**
     * Receives results that other screens set under these keys. Two of the keys reload the day by
     * posting OnRefreshSwiped, the same action as a pull-to-refresh; the others show a message.
     */
    private fun setupNavigationListeners() {
        setFragmentResultListener(MoveOrCopyMealFragment.RESULT_KEY) { _, _ ->
            postAction(MacroTrackerAction.OnRefreshSwiped)
        }

        // A missing message falls back to the generic error text. The message is compared with the
        // localized saved text: a match is silent, and anything else is passed to makeError.
        setFragmentResultListener(AddOrEditGroupFragment.RESULT_KEY) { _, bundle ->
            bundle.getString(
                AddOrEditGroupFragment.ARGS_KEY, getString(R.string.oops_something_went_wrong)
            ).let { message ->
                if (message != getString(R.string.group_changes_has_been_saved)) {
                    errorHandler.makeError(message!!)
                }
            }
        }

        // These keys are plain strings and must match exactly what the sending screens use. The
        // customized item's name is formatted into the saved message, with the error string used
        // when the name is absent.
        setFragmentResultListener("CustomizeRecipeFragment_RESULT_KEY") { _, bundle ->
            bundle.getString(
                "CustomizeRecipeFragment_ARGS_KEY", getString(R.string.error)
            ).let { food ->
                errorHandler.makeError(getString(R.string.your_customized_recipe_is_saved, food))
            }
        }

        setFragmentResultListener("CustomizeFoodFragment_RESULT_KEY") { _, bundle ->
            bundle.getString(
                "CustomizeFoodFragment_ARGS_KEY", getString(R.string.error)
            ).let { food ->
                errorHandler.makeError(getString(R.string.your_customized_food_is_saved, food))
            }
        }

        // Returning from item details reloads the day the same way a pull-to-refresh does.
        setFragmentResultListener("MacroTrackerItemDetailsFragment_REFRESH_KEY") { _, _ ->
            postAction(MacroTrackerAction.OnRefreshSwiped)
        }
    }

    /**
     * currentDate arrives already formatted and is inserted into the message. The positive
     * callback does nothing, while the negative button, labelled Settings, opens notification
     * settings.
     */
    private fun showNotificationDialog(currentDate: String) {
        showDialog(
            title = "".toStrRes(),
            message = getString(R.string.mt_reminder_notification_dialog_message, currentDate).toStrRes(),
            positiveButtonLabel = getString(R.string.ok),
            negativeButtonLabel = getString(R.string.settings),
            positiveCallback = {},
            negativeCallback = { navigateToNotificationSettings() }
        )
    }

    private fun navigateToNotificationSettings() {
        findNavController().safeNavigate(MacroTrackerFragmentDirections.actionMacroTrackerFragmentToNotificationSettingsFragment())
    }

    /**
     * Every navigation method here calls safeNavigate with a generated
     * MacroTrackerFragmentDirections action, passing any args through unchanged.
     */
    private fun navigateToMoveOrCopyMealFragment(args: MoveOrCopyMealArgs) {
        findNavController().safeNavigate(
            MacroTrackerFragmentDirections.actionMacroTrackerFragmentToMoveOrCopyMealFragment(args)
        )
    }

    private fun navigateToMealDetailsFragment(args: MacroTrackerItemDetailsArgs) {
        findNavController().safeNavigate(
            MacroTrackerFragmentDirections.actionMacroTrackerFragmentToMacroTrackerItemDetailsFragment(args)
        )
    }

    private fun navigateToChooseRecipeFragment(args: ChooseRecipeArgs) {
        findNavController().safeNavigate(
            MacroTrackerFragmentDirections.actionMacroTrackerFragmentToChooseRecipeFragment(args)
        )
    }

    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        findNavController().safeNavigate(
            MacroTrackerFragmentDirections.actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible,
                "macro_tracker"
            )
        )
    }

    /**
     * Opens the WhatsNewCookbook destination. It is used for one-time what's-new commands and for
     * every what's-new type other than CALCULATE_MY_MACROS.
     */
    private fun navigateToWhatsNewFragment(args: WhatsNewArgs) {
        findNavController().safeNavigate(
            MacroTrackerFragmentDirections.actionMacroTrackerFragmentToWhatsNewCookbookFragment(args)
        )
    }

    /**
     * Reached only for the CALCULATE_MY_MACROS type, and opens the WhatsNew destination.
     */
    private fun navigateToWhatsNewCalculateMyMacrosFragment(args: WhatsNewArgs) {
        findNavController().safeNavigate(
            MacroTrackerFragmentDirections.actionMacroTrackerFragmentToWhatsNewFragment(args)
        )
    }

    private fun navigateToAddWaterFragment(args: AddWaterArgs) {
        findNavController().safeNavigate(
            MacroTrackerFragmentDirections.actionMacroTrackerFragmentToAddWaterFragment(args)
        )
    }

    private fun navigateToWaterSettingsFragment(args: WaterSettingsArgs) {
        findNavController().safeNavigate(
            MacroTrackerFragmentDirections.actionMacroTrackerFragmentToWaterSettingsFragment(args)
        )
    }

    private fun navigateToAddOrEditGroupFragment(args: AddOrEditGroupArgs) {
        findNavController().safeNavigate(
            MacroTrackerFragmentDirections.actionMacroTrackerFragmentToAddOrEditGroupFragment(args)
        )
    }

    private fun navigateToNotificationInbox() {
        findNavController().safeNavigate(MacroTrackerFragmentDirections.actionMacroTrackerFragmentToNotificationInboxFragment())
    }

    private fun navigateToNotificationsPermissionsFragment() {
        findNavController().safeNavigate((MacroTrackerFragmentDirections.actionMacroTrackerFragmentToNotificationPermissionsFragment()))
    }

    /**
     * A parcelable object because CalendarConstraints, and the validator inside it, must be
     * parcelled along with the date picker.
     */
    @Parcelize
    object AnyDateValidator : CalendarConstraints.DateValidator {
        /**
         * Accepts every date, so any past or future day can be picked.
         */
        override fun isValid(date: Long): Boolean = true

        /**
         * Returns 0 because the object holds no special contents such as file descriptors.
         */
        override fun describeContents(): Int = 0
    }
}
