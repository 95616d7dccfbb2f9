/*
 * Shows a weekly meal plan as two lists: a row of day cells, and a vertical list of day headers,
 * macros, meal headers and meal rows. Taps, swipes, scrolls, drags and fragment results become
 * MealPlanAction values sent through postAction. MealPlanCommand values come back through
 * renderCommand, which submits lists, switches edit mode, scrolls to a day, shows dialogs and
 * tutorial bubbles, and navigates. The movesToTheSelectedDay flag links scrollToSelectedDay to the
 * scroll listener. While a programmatic scroll runs, no scroll actions are posted, and the flag
 * clears once the list goes idle. Setup runs once in onFirstLaunch and ends by posting
 * OnScreenStarted, while onEveryLaunch attaches the update and plan-type observers again.
 */
package com.velrodor.feature.mealplan

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.polyak.iconswitch.IconSwitch
import com.velrodor.R
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.extension.animateToPosition
import com.velrodor.base.extension.findAndSpan
import com.velrodor.base.extension.removeNewLines
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.AlertDialogFactory
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.day.DayDelegate
import com.velrodor.base.ui.delegates.day.DayEvents
import com.velrodor.base.ui.delegates.day.UiDay
import com.velrodor.base.ui.delegates.dayheader.DayHeaderDelegate
import com.velrodor.base.ui.delegates.dayheader.DayHeaderEvents
import com.velrodor.base.ui.delegates.dayheader.UiDayHeader
import com.velrodor.base.ui.delegates.macros.MacrosDelegate
import com.velrodor.base.ui.delegates.macros.UiMacros
import com.velrodor.base.ui.delegates.mealdraganddrop.DragAndDropEvents
import com.velrodor.base.ui.delegates.mealdraganddrop.DraggedMealData
import com.velrodor.base.ui.delegates.mealdraganddrop.MealDragAndDropDelegate
import com.velrodor.base.ui.delegates.mealdraganddrop.UiMealDragAndDrop
import com.velrodor.base.ui.delegates.mealemptysection.MealEmptySectionDelegate
import com.velrodor.base.ui.delegates.mealemptysection.MealEmptySectionEvents
import com.velrodor.base.ui.delegates.mealemptysection.UiMealEmptySection
import com.velrodor.base.ui.delegates.mealheader.MealHeaderDelegate
import com.velrodor.base.ui.delegates.mealheader.MealHeaderEvents
import com.velrodor.base.ui.delegates.mealheader.UiMealHeader
import com.velrodor.base.ui.delegates.mealswipe.MealSwipeDelegate
import com.velrodor.base.ui.delegates.mealswipe.MealSwipeEvents
import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.base.util.date.DateFormatter
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.databinding.FragmentMealPlanBinding
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosContext
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.group.add_or_edit.AddOrEditGroupFragment
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.interaction.MealPlanAction
import com.velrodor.feature.mealplan.interaction.MealPlanAction.*
import com.velrodor.feature.mealplan.interaction.MealPlanCommand
import com.velrodor.feature.mealplan.interaction.MealPlanCommand.*
import com.velrodor.feature.mealplan.model.DayInteractionType
import com.velrodor.feature.mealplan.model.DragDirection
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.totalmacros.model.TotalMacrosArgs
import com.velrodor.feature.tutorial.BubbleTutorial
import com.velrodor.firebase.FirebaseBaseParams.Companion.itemIdPair
import com.velrodor.firebase.FirebaseBaseParams.Companion.mealPlanTypePair
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * The fragment implements every delegate event interface itself, so the list delegates built below
 * receive this and call back into the overrides at the end of the class.
 */
class MealPlanFragment :
    InteractionFragment<FragmentMealPlanBinding, MealPlanCommand, MealPlanAction, MealPlanViewModel>(),
    AlertDialogFactory,
    MealSwipeEvents,
    MealHeaderEvents,
    MealEmptySectionEvents,
    DayEvents,
    DayHeaderEvents,
    DragAndDropEvents {

    /**
     * Obtained through activityViewModel(); its mealPlanUpdates stream feeds
     * observeMealPlanUpdates.
     */
    private val mealPlanViewModel: MealPlanActivityViewModel by activityViewModel()
    private val saveRecipeActivityViewModel: SaveRecipeActivityViewModel by activityViewModel()
    /**
     * Internal rather than private, so other code in the module, such as the plan-type observer,
     * can reach it.
     */
    internal val selectedPlanTypeStorage by instance<SelectedPlanTypeStorage>()
    private val dateFormatter by instance<DateFormatter>()
    private val userDateStorage by instance<UserDataStorage>()

    /**
     * Set to true by scrollToSelectedDay and cleared by the scroll listener when the list goes
     * idle. While it is true, the listener posts no OnMealRecyclerViewScroll, so a programmatic
     * scroll is not reported as a user scroll.
     */
    private var movesToTheSelectedDay = false

    /**
     * Adapter for the row of day cells; it is created lazily on first access in setupRecyclerView
     * or on the first submitted list.
     */
    private val daysDelegatesAdapter by lazy { BaseListAdapter(DayDelegate(this)) }
    /**
     * A single adapter serves every row type of the meal plan list, and the delegate is chosen per
     * item type. The bubble helpers search its currentList by type to find anchor positions.
     */
    private val mealPlanDelegatesAdapter by lazy {
        BaseListAdapter(
            DayHeaderDelegate(dateFormatter, this),
            MacrosDelegate(),
            MealHeaderDelegate(this),
            MealSwipeDelegate(this, userDateStorage),
            MealEmptySectionDelegate(this),
            MealDragAndDropDelegate(this, userDateStorage)
        )
    }

    /**
     * Starts as FAMILY_MEAL; it is public and mutable, so code outside this class can read or
     * update it.
     */
    var lastPlanType = PlanType.FAMILY_MEAL
    private var uiDayItems: List<UiDay>? = null

    override val viewModel by viewModel<MealPlanViewModel>()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentMealPlanBinding.inflate(inflater, parent, attachToParent)

    /**
     * Toolbar, switch, lists and listeners are all set up before OnScreenStarted is posted, so any
     * command that action triggers finds the screen fully configured.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        // When the plan type is switched, any running scroll is stopped first, so stale scroll
        // positions are not reported against the new plan. The new selection is then read back
        // through selectedMealPlan.
        setupIconSwitch(binding.mealPlanTypeIconSwitch) {
            mealPlanRecyclerViewStopScroll()
            postAction(OnMealPlanTypeChanged(selectedMealPlan))
        }
        setupRecyclerView()
        initListeners()
        postAction(OnScreenStarted)

        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_MEAL_PLAN.value, null)
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        // Runs on every launch, unlike the one-time setup above, so both observers are attached
        // again whenever the view is recreated.
        observeMealPlanUpdates()
        observeSwitch()
    }

    /**
     * The when is the expression body, so each branch must evaluate to Unit.
     */
    override fun renderCommand(command: MealPlanCommand): Unit = when (command) {
        is RenderDays -> {
            // Keeps the last submitted day list; this method does not read it back.
            uiDayItems = command.uiDays
            daysDelegatesAdapter.submitList(command.uiDays)
            scrollToSelectedDay(command.position)
            with(command) {
                // RenderDaysDone is posted only for a refresh, after the list is submitted and the
                // scroll is scheduled.
                if (refreshMealPlan) postAction(RenderDaysDone)
            }

        }

        // ResetMealPlan only reopens the toolbar popup; the reset itself is chosen from that menu.
        ResetMealPlan -> showPopupToolbarMenu()
        is RenderDelegates -> {
            // The error view is hidden and the list shown before the new items go in, which
            // reverses what RenderErrorView did.
            binding.errorView.isVisible = false
            binding.mealPlanRecyclerView.isVisible = true
            command.run {
                enableEditMode(delegates, editModeIsActive)
                scrollToSelectedDay(position)
            }
        }

        is ChangeProgressBarVisible -> {
            binding.progressView.setVisible(command.isVisible)
            // The explicit Unit makes this branch evaluate to Unit, whatever setVisible returns.
            Unit
        }

        is RenderErrorView -> {
            // The list is hidden so only the error view is visible. Its click opens support with
            // whatever value the error view passes back.
            binding.mealPlanRecyclerView.isVisible = false
            binding.errorView.show(
                command.message,
                sendErrorToSupport = command.sendToSupport,
                onClick = { navigateToSupportFragment(it) }
            )
        }

        is RenderErrorHandler -> {
            // Unlike RenderErrorView, this leaves the list visible and reports the message through
            // errorHandler.
            errorHandler.makeError(command.message)
        }

        is NavigateToMoveOrCopyMealFragment -> findNavController().safeNavigate(
            MealPlanFragmentDirections.actionMealPlanFragmentToMoveOrCopyMealFragment(command.args)
        )

        is ShowForceDialog -> {
            // The cancel label goes in the neutral slot. The positive button is the
            // destructive action that removes every instance this week.
            showDialog(
                title = R.string.remove_meal.toStrRes(),
                message = command.message.toStrRes(),
                neutralButtonLabel = R.string.cancel,
                positiveButtonLabel = R.string.remove_all_instances_from_this_week,
                positiveCallback = { postAction(DeleteAllInstanceFromThisWeekClicked) }
            )
        }

        is ShowLeftoverDialog -> {
            // Three choices: the negative button cancels, the positive button removes every
            // instance this week, and the neutral button removes only this leftover.
            showDialog(
                title = R.string.remove_meal.toStrRes(),
                message = command.message.toStrRes(),
                negativeButtonLabel = R.string.cancel,
                positiveButtonLabel = R.string.remove_all_instances_from_this_week,
                neutralButtonLabel = R.string.remove_just_this_leftover_meal,
                positiveCallback = { postAction(DeleteAllInstanceFromThisWeekClicked) },
                neutralCallback = { postAction(DeleteJustThisLeftoverClicked) }
            )
        }

        is NavigateToMealDetailsFragment -> findNavController().safeNavigate(
            MealPlanFragmentDirections.actionMealPlanFragmentToMealDetailsFragment(
                command.args
            )
        )

        is NavigateToCreateLeftoversFragment -> findNavController().safeNavigate(
            MealPlanFragmentDirections.actionMealPlanFragmentToCreateLeftoversFragment(
                command.createLeftoversArgs
            )
        )

        is NavigateToDownloadPdf -> navigateToDownloadPdf(command.args)

        is ShowUnmarkLeftoversDialog -> showDialog(
            title = getString(R.string.unmark_leftovers).removeNewLines().toStrRes(),
            message = getString(R.string.unmark_leftovers_description).toStrRes(),
            negativeButtonLabel = getString(R.string.cancel),
            positiveButtonLabel = getString(R.string.unmark_leftovers).removeNewLines(),
            positiveCallback = { postAction(UnmarkLeftoverAccepted(command.item)) }
        )

        is ShowMarkLeftoversDialog -> {
            // The message is built in a builder so the date and servings inside the formatted text
            // can get a bold StyleSpan through findAndSpan. SpannedString then copies the result
            // into an immutable message.
            val description = SpannableStringBuilder().apply {
                append(getString(R.string.mark_leftovers_description, command.date, command.servings))
                findAndSpan(command.date, StyleSpan(Typeface.BOLD))
                findAndSpan(command.servings, StyleSpan(Typeface.BOLD))
            }

            showDialog(
                title = getString(R.string.mark_leftovers).removeNewLines(),
                message = SpannedString(description),
                neutralButtonLabel = getString(R.string.cancel),
                positiveButtonLabel = getString(R.string.mark_leftovers).removeNewLines(),
                positiveCallback = { postAction(MarkLeftoverAccepted(command.item)) }
            )
        }

        // Navigates directly; the email form itself is built on the destination screen.
        NavigateToSendEmail -> navigateToSendEmail()

        is ShowDialogConfirmingDeleteMeal -> showDialogConfirmingDeleteMeal(
            command.item.title,
            positiveCallback = {
                postAction(DeleteMealConfirmed(command.item))
                firebaseAnalytics.logEvent(
                    FirebaseEvents.MEAL_PLAN_RECIPE_DELETE_CONFIRM_SELECTED.value,
                    bundleOf(itemIdPair(command.item.itemId))
                )
            }
        )

        is SetupHeyYouShouldKnow -> binding.heyYouShouldKnowLayout.run {
            // The layout's visibility and content both come from the command.
            isVisible = command.isVisible
            setupContent(command.contentRes)
        }

        is AddRecipeToFavourites -> saveRecipeActivityViewModel.addRecipeToFavorites.refresh(command.args)

        is RemoveRecipeFromFavourites -> saveRecipeActivityViewModel.removeRecipesFromFavourites.refresh(command.args)

        // Each tutorial bubble command maps to one helper below. Every helper posts
        // OnBubbleDismissed when its tooltip is closed.
        ShowAddRecipesOrFoodsBubble -> showAddRecipesOrFoodsBubble()

        ShowChoosePlanTypeBubble -> showChoosePlanTypeBubble()

        ShowDownloadPdfOrEmailBubble -> showDownloadPdfOrEmailBubble()

        ShowLeftoversBubble -> showLeftoversBubble()

        ShowTrackMacrosBubble -> showTrackMacrosBubble()

        is NavigateToAddOrEditGroupFragment -> navigateToAddOrEditGroupFragment(command.args)
    }

    /**
     * repeatOnLifecycle starts a new SelectedPlanTypeObserver each time the view reaches STARTED
     * and cancels it when the view drops below STARTED. The outer coroutine ends with the view
     * lifecycle.
     */
    private fun observeSwitch() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SelectedPlanTypeObserver(this@MealPlanFragment).observe()
            }
        }
    }

    /**
     * Opens the toolbar's second-action popup with the meal plan menu, whose choices are handled
     * in setupToolbar.
     */
    private fun showPopupToolbarMenu(): Unit =
        binding.toolbar.openRightSecondActionIconPopupMenu(R.menu.meal_plan_toolbar_menu)

    /**
     * Anchors the leftovers tooltip to the leftover action of the first swipeable meal. It does
     * nothing when the list has none.
     */
    private fun showLeftoversBubble() {
        // indexOfFirst returns -1 when nothing matches, and takeIf turns that into null, so the
        // elvis operator returns early.
        val position = mealPlanDelegatesAdapter.currentList.indexOfFirst { it is UiMealSwipe }.takeIf { it != -1 } ?: return
        val bubble = BubbleTutorial.LEFTOVERS

        // The view is looked up only after animateToPosition finishes, so the row is laid out. If
        // findViewByPosition still returns null, no tooltip is shown and OnBubbleDismissed is
        // never posted.
        binding.mealPlanRecyclerView.animateToPosition(position) {
            binding.mealPlanRecyclerView.layoutManager?.findViewByPosition(position)
                ?.findViewById<SwipeRevealLayout>(R.id.swipeRevealLayout)
                ?.run {
                    // Opening without animation makes the leftover action visible at once, so the
                    // tooltip has a measured anchor.
                    open(false)
                    findViewById<View>(R.id.leftoverAction)?.let { actionView ->
                        showTooltip(actionView, bubble.content) {
                            // On dismissal the row closes with animation, then the bubble is
                            // reported as seen.
                            close(true)
                            postAction(OnBubbleDismissed(bubble))
                        }
                    }
                }
        }
    }

    /**
     * Anchors the macros tooltip to the rootLayout of the first UiMacros row; with no such row it
     * returns without showing anything.
     */
    private fun showTrackMacrosBubble() {
        val position = mealPlanDelegatesAdapter.currentList.indexOfFirst { it is UiMacros }.takeIf { it != -1 } ?: return
        val bubble = BubbleTutorial.TRACK_MACROS_MEAL_PLAN
        binding.mealPlanRecyclerView.animateToPosition(position) {
            binding.mealPlanRecyclerView.layoutManager?.findViewByPosition(position)?.let { v ->
                v.findViewById<View>(R.id.rootLayout)?.let { rootView ->
                    showTooltip(rootView, bubble.content, false) { postAction(OnBubbleDismissed(bubble)) }
                }
            }
        }
    }

    /**
     * The anchor is the first empty meal section or the first swipe row flagged isLast. For
     * example, with [day header, macros, meal header, swipe(isLast=false), swipe(isLast=true)] the
     * bubble targets position 4.
     */
    private fun showAddRecipesOrFoodsBubble() {
        val position = mealPlanDelegatesAdapter.currentList
            .indexOfFirst { it is UiMealEmptySection || (it is UiMealSwipe && it.isLast) }
            .takeIf { it != -1 } ?: return
        val bubble = BubbleTutorial.ADD_RECIPES_OR_FOODS_MEAL_PLAN
        binding.mealPlanRecyclerView.animateToPosition(position) {
            binding.mealPlanRecyclerView.layoutManager?.findViewByPosition(position)?.let { v ->
                v.findViewById<View>(R.id.addMeal)?.let { addMealView ->
                    showTooltip(addMealView, bubble.content) { postAction(OnBubbleDismissed(bubble)) }
                }
            }
        }
    }

    /**
     * Anchored to the plan-type switch, which is always on screen, so no scrolling is needed
     * first.
     */
    private fun showChoosePlanTypeBubble() {
        val bubble = BubbleTutorial.CHOOSE_PLAN_TYPE

        showTooltip(binding.mealPlanTypeIconSwitch, bubble.content, false, 0) {
            postAction(OnBubbleDismissed(bubble))
        }
    }

    /**
     * Anchored to the toolbar's right action. Dismissing the tooltip also opens the popup menu, so
     * the download and email entries it points to become visible.
     */
    private fun showDownloadPdfOrEmailBubble() {
        val bubble = BubbleTutorial.DOWNLOAD_PDF_OR_EMAIL_MEAL_PLAN
        showTooltip(binding.toolbar.rightAction, bubble.content, false, 0) {
            showPopupToolbarMenu()
            postAction(OnBubbleDismissed(bubble))
        }
    }

    /**
     * Each update from the activity-scoped view model goes back into this screen's view model as
     * OnMoveOrCopyMealResultReceived.
     */
    private fun observeMealPlanUpdates() {
        mealPlanViewModel.mealPlanUpdates.singleObserve(this) {
            postAction(OnMoveOrCopyMealResultReceived(it))
        }
    }

    /**
     * Submits the delegates and switches the toolbar between normal and edit layouts.
     */
    private fun enableEditMode(delegates: List<BaseDelegateItem>, editModeIsActive: Boolean) {
        mealPlanDelegatesAdapter.submitList(delegates)
        // In edit mode the plan switch and the second right icon are hidden, and the left icon
        // shows a cancel drawable. Outside edit mode the left icon is invisible and the right icon
        // shows the more drawable.
        binding.mealPlanTypeIconSwitch.isVisible = !editModeIsActive
        binding.toolbar.isRightSecondIconVisible = !editModeIsActive
        binding.toolbar.isLeftIconInvisible = !editModeIsActive
        if (editModeIsActive) {
            binding.toolbar.setRightActionIcon(R.drawable.ic_apply)
            binding.toolbar.setLeftActionIcon(R.drawable.ic_cancel)
        } else binding.toolbar.setRightActionIcon(R.drawable.ic_more)
    }

    /**
     * A getter, so the switch state is read on each access. LEFT maps to INDIVIDUAL_MEAL and RIGHT
     * maps to FAMILY_MEAL, and the when covers both values.
     */
    internal val selectedMealPlan get() = when (binding.mealPlanTypeIconSwitch.checked) {
        IconSwitch.Checked.LEFT -> PlanType.INDIVIDUAL_MEAL
        IconSwitch.Checked.RIGHT -> PlanType.FAMILY_MEAL
    }


    /**
     * Registers fragment-result listeners for screens opened from here, plus week buttons, scroll
     * tracking and the drag-and-drop listener.
     */
    private fun initListeners() {
        // On API 33 and later, the typed getParcelable overload is used; older versions use the
        // untyped call with a safe cast. A missing or wrong-typed value yields null and posts
        // nothing.
        setFragmentResultListener("CreateLeftoversFragmentResultKey") { _, bundle: Bundle ->
            val mealPlan = if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable("CreateLeftoversFragmentMealPlan", NetworkMealPlan::class.java)
            else bundle.getParcelable<Parcelable?>("CreateLeftoversFragmentMealPlan") as? NetworkMealPlan
            // The new plan goes through the same action as move or copy results, paired with null
            // as the first element.
            mealPlan?.let { postAction(OnMoveOrCopyMealResultReceived(null to it)) }
        }

        // A missing message falls back to the generic oops string. Any response except the
        // saved-changes string is reported through errorHandler, while a successful save stays
        // silent.
        setFragmentResultListener(AddOrEditGroupFragment.RESULT_KEY) { _, bundle ->
            bundle.getString(AddOrEditGroupFragment.ARGS_KEY, getString(R.string.oops_something_went_wrong)).let { response ->
                if (response != getString(R.string.group_changes_has_been_saved)) errorHandler.makeError(response)
            }
        }

        // The saved-recipe message is always shown through errorHandler. The recipe name falls
        // back to the generic error string when the bundle lacks it.
        setFragmentResultListener("CustomizeRecipeFragment_RESULT_KEY") { _, bundle: Bundle ->
            bundle.getString("CustomizeRecipeFragment_ARGS_KEY", getString(R.string.error)).let { recipeName ->
                getString(R.string.your_customized_recipe_is_saved, recipeName)
            }.let { message ->
                errorHandler.makeError(message)
            }
        }

        // The bundle is ignored; receiving the key alone triggers a refresh of the current plan.
        setFragmentResultListener("MealDetailsFragment_REFRESH_KEY") { _, _ ->
            postAction(RefreshCurrentMealPlan)
        }

        binding.heyYouShouldKnowLayout.onCalculateMyMacrosButtonClicked = {
            findNavController().safeNavigate(
                MealPlanFragmentDirections.actionMealPlanFragmentToCalculateMyMacrosFragment(
                    CalculateMyMacrosArgs(CalculateMyMacrosContext.MORE)
                )
            )
        }

        binding.previousWeek.setOnClickListener {
            postAction(OnPreviousWeekIconClicked)

            firebaseAnalytics.logEvent(FirebaseEvents.MEAL_PLAN_DATE_SELECTED.value, null)
        }

        binding.nextWeek.setOnClickListener {
            postAction(OnNextWeekIconClicked)

            firebaseAnalytics.logEvent(FirebaseEvents.MEAL_PLAN_DATE_SELECTED.value, null)
        }

        // Reports the list position the user scrolled to, so the view model can mark the matching
        // day. Each direction keeps its own last reported position, so the same position is not
        // posted twice in a row.
        binding.mealPlanRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Cast once when the listener is built, so the meal list must already use a
            // LinearLayoutManager at that point, or the cast throws.
            val layoutManager = binding.mealPlanRecyclerView.layoutManager as LinearLayoutManager

            var lastFirstCompletelyVisibleItemPosition: Int = 0
            var lastLastCompletelyVisibleItemPosition: Int = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // When dy is positive, the first visible position is used. For any other dy,
                // including zero, the last completely visible position is used. For example, if
                // the first visible position moves from 3 to 5, the listener posts (5, SCROLL_UP)
                // once, and later callbacks at 5 post nothing.
                if (dy > 0) {
                    val firstCompletelyVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                    // A negative position is skipped, which covers RecyclerView.NO_POSITION (-1).
                    if (lastFirstCompletelyVisibleItemPosition != firstCompletelyVisibleItemPos && firstCompletelyVisibleItemPos >= 0 && !movesToTheSelectedDay) {
                        lastFirstCompletelyVisibleItemPosition = firstCompletelyVisibleItemPos
                        postAction(OnMealRecyclerViewScroll(firstCompletelyVisibleItemPos, DayInteractionType.SCROLL_UP))
                    }
                } else {
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (lastLastCompletelyVisibleItemPosition != lastVisibleItemPosition && lastVisibleItemPosition >= 0 && !movesToTheSelectedDay) {
                        lastLastCompletelyVisibleItemPosition = lastVisibleItemPosition
                        postAction(OnMealRecyclerViewScroll(lastVisibleItemPosition, DayInteractionType.SCROLL_DOWN))
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A programmatic scroll counts as finished only when the list settles, so
                // user-scroll tracking resumes from here.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && movesToTheSelectedDay) {
                    movesToTheSelectedDay = false
                }
            }
        })

        // Last drag position, used to pick the auto-scroll direction when the drag leaves the list
        var y = 0f
        // Handles drags of meal rows started by the drag-and-drop delegate. The drag's localState
        // is expected to be DraggedMealData, which carries the start position.
        binding.mealPlanRecyclerView.setOnDragListener { _, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> (event.localState as DraggedMealData).draggedItemStartPos
                    .let { postAction(ActionDragStarted(it)) }

                // The position is kept so DRAG_EXITED can tell which edge the drag left through.
                DragEvent.ACTION_DRAG_LOCATION -> y = event.y

                // The target is the adapter position of the child under the drop point. If the
                // drop lands on no child, no ActionDrop is posted, but DRAG_ENDED still follows.
                DragEvent.ACTION_DROP -> (event.localState as DraggedMealData).draggedItemStartPos
                    .let { fromPosition ->
                        binding.mealPlanRecyclerView.findChildViewUnder(event.x, event.y)?.let { view ->
                            postAction(
                                ActionDrop(
                                    fromPosition,
                                    binding.mealPlanRecyclerView.getChildAdapterPosition(view)
                                )
                            )
                        }
                    }


                DragEvent.ACTION_DRAG_ENDED -> {
                    // Any edge auto-scroll still running is stopped before the drag end is
                    // reported.
                    mealPlanRecyclerViewStopScroll()
                    postAction(ActionDragEnded)
                }

                // When the drag comes back over the list, the edge auto-scroll started on exit
                // stops.
                DragEvent.ACTION_DRAG_ENTERED -> mealPlanRecyclerViewStopScroll()

                DragEvent.ACTION_DRAG_EXITED -> when {
                    // The last drag y is compared with half the height of the fragment's root
                    // view. For a height of 800, y = 150 scrolls up to position 0 and y = 600
                    // scrolls down to the last item. With no view the threshold is 0, so the list
                    // scrolls down.
                    y < (view?.height?.div(2) ?: 0) -> scrollRecyclerAfterDraggingItem(DragDirection.UP)
                    else -> scrollRecyclerAfterDraggingItem(DragDirection.DOWN)
                }
            }
            // Returning true for every event, including DRAG_STARTED, keeps this listener
            // receiving the rest of the drag's events.
            true
        }
    }

    /**
     * A null position skips the scroll but still logs the analytics event.
     */
    private fun scrollToSelectedDay(position: Int?) {
        if (position != null) {
            val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {

                // SNAP_TO_START aligns the target item with the top of the list, so the day's
                // header leads the visible area.
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START

                override fun onStop() {
                    // Unsuppresses the layout that onDayClicked suppressed, once the scroll to the
                    // selected day ends.
                    binding.mealPlanRecyclerView.suppressLayout(false)
                }
            }
            // The flag is set before the scroll starts, so the scroll listener ignores every
            // callback this scroll causes until it goes idle.
            movesToTheSelectedDay = true
            smoothScroller.targetPosition = position

            // The start is deferred through delayed(100L), after the submitted list has had a
            // chance to lay out. Without a LinearLayoutManager no scroll starts.
            with(binding) {
                (mealPlanRecyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                    delayed(100L) { layoutManager.startSmoothScroll(smoothScroller) }
                }
            }
        }

        firebaseAnalytics.logEvent(FirebaseEvents.MEAL_PLAN_SCROLL_TO_NEXT_PREV_DATE.value, null)
    }

    // Freezing and unfreezing the layout stops any running scroll
    internal fun mealPlanRecyclerViewStopScroll() {
        with(binding.mealPlanRecyclerView) {
            // Toggling the frozen flag on and off is what stops the scroll; the layout ends up
            // unfrozen.
            isLayoutFrozen = true
            isLayoutFrozen = false
        }
    }

    /**
     * Auto-scrolls toward the first item (UP) or the last item of the current list (DOWN) while a
     * dragged meal is outside the list. The scroll is stopped again on DRAG_ENTERED or DRAG_ENDED.
     */
    private fun scrollRecyclerAfterDraggingItem(direction: DragDirection) {
        val smoothScroller = object : LinearSmoothScroller(context) {}

        when (direction) {
            DragDirection.UP -> smoothScroller.targetPosition = 0

            DragDirection.DOWN -> smoothScroller.targetPosition = mealPlanDelegatesAdapter.currentList.size - 1
        }

        (binding.mealPlanRecyclerView.layoutManager as? LinearLayoutManager)?.startSmoothScroll(smoothScroller)
    }

    /**
     * Only the day row gets a layout manager here. The meal list keeps the one it already has,
     * which the scroll listener in initListeners casts to LinearLayoutManager.
     */
    private fun setupRecyclerView() {
        with(binding.daysRecyclerView) {
            layoutManager = FlexboxLayoutManager(requireContext()).also {
                // SPACE_AROUND gives each day cell equal space on both sides across the row.
                it.justifyContent = JustifyContent.SPACE_AROUND
            }
            adapter = daysDelegatesAdapter
            layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
        }

        with(binding.mealPlanRecyclerView) {
            // Tells RecyclerView that adapter changes do not change the list's own size, so it can
            // skip re-measuring on updates.
            setHasFixedSize(true)
            adapter = mealPlanDelegatesAdapter
            layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            // Every toolbar callback posts an action. Menu choices also log analytics with the
            // title of the currently selected plan type.
            onRightIconClick = { postAction(OnRightToolbarIconClicked) }

            // The edit-mode analytics event is logged only when the toolbar view's isInEditMode is
            // false.
            onRightSecondIconClick = {
                postAction(OnRightSecondToolbarIconClicked)
                if (!isInEditMode) firebaseAnalytics.logEvent(FirebaseEvents.MEAL_PLAN_EDIT_MODE_SELECTED.value, null)
            }

            onLeftIconClick = {
                postAction(OnLeftToolbarIconClicked)

                firebaseAnalytics.logEvent(
                    FirebaseEvents.MEAL_PLAN_PLAN_TYPE_SELECTED.value,
                    bundleOf(mealPlanTypePair(getString(selectedMealPlan.title)))
                )
            }

            // Each menu id maps to one action and one analytics event; ids not listed here are
            // ignored.
            onRightSecondIconPopupMenuItemClicked = { menuRes ->
                when (menuRes) {
                    R.id.clearMealPlan -> {
                        postAction(ClearMealPlan)
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.MEAL_PLAN_CLEAR_SELECTED.value,
                            bundleOf(mealPlanTypePair(getString(selectedMealPlan.title)))
                        )
                    }

                    R.id.downloadPdf -> {
                        postAction(DownloadPdfClicked)
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.MEAL_PLAN_DOWNLOAD_PDF_SELECTED.value,
                            bundleOf(mealPlanTypePair(getString(selectedMealPlan.title)))
                        )
                    }

                    R.id.resetToVelroDorMealPlan -> {
                        postAction(ResetToVelroDorMealPlanClicked)
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.MEAL_PLAN_RESET_PLAN_SELECTED.value,
                            bundleOf(mealPlanTypePair(getString(selectedMealPlan.title)))
                        )
                    }

                    R.id.sendToEmail -> {
                        postAction(SendToEmailClicked)
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.MEAL_PLAN_SEND_TO_EMAIL_SELECTED.value,
                            bundleOf(mealPlanTypePair(getString(selectedMealPlan.title)))
                        )
                    }
                }
            }

            setToolbarImageInvisible()
        }
    }

    /**
     * The swipe and header callbacks below forward the tapped item to the view model as an action.
     * Some also log analytics; the add-meal and info callbacks navigate directly without an
     * action.
     */
    override fun onMoveClicked(item: UiMealSwipe) {
        postAction(OnMoveOrCopyMealClicked(item))

        firebaseAnalytics.logEvent(FirebaseEvents.MEAL_PLAN_RECIPE_MOVE_SELECTED.value, null)
    }

    override fun onLeftoverActionClicked(item: UiMealSwipe) {
        postAction(OnLeftoverActionClicked(item))

        firebaseAnalytics.logEvent(
            FirebaseEvents.MEAL_PLAN_CREATE_LEFTOVERS_SELECTED.value,
            bundleOf(itemIdPair(item.itemId))
        )
    }

    override fun onDeleteClicked(item: UiMealSwipe) = postAction(OnDeleteIconClicked(item))

    /**
     * Opens the recipe chooser for the row's day and meal type, which also form the
     * NavigationContext.
     */
    override fun onAddMealClicked(item: UiMealSwipe) {
        val type = NavigationContext.MealPlan(item.day, item.mealType)
        navigateToChooseRecipe(ChooseRecipeArgs.create(type, item.day, item.mealType))
    }

    override fun onItemClicked(item: UiMealSwipe) {
        postAction(OnItemClicked(item))

        firebaseAnalytics.logEvent(
            FirebaseEvents.MEAL_PLAN_RECIPE_DETAIL_SELECTED.value,
            bundleOf(itemIdPair(item.itemId))
        )
    }

    /**
     * Same route as the swipe-row overload, but it reads the date from the empty section item.
     */
    override fun onAddMealClicked(item: UiMealEmptySection) {
        val type = NavigationContext.MealPlan(item.date, item.mealType)
        navigateToChooseRecipe(ChooseRecipeArgs.create(type, item.date, item.mealType))
    }

    override fun onDayClicked(item: UiDay) {
        // Layout stays suppressed until a smooth scroller from scrollToSelectedDay stops and
        // releases it in onStop.
        with(binding.mealPlanRecyclerView) { suppressLayout(true) }
        postAction(OnDayClicked(item, DayInteractionType.CLICK))
    }

    /**
     * Opens the totals for the header's date under the plan type currently shown by the switch.
     */
    override fun onInfoIconClicked(item: UiDayHeader) {
        firebaseAnalytics.logEvent(FirebaseEvents.MEAL_PLAN_DAY_NUTRITIONS_SELECTED.value, null)

        findNavController().safeNavigate(
            MealPlanFragmentDirections.actionMealPlanFragmentToTotalMacrosFragment(TotalMacrosArgs(item.date, selectedMealPlan))
        )
    }

    override fun onDeleteIconClicked(item: UiMealDragAndDrop) {
        postAction(OnDeleteIconClicked(item))

        firebaseAnalytics.logEvent(FirebaseEvents.MEAL_PLAN_RECIPE_DELETE_DIALOG.value, bundleOf(itemIdPair(item.itemId)))
    }

    override fun onFavouriteIconClicked(item: UiMealSwipe) {
        postAction(OnFavouriteIconClicked(item))

        firebaseAnalytics.logEvent(
            FirebaseEvents.MEAL_PLAN_FAVORITE_SELECTED.value,
            bundleOf(itemIdPair(item.itemId), "isFavorite" to item.isFavourite)
        )
    }

    /**
     * Opening and closing a swipe log the same event.
     */
    override fun onOpenSwipe() = firebaseAnalytics.logEvent(FirebaseEvents.MEAL_PLAN_RECIPE_SWIPE.value, null)

    override fun onCloseSwipe() = firebaseAnalytics.logEvent(FirebaseEvents.MEAL_PLAN_RECIPE_SWIPE.value, null)

    override fun onFavouriteIconClicked(item: UiMealDragAndDrop) = postAction(OnFavouriteIconClicked(item))

    override fun onMoveOrCopyGroupClicked(item: UiMealHeader) = postAction(OnMoveOrCopyGroupClicked(item))

    override fun onSaveToMyGroupsClicked(item: UiMealHeader) = postAction(OnSaveToMyGroupsClicked(item))

    private fun navigateToChooseRecipe(chooseRecipe: ChooseRecipeArgs) = findNavController().safeNavigate(
        MealPlanFragmentDirections.actionMealPlanFragmentToChooseRecipeFragment(chooseRecipe)
    )

    private fun navigateToSendEmail() =
        findNavController().safeNavigate(MealPlanFragmentDirections.actionMealPlanFragmentToSendEmailFormFragment())

    private fun navigateToDownloadPdf(args: DownloadPdfArgs) = findNavController().safeNavigate(
        MealPlanFragmentDirections.actionMealPlanFragmentToDownloadPdfFragment(args)
    )

    private fun navigateToAddOrEditGroupFragment(args: AddOrEditGroupArgs) = findNavController().safeNavigate(
        MealPlanFragmentDirections.actionMealPlanFragmentToAddOrEditGroupFragment(args)
    )

    /**
     * Tells the base fragment this screen shows the bottom navigation.
     */
    override fun hasBottomNavigation() = true
}
