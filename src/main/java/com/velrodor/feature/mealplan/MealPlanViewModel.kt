/*
 * Drives a weekly meal plan screen. It turns user actions into repository requests and turns their
 * results into render, dialog and navigation commands for the view. Each request object pairs a
 * repository call with an observer: refresh(...) starts the call, and the observer receives
 * Progress, Success or Error states. Successful plan responses are stored in mealPlanData and
 * rebuilt into mealPlanItems by the delegate manager, while uiDayItems holds the day strip for the
 * selected week. The selected date lives both in uiDayItems and in appPreferences.selectedDate,
 * which every plan fetch reads. OnScreenStarted must therefore build uiDayItems before any action
 * reads the selected day.
 */
package com.velrodor.feature.mealplan

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.bugfender.sdk.Bugfender
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.setmealasleftover.SetMealAsLeftoverRequestArgs
import com.velrodor.base.datasource.model.updatemeal.UpdateMealBody
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.AppPreferences
import com.velrodor.base.datasource.preferences.BubbleTutorialStorage
import com.velrodor.base.datasource.preferences.MyMacrosStorage
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.extension.getDaysForWeekOfWeekYear
import com.velrodor.base.extension.replace
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.day.UiDay
import com.velrodor.base.ui.delegates.dayheader.UiDayHeader
import com.velrodor.base.ui.delegates.mealdraganddrop.UiMealDragAndDrop
import com.velrodor.base.ui.delegates.mealemptysection.UiMealEmptySection
import com.velrodor.base.ui.delegates.mealheader.UiMealHeader
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.preload.PreloadHelper
import com.velrodor.base.util.preload.PreloadState
import com.velrodor.feature.createleftovers.model.CreateLeftoversArgs
import com.velrodor.feature.createleftovers.model.LeftoverActionType
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel.FavouriteStatus
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel.SaveRecipeArgs
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.mealplan.interaction.MealPlanAction
import com.velrodor.feature.mealplan.interaction.MealPlanCommand
import com.velrodor.feature.mealplan.model.DayInteractionType
import com.velrodor.feature.mealplan.model.DestroyMealPlanRequest
import com.velrodor.feature.mealplan.model.MealPlanRequest
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.move_or_copy_meal.model.MealToMoveOrCopy
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs
import com.velrodor.feature.recipedetails.parent.model.ShowRecipeArgs
import com.velrodor.feature.tutorial.BubbleTutorial
import java.text.DecimalFormat
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Receives MealPlanAction values in onAction and answers with MealPlanCommand values through
 * postDisposableCommands. userRepository is kept only long enough to build userDataRequest.
 */
class MealPlanViewModel(
    private val mealPlanDelegateManager: MealPlanDelegateManager,
    private val mealPlanRepository: MealPlanRepository,
    private val myMacrosRepository: MyMacrosRepository,
    private val recipesRepository: RecipesRepository,
    private val myMacrosStorage: MyMacrosStorage,
    private val appPreferences: AppPreferences,
    private val recipeStatusPublisher: SaveRecipeStatusPublisher,
    private val planTypeStorage: SelectedPlanTypeStorage,
    private val bubbleTutorialStorage: BubbleTutorialStorage,
    private val mealPlanHelper: MealPlanHelper,
    internal val preloadHelper: PreloadHelper,
    userRepository: UserRepository,
) : InteractionViewModel<MealPlanCommand, MealPlanAction>() {

    /**
     * Loads the plan for a date and plan type. Its Success path goes through
     * onMealPlanRequestSuccess, which stores the plan, rebuilds the list and then offers tutorial
     * bubbles.
     */
    internal val mealPlanRequest: InputFetchStateLiveData<NetworkMealPlan, MealPlanRequest> =
        sources.singleWithArg { args: MealPlanRequest -> mealPlanRepository.getMealPlan(args) }
            .also { observe(it, ::observeMealPlanRequest) }

    /**
     * Refreshed from init only when myMacrosStorage has no macros. The result is saved to storage,
     * where createItems later reads it to decide the macros banner.
     */
    private val myMacrosRequest: NoInputFetchStateLiveData<NetworkMyMacros> =
        sources.single { myMacrosRepository.getMyMacros() }
            .also { observe(it, ::observeMyMacrosRequest) }

    /**
     * Records the meal id before the call, so that the follow-up dialog actions
     * DeleteJustThisLeftoverClicked and DeleteAllInstanceFromThisWeekClicked can retry the same
     * meal through another endpoint.
     */
    private val destroyMealRequest: InputFetchStateLiveData<NetworkMealPlan, Long> =
        sources.singleWithArg { mealId: Long ->
            destroyMealId = mealId
            mealPlanRepository.destroyMeal(mealId)
        }.also { observe(it, ::observeDestroyMealRequest) }

    /**
     * Keeps the same id bookkeeping as destroyMealRequest. It is reached only through
     * DeleteJustThisLeftoverClicked, which passes the id stored by the earlier delete attempt.
     */
    private val destroyMealLeftoverRequest: InputFetchStateLiveData<NetworkMealPlan, Long> =
        sources.singleWithArg { mealId: Long ->
            destroyMealId = mealId
            mealPlanRepository.destroyMealLeftover(mealId)
        }.also { observe(it, ::observeDestroyMealLeftoverRequest) }

    /**
     * Forced delete of the stored meal id. Like the plain delete, its success also marks the
     * grocery list preload as read.
     */
    private val destroyMealForceRequest: InputFetchStateLiveData<NetworkMealPlan, Long> =
        sources.singleWithArg { mealId: Long ->
            destroyMealId = mealId
            mealPlanRepository.destroyMealForce(mealId)
        }.also { observe(it, ::observeDestroyMealForceRequest) }

    /**
     * The meal id and its new body travel as a pair because singleWithArg takes one argument.
     * saveMealPlan may refresh this several times in a row, once per moved meal.
     */
    private val updateMealRequest: InputFetchStateLiveData<NetworkMealPlan, Pair<Long, UpdateMealBody>> =
        sources.singleWithArg { args: Pair<Long, UpdateMealBody> -> mealPlanRepository.updateMeal(args.first, args.second) }
            .also {
                observe(it, ::observeUpdateMealRequest)
            }

    private val setMealAsLeftoverRequest: InputFetchStateLiveData<NetworkMealPlan, SetMealAsLeftoverRequestArgs> =
        sources.singleWithArg { args: SetMealAsLeftoverRequestArgs -> mealPlanRepository.setMealAsLeftover(args) }
            .also {
                observe(it, ::observeSetMealAsLeftoverRequest)
            }

    /**
     * Fetches the recipe only to read its servings. The response is paired with the tapped item so
     * the observer can build the mark-leftovers dialog without extra fields.
     */
    private val showRecipeRequest: InputFetchStateLiveData<Pair<NetworkRecipeResponse, UiMealSwipe?>, ShowRecipeArgs> =
        sources.singleWithArg { args: ShowRecipeArgs ->
            recipesRepository.showRecipe(args.recipeId, null)
                .map<Pair<NetworkRecipeResponse, UiMealSwipe?>> { response -> response to args.item }
        }
            .also {
                observe(it, ::observeShowRecipeRequest)
            }

    /**
     * Resets the week of the selected day for the chosen plan type. The response replaces
     * mealPlanData directly instead of starting a new fetch.
     */
    private val destroyMealPlanRequest: InputFetchStateLiveData<NetworkMealPlan, DestroyMealPlanRequest> =
        sources.singleWithArg { args: DestroyMealPlanRequest -> mealPlanRepository.destroyMealPlan(args.data, args.mealPlan) }
            .also {
                observe(it, ::observeDestroyMealPlanRequest)
            }

    /**
     * Reads the date and plan type from planTypeStorage at call time, not from appPreferences.
     * Results go through observeMealPlanRequest, so a cleared plan renders exactly like a fresh
     * load.
     */
    private val clearMealPlanRequest: NoInputFetchStateLiveData<NetworkMealPlan> =
        sources.single {
            mealPlanRepository.clearMealPlan(
                selectedDate = planTypeStorage.selectedDate,
                planType = planTypeStorage.selectedPlanType,
            )
        }.also {
            observe(it, ::observeMealPlanRequest)
        }

    /**
     * Started first in init. On success it overwrites the stored plan type with the user's current
     * one.
     */
    private val userDataRequest: NoInputFetchStateLiveData<NetworkUser> =
        sources.single(userRepository::getUserData)
            .also { observe(it, ::observeUserData) }

    /**
     * Flat list backing the recycler view: day headers, meal headers, meal rows and empty
     * sections. Only createItems assigns it wholesale; drag, drop and favourite changes then edit
     * it. Reading it before the first createItems throws, which is why selectedDayPosition and
     * changeFavouriteMeals check isInitialized.
     */
    private lateinit var mealPlanItems: MutableList<BaseDelegateItem>

    /**
     * When true, the delegate manager builds UiMealDragAndDrop rows instead of UiMealSwipe rows,
     * and the right toolbar icon saves instead of posting a reset.
     */
    private var editModeIsActive: Boolean = false

    /**
     * sentRequest and receivedAnswer count the update calls of one saveMealPlan run. Edit mode is
     * left when a success brings receivedAnswer up to sentRequest.
     */
    private var sentRequest = 0

    private var receivedAnswer = 0

    /**
     * Last meal id handed to any of the three delete requests. It stays null until the first
     * delete runs, and in that case the two follow-up dialog actions do nothing.
     */
    private var destroyMealId: Long? = null

    /**
     * The order sets priority. resolveBubble shows the first entry that storage still wants shown,
     * so later bubbles appear only after earlier ones are dismissed.
     */
    private val availableBubbles = listOf(
        BubbleTutorial.CHOOSE_PLAN_TYPE,
        BubbleTutorial.ADD_RECIPES_OR_FOODS_MEAL_PLAN,
        BubbleTutorial.TRACK_MACROS_MEAL_PLAN,
        BubbleTutorial.LEFTOVERS,
        BubbleTutorial.DOWNLOAD_PDF_OR_EMAIL_MEAL_PLAN,
    )

    /**
     * Week strip built by createDaysItems. Its selected entry feeds selectedDay and selectedDayId,
     * so at least one entry must be selected or those getters throw NoSuchElementException.
     */
    private lateinit var uiDayItems: List<UiDay>
    /**
     * Last plan received from any request. Null means nothing is loaded yet: edit mode is then
     * refused and createDelegates shows the error view.
     */
    private var mealPlanData: NetworkMealPlan? = null

    /**
     * Gives null before the list exists. It gives -1 when no day header's itemId equals
     * selectedDayId, so headers are expected to carry the day's index as their itemId.
     */
    private val selectedDayPosition: Int?
        get() = if (::mealPlanItems.isInitialized) {
            mealPlanItems.indexOfFirst {
                it is UiDayHeader && it.itemId == selectedDayId
            }
        } else {
            null
        }

    /**
     * Uses the list index as both ids and marks as selected each day whose weekday matches date's.
     * For example, a date on a Wednesday selects the Wednesday entry, whatever its index.
     */
    private fun createDaysItems(date: DateTime) = date.getDaysForWeekOfWeekYear().mapIndexed { index, dateTime ->
        UiDay(
            itemId = index.toLong(),
            dayId = index.toLong(),
            date = dateTime,
            isSelected = dateTime.dayOfWeek == date.dayOfWeek,
        )
    }

    /**
     * Starts with the user data, which supplies the plan type, then the refresh and favourites
     * listeners. Macros are fetched only when none are stored. The plan itself is not fetched
     * here; that waits for RenderDaysDone.
     */
    init {
        userDataRequest.refresh()
        observeMealPlanRefresh()
        observeFavouriteRecipesChange()
        if (!myMacrosStorage.myMacrosExists()) {
            myMacrosRequest.refresh()
        }
    }

    /**
     * Single entry point for the view. Every branch either changes local state and posts commands,
     * or refreshes a request object whose observer posts commands later.
     */
    override fun onAction(action: MealPlanAction) {
        when (action) {
            MealPlanAction.OnScreenStarted -> {
                // The saved date seeds the week. This must run before any action that reads
                // selectedDay, since uiDayItems is lateinit.
                val date = DateTime.parse(appPreferences.selectedDate)

                uiDayItems = createDaysItems(date)

                // refreshMealPlan is true here and for the week arrows, where a new week needs
                // data. Day selection and list rebuilds pass false.
                postDisposableCommands(
                    MealPlanCommand.RenderDays(
                        uiDays = uiDayItems,
                        refreshMealPlan = true,
                        position = null,
                    ),
                )
            }

            is MealPlanAction.RenderDaysDone -> {
                // The selected day is persisted first because createMealPlanRequestArgs reads
                // appPreferences.selectedDate when it builds the fetch.
                val dateToSave = selectedDay.toString("yyyy-MM-dd")
                appPreferences.selectedDate = dateToSave
                getPreloadedOrNewData()
            }

            MealPlanAction.OnRightToolbarIconClicked -> {
                // In edit mode this icon commits the dragged moves. Otherwise it posts
                // ResetMealPlan for the view to handle.
                if (editModeIsActive) {
                    saveMealPlan()
                } else {
                    postDisposableCommands(MealPlanCommand.ResetMealPlan)
                }
            }

            MealPlanAction.OnRightSecondToolbarIconClicked -> {
                // Edit mode needs loaded data. The list is rebuilt with drag-and-drop rows without
                // scrolling.
                if (mealPlanData != null) {
                    editModeIsActive = true
                    createDelegates(whetherToScrollToSelectedDay = false)
                }
            }

            is MealPlanAction.OnMealPlanTypeChanged -> {
                // Refetches only when the type really differs, so picking the current type again
                // sends no request.
                if (planTypeStorage.selectedPlanType != action.planType) {
                    planTypeStorage.selectedPlanType = action.planType
                    mealPlanRequest.refresh(createMealPlanRequestArgs(action.planType))
                }
            }

            is MealPlanAction.OnMoveOrCopyMealClicked -> onMoveOrCopyMealClicked(action.item)

            is MealPlanAction.OnMoveOrCopyGroupClicked -> onMoveOrCopyGroupClicked(action.item)

            is MealPlanAction.OnSaveToMyGroupsClicked -> onSaveToMyGroupsClicked(action.item)

            is MealPlanAction.OnMoveOrCopyMealResultReceived -> {
                // A non-null plan means data is already on screen, so the plan returned by the
                // move or copy screen is drawn directly. Otherwise the plan is fetched again. The
                // optional first value is a date string; when present, the week strip is rebuilt
                // around it before drawing.
                val showProgressBar = mealPlanData != null
                when {
                    showProgressBar -> {
                        action.mealPlan.first?.let {
                            val date = DateTime.parse(it)
                            uiDayItems = createDaysItems(date)
                        }
                        mealPlanData = action.mealPlan.second
                        createDelegates(whetherToScrollToSelectedDay = true)
                    }

                    !showProgressBar -> {
                        mealPlanRequest.refresh(createMealPlanRequestArgs(planTypeStorage.selectedPlanType))
                    }
                }
            }

            is MealPlanAction.OnDeleteMealActionDone -> {
                // The delete flow already returns the updated plan, so it is drawn without another
                // fetch.
                mealPlanData = action.mealPlan
                createDelegates(whetherToScrollToSelectedDay = true)
            }

            is MealPlanAction.OnDayClicked -> selectDay(
                dayId = action.item.dayId,
                dayInteractionType = action.dayInteractionType,
            )

            MealPlanAction.OnPreviousWeekIconClicked -> {
                // Moving by seven days keeps the weekday, so createDaysItems selects the same
                // weekday in the previous week. RenderDays then carries refreshMealPlan true, as
                // on start.
                val date = selectedDay.minusDays(7)
                uiDayItems = createDaysItems(date)

                postDisposableCommands(
                    MealPlanCommand.RenderDays(
                        uiDays = uiDayItems,
                        refreshMealPlan = true,
                        position = null,
                    ),
                )
            }

            MealPlanAction.OnNextWeekIconClicked -> {
                // Mirrors the previous-week branch, seven days forward.
                val date = selectedDay.plusDays(7)
                uiDayItems = createDaysItems(date)

                postDisposableCommands(
                    MealPlanCommand.RenderDays(
                        uiDays = uiDayItems,
                        refreshMealPlan = true,
                        position = null,
                    ),
                )
            }

            is MealPlanAction.OnMealRecyclerViewScroll -> if (action.position >= 0) {
                // The guard skips position -1. Only day headers change the selection, so scrolling
                // over meal rows leaves the highlighted day alone; the header's itemId is used as
                // the dayId.
                mealPlanItems[action.position].let { item ->
                    if (item is UiDayHeader) {
                        selectDay(
                            dayId = item.itemId,
                            dayInteractionType = action.dayInteractionType,
                        )
                    }
                }
            }

            is MealPlanAction.OnDeleteIconClicked -> {
                // No id is recorded here. destroyMealId is set only once DeleteMealConfirmed
                // starts destroyMealRequest.
                postDisposableCommands(MealPlanCommand.ShowDialogConfirmingDeleteMeal(action.item))
            }

            MealPlanAction.DeleteJustThisLeftoverClicked -> {
                // Both dialog choices reuse the id from the last delete attempt rather than an id
                // carried by the action.
                destroyMealId?.let {
                    destroyMealLeftoverRequest.refresh(it)
                }
            }

            MealPlanAction.DeleteAllInstanceFromThisWeekClicked -> {
                destroyMealId?.let {
                    destroyMealForceRequest.refresh(it)
                }
            }

            MealPlanAction.OnLeftToolbarIconClicked -> {
                editModeIsActive = false
                createDelegates(whetherToScrollToSelectedDay = false)
            }

            is MealPlanAction.ActionDragStarted -> itemIsDragging(action.fromPos)

            MealPlanAction.ActionDragEnded -> itemHasBeenDropped()

            is MealPlanAction.ActionDrop -> {
                // A drop is applied only onto an empty section flagged by itemIsDragging, and only
                // when the source row is a drag item. Any other drop leaves the list unchanged in
                // this branch.
                if (mealPlanItems[action.targetPos] is UiMealEmptySection) {
                    val targetItem = mealPlanItems[action.targetPos] as UiMealEmptySection
                    if (mealPlanItems[action.fromPos] is UiMealDragAndDrop && targetItem.itemIsDragging) {
                        // delete the draggable item from the old position
                        val dragableItem = mealPlanItems.removeAt(action.fromPos) as UiMealDragAndDrop

                        // in case where we remove the item above the empty item
                        val fromItem = mealPlanItems[action.fromPos]
                        // After removeAt, fromPos points at the row that followed the dragged
                        // meal. If that row is a drag item and the removed meal was first, the row
                        // takes over isFirst.
                        if (fromItem is UiMealDragAndDrop && dragableItem.isFirst) {
                            mealPlanItems = mealPlanItems.replace(
                                fromItem,
                                fromItem.copy(
                                    isFirst = true,
                                ),
                            )
                        }

                        // Removal shifted every later index down by one, so a target below the
                        // source is inserted at targetPos - 1, just above its empty section.
                        // Example: [header A, X, Y, empty A, header B, empty B], dragging first
                        // item X from 1 to 5. Removal gives [header A, Y, empty A, header B, empty
                        // B], and Y becomes first. X goes in at 4 with isFirst true because index
                        // 3 holds header B.
                        if (action.targetPos > action.fromPos) {
                            mealPlanItems.add(
                                action.targetPos - 1,
                                dragableItem.copy(
                                    date = targetItem.date,
                                    day = targetItem.date,
                                    isFirst = mealPlanItems[action.targetPos - 2] is UiMealHeader,
                                    mealType = targetItem.mealType,
                                    placeHasBeenChanged = true,
                                ),
                            )
                        } else {
                            // A target above the source keeps its index, so the meal is inserted
                            // at targetPos, ahead of the empty section. The copy takes the
                            // target's date and meal type and is flagged placeHasBeenChanged so
                            // saveMealPlan will send it.
                            mealPlanItems.add(
                                action.targetPos,
                                dragableItem.copy(
                                    date = targetItem.date,
                                    day = targetItem.date,
                                    isFirst = mealPlanItems[action.targetPos - 1] is UiMealHeader,
                                    mealType = targetItem.mealType,
                                    placeHasBeenChanged = true,
                                ),
                            )
                        }
                        // Clears the drop-target flags on all empty sections before the list is
                        // rendered.
                        itemHasBeenDropped()
                        postDisposableCommands(
                            MealPlanCommand.RenderDelegates(
                                delegates = mealPlanItems,
                                position = null,
                                editModeIsActive = editModeIsActive,
                            ),
                        )
                    }
                }
            }

            is MealPlanAction.OnItemClicked -> {
                postDisposableCommands(MealPlanCommand.NavigateToMealDetailsFragment(MealDetailsArgs.create(action.item)))
            }

            is MealPlanAction.OnLeftoverActionClicked -> {
                // MARK first fetches the recipe so the dialog can show its servings. UNMARK asks
                // for confirmation, and CREATE opens the leftovers screen with the current plan
                // type; other types do nothing.
                when (action.item.leftoverActionType) {
                    LeftoverActionType.MARK ->
                        showRecipeRequest.refresh(
                            ShowRecipeArgs(
                                recipeId = action.item.recipeId,
                                item = action.item,
                            ),
                        )

                    LeftoverActionType.UNMARK -> {
                        postDisposableCommands(MealPlanCommand.ShowUnmarkLeftoversDialog(action.item))
                    }

                    LeftoverActionType.CREATE -> {
                        createCreateLeftoversArgs(
                            action.item,
                            planTypeStorage.selectedPlanType,
                        )
                    }

                    else -> Unit
                }
            }

            is MealPlanAction.UnmarkLeftoverAccepted -> {
                setMealAsLeftoverRequest.refresh(
                    SetMealAsLeftoverRequestArgs(
                        mealId = action.item.itemId,
                        isLeftover = true,
                        variantId = action.item.variantId,
                    ),
                )
            }
            is MealPlanAction.MarkLeftoverAccepted -> {
                setMealAsLeftoverRequest.refresh(
                    SetMealAsLeftoverRequestArgs(
                        mealId = action.item.itemId,
                        isLeftover = false,
                        variantId = action.item.variantId,
                    ),
                )
            }

            is MealPlanAction.ResetToVelroDorMealPlanClicked -> {
                // The day is formatted year-month-day, the same form selectDay stores, and the
                // plan type goes as its query parameter.
                destroyMealPlanRequest.refresh(
                    DestroyMealPlanRequest(
                        selectedDay.toString("yyyy-MM-dd"),
                        planTypeStorage.selectedPlanType.queryParameter,
                    ),
                )
            }

            MealPlanAction.SendToEmailClicked -> {
                postDisposableCommands(MealPlanCommand.NavigateToSendEmail)
            }

            MealPlanAction.DownloadPdfClicked ->
                postDisposableCommands(
                    MealPlanCommand.NavigateToDownloadPdf(DownloadPdfArgs.MealPlanContext),
                )

            is MealPlanAction.DeleteMealConfirmed -> {
                // Starting this request stores the meal id in destroyMealId for the follow-up
                // dialogs that codes 425 and 426 open.
                destroyMealRequest.refresh(action.item.itemId)
            }

            is MealPlanAction.OnFavouriteIconClicked -> {
                // The list is redrawn before the command is posted. The command depends on the
                // pre-click isFavourite value: a favourite item is removed and any other is added.
                // Publisher results later pass through changeFavouriteMeals again.
                changeFavouriteMeals(
                    FavouriteStatus.fromMeal(
                        action.item,
                        true,
                    ),
                )

                when (action.item.isFavourite) {
                    true -> {
                        postDisposableCommands(
                            MealPlanCommand.RemoveRecipeFromFavourites(
                                SaveRecipeArgs.create(
                                    action.item,
                                ),
                            ),
                        )
                    }

                    false -> {
                        postDisposableCommands(
                            MealPlanCommand.AddRecipeToFavourites(
                                SaveRecipeArgs.create(
                                    action.item,
                                ),
                            ),
                        )
                    }
                }
            }

            MealPlanAction.RefreshCurrentMealPlan -> {
                mealPlanRequest.refresh(createMealPlanRequestArgs(planTypeStorage.selectedPlanType))
            }

            is MealPlanAction.OnBubbleDismissed -> resolveBubble(action.bubble)

            MealPlanAction.ClearMealPlan -> clearMealPlanRequest.refresh()
        }
    }

    /**
     * Gathers the swipe rows shown under this header (same meal type and day) and opens the group
     * editor with them as a new group. mealGroup is null, and an empty header still opens the
     * editor, with no items.
     */
    private fun onSaveToMyGroupsClicked(item: UiMealHeader) {
        val mealsForType = getMealsForSelectedMealType(item)

        Log.e("onSaveToMyGroupsClicked", mealsForType.toString())

        val mealsToAddOrEdit = mealsForType.map { MealToAddOrEdit.create(it) }
        val navigationContext = getNavigationContext(item.date, item.mealType)
        val args = AddOrEditGroupArgs(
            items = mealsToAddOrEdit,
            navigationContext = navigationContext,
            mealGroup = null,
        )
        postDisposableCommands(MealPlanCommand.NavigateToAddOrEditGroupFragment(args))
    }

    /**
     * Swipe rows, which exist outside edit mode, are preferred. In edit mode the list holds drag
     * rows instead, so those are used. When both are empty nothing is posted.
     */
    private fun onMoveOrCopyGroupClicked(item: UiMealHeader) {
        val mealsForSelectedMealType = getMealsForSelectedMealType(item)
        val leftoversToSave = mealPlanItems.filterIsInstance<UiMealDragAndDrop>().filter {
            it.mealType == item.mealType && it.day == item.date
        }

        if (mealsForSelectedMealType.isNotEmpty()) {
            val navigationContext = getNavigationContext(item.date, item.mealType)
            val mealsToMoveOrCopy = mealsForSelectedMealType.map { MealToMoveOrCopy.create(it) }
            val moveOrCopyMealArgs = MoveOrCopyMealArgs(
                navigationContext = navigationContext,
                mealsToMoveOrCopy = mealsToMoveOrCopy,
            )
            postDisposableCommands(MealPlanCommand.NavigateToMoveOrCopyMealFragment(moveOrCopyMealArgs))
        } else if (leftoversToSave.isNotEmpty()) {
            // Builds the same MealPlan context that getNavigationContext returns, written out
            // directly.
            val navigationContext = NavigationContext.MealPlan(day = item.date, mealType = item.mealType)
            val toMoveOrCopy = leftoversToSave.map { MealToMoveOrCopy.create(it) }
            val args = MoveOrCopyMealArgs(
                navigationContext = navigationContext,
                mealsToMoveOrCopy = toMoveOrCopy,
            )

            postDisposableCommands(MealPlanCommand.NavigateToMoveOrCopyMealFragment(args))
        }
    }

    /**
     * Matches on both meal type and the header's date, so meals of the same type on other days are
     * left out.
     */
    private fun getMealsForSelectedMealType(item: UiMealHeader) = mealPlanItems.filterIsInstance<UiMealSwipe>().filter {
        it.mealType == item.mealType && it.day == item.date
    }

    /**
     * Marks the dismissed bubble as shown, if any, then shows the first bubble in availableBubbles
     * that storage still wants. The return stops after one, so each dismissal reveals at most the
     * next bubble; with null, nothing is marked.
     */
    private fun resolveBubble(dismissedBubble: BubbleTutorial?) {
        dismissedBubble?.let { bubbleTutorialStorage.bubbleHasBeenShowed(it) }
        Bugfender.i(this::class.java.simpleName, "dismissedBubble: $dismissedBubble")
        availableBubbles.forEach { bubble ->
            if (bubbleTutorialStorage.whetherToShowBubble(bubble)) {
                showBubble(bubble)
                return
            }
        }
    }

    /**
     * Maps each bubble to its own show command. Any other BubbleTutorial value is ignored, though
     * resolveBubble passes only entries of availableBubbles.
     */
    private fun showBubble(bubble: BubbleTutorial) {
        Bugfender.i(this::class.java.simpleName, "showBubble: $bubble")
        when (bubble) {
            BubbleTutorial.CHOOSE_PLAN_TYPE -> {
                postDisposableCommands(MealPlanCommand.ShowChoosePlanTypeBubble)
            }

            BubbleTutorial.ADD_RECIPES_OR_FOODS_MEAL_PLAN -> {
                postDisposableCommands(MealPlanCommand.ShowAddRecipesOrFoodsBubble)
            }

            BubbleTutorial.TRACK_MACROS_MEAL_PLAN -> {
                postDisposableCommands(MealPlanCommand.ShowTrackMacrosBubble)
            }

            BubbleTutorial.LEFTOVERS -> {
                postDisposableCommands(MealPlanCommand.ShowLeftoversBubble)
            }
            BubbleTutorial.DOWNLOAD_PDF_OR_EMAIL_MEAL_PLAN -> {
                postDisposableCommands(MealPlanCommand.ShowDownloadPdfOrEmailBubble)
            }

            else -> Unit
        }
    }

    /**
     * Opens the move or copy screen for this one meal, using the meal's own day and type as the
     * origin.
     */
    private fun onMoveOrCopyMealClicked(item: UiMealSwipe) {
        Log.e("onMoveOrCopyMealClicked", item.toString())

        MoveOrCopyMealArgs(
            navigationContext = getNavigationContext(item.day, item.mealType),
            mealsToMoveOrCopy = listOf(MealToMoveOrCopy.create(item)),
        ).also {
            postDisposableCommands(MealPlanCommand.NavigateToMoveOrCopyMealFragment(it))
        }
    }

    /**
     * Applies a favourite change in two places. It sets isFavourite on every matching recipe
     * across the four meal lists of the stored plan, so later rebuilds keep it. It also replaces
     * matching visible rows with copies carrying the new flag and progress state. The list part is
     * skipped before the first createItems.
     */
    private fun changeFavouriteMeals(it: FavouriteStatus) {
        mealPlanData?.let { mealPlan ->
            mealPlan.data.days.forEach { mealDay ->
                mealDay.breakfast.filter { meal ->
                    (meal.recipeId == it.recipeId)
                }.forEach { filtered ->
                    filtered.recipe.isFavourite = it.isFavourite
                }

                mealDay.lunch.filter { meal ->
                    (meal.recipeId == it.recipeId)
                }.forEach { filtered ->
                    filtered.recipe.isFavourite = it.isFavourite
                }

                mealDay.dinner.filter { meal ->
                    (meal.recipeId == it.recipeId)
                }.forEach { filtered ->
                    filtered.recipe.isFavourite = it.isFavourite
                }

                mealDay.snacks.filter { meal ->
                    (meal.recipeId == it.recipeId)
                }.forEach { filtered ->
                    filtered.recipe.isFavourite = it.isFavourite
                }
            }
        }

        if (::mealPlanItems.isInitialized) {
            // Edit-mode lists hold UiMealDragAndDrop rows and normal lists hold UiMealSwipe rows,
            // so only the type for the current mode is updated. Every other row passes through
            // unchanged.
            mealPlanItems = (if (editModeIsActive) {
                mealPlanItems.map { item ->
                    when {
                        item is UiMealDragAndDrop && item.recipeId == it.recipeId -> item.copy(
                            isFavourite = it.isFavourite,
                            favouriteStatusChangeInProgress = it.inProgress,
                        )
                        else -> item
                    }
                }.toMutableList()
            } else {
                mealPlanItems.map { item ->
                    when {
                        item is UiMealSwipe && item.recipeId == it.recipeId -> item.copy(
                            isFavourite = it.isFavourite,
                            favouriteStatusChangeInProgress = it.inProgress,
                        )
                        else -> item
                    }
                }
            }).toMutableList()
            postDisposableCommands(
                MealPlanCommand.RenderDelegates(
                    delegates = mealPlanItems,
                    position = null,
                    editModeIsActive = editModeIsActive,
                ),
            )
        }
    }

    /**
     * Counters restart for each save. With no moved meals it only leaves edit mode and redraws.
     * Otherwise one update is sent per moved meal: three moves give sentRequest 3, and
     * observeUpdateMealRequest leaves edit mode on the success that brings receivedAnswer to 3.
     */
    private fun saveMealPlan() {
        sentRequest = 0
        receivedAnswer = 0

        val changedItems = mealPlanItems.filterIsInstance<UiMealDragAndDrop>().filter { it.placeHasBeenChanged }

        if (changedItems.isEmpty()) {
            editModeIsActive = false
            createDelegates(whetherToScrollToSelectedDay = true)
        } else {
            changedItems.forEach {
                sentRequest++
                val updateMealBody = UpdateMealBody.create(it, planTypeStorage.selectedPlanType)
                updateMealRequest.refresh(it.itemId to updateMealBody)
            }
        }
    }

    /**
     * Flags every empty section as a drop target except the one sharing the dragged meal's date
     * and meal type, so ActionDrop ignores drops back into the meal's own section. When the start
     * row is not a drag item, firstItem is null, the date comparison is true for every section,
     * and all sections are flagged.
     */
    private fun itemIsDragging(fromPos: Int) {
        val firstItem: UiMealDragAndDrop? = if (mealPlanItems[fromPos] is UiMealDragAndDrop) {
            mealPlanItems[fromPos] as UiMealDragAndDrop
        } else {
            null
        }
        mealPlanItems = mealPlanItems.map { item ->
            when (item) {
                is UiMealEmptySection -> {
                    when (item.date != firstItem?.date || item.mealType != firstItem.mealType) {
                        true -> item.copy(itemIsDragging = true)
                        false -> item
                    }
                }
                else -> item
            }
        }.toMutableList()
        postDisposableCommands(
            MealPlanCommand.RenderDelegates(
                delegates = mealPlanItems,
                position = null,
                editModeIsActive = editModeIsActive,
            ),
        )
    }

    /**
     * Runs on drag end and after a successful drop, so no section stays flagged once dragging
     * stops.
     */
    private fun itemHasBeenDropped() {
        mealPlanItems = mealPlanItems.map { item ->
            when (item) {
                is UiMealEmptySection -> {
                    item.copy(itemIsDragging = false)
                }
                else -> item
            }
        }.toMutableList()
        postDisposableCommands(
            MealPlanCommand.RenderDelegates(
                delegates = mealPlanItems,
                position = null,
                editModeIsActive = editModeIsActive,
            ),
        )
    }

    private fun getNavigationContext(
        date: String,
        mealType: MealType,
    ): NavigationContext {
        return NavigationContext.MealPlan(
            day = date,
            mealType = mealType,
        )
    }

    /**
     * Reads the date from appPreferences at call time, so callers must persist the selected day
     * first.
     */
    private fun createMealPlanRequestArgs(planType: PlanType) = MealPlanRequest(
        selectedDate = appPreferences.selectedDate,
        planType = planType.queryParameter,
    )

    /**
     * Both getters throw when no day is selected. createDaysItems and selectDay are where the
     * selection is set.
     */
    private val selectedDay: DateTime
        get() = uiDayItems.first { it.isSelected }.date

    private val selectedDayId: Long
        get() = uiDayItems.first { it.isSelected }.dayId

    /**
     * CLICK selects the tapped day and passes its header position for scrolling. Scroll events
     * pass the header met while scrolling: up selects that day, down selects the day before it, so
     * reaching header 3 downward selects day 2. Both scroll cases ignore dayId 0.
     */
    private fun selectDay(
        dayId: Long,
        dayInteractionType: DayInteractionType,
    ) {
        when (dayInteractionType) {
            DayInteractionType.CLICK -> {
                uiDayItems = uiDayItems.map {
                    it.copy(isSelected = it.dayId == dayId)
                }

                // selectedDayPosition is read after uiDayItems changes, so it points at the newly
                // selected day's header.
                postDisposableCommands(
                    MealPlanCommand.RenderDays(
                        uiDays = uiDayItems,
                        refreshMealPlan = false,
                        position = selectedDayPosition,
                    ),
                )
            }

            DayInteractionType.SCROLL_UP -> {
                if (dayId > 0) {
                    uiDayItems = uiDayItems.map {
                        it.copy(isSelected = it.dayId == dayId)
                    }

                    postDisposableCommands(
                        MealPlanCommand.RenderDays(
                            uiDays = uiDayItems,
                            refreshMealPlan = false,
                            position = null,
                        ),
                    )
                }
            }

            DayInteractionType.SCROLL_DOWN -> {
                if (dayId > 0) {
                    uiDayItems = uiDayItems.map {
                        it.copy(isSelected = it.dayId == dayId - 1)
                    }

                    postDisposableCommands(
                        MealPlanCommand.RenderDays(
                            uiDays = uiDayItems,
                            refreshMealPlan = false,
                            position = null,
                        ),
                    )
                }
            }
        }

        // Saved after every branch, even when a scroll case changed nothing, so the next fetch
        // uses the highlighted day.
        val dateToSave = selectedDay.toString("yyyy-MM-dd")
        appPreferences.selectedDate = dateToSave
    }

    /**
     * Entry point for drawing stored data. With no plan it shows a generic error with the support
     * option and hides the progress bar.
     */
    private fun createDelegates(whetherToScrollToSelectedDay: Boolean) {
        when (mealPlanData) {
            null -> postDisposableCommands(
                MealPlanCommand.RenderErrorView(
                    R.string.oops_something_went_wrong.toStrRes(),
                    sendToSupport = true,
                ),
                MealPlanCommand.ChangeProgressBarVisible(false),
            )

            else -> createItems(
                networkResponse = mealPlanData!!,
                whetherToScrollToSelectedDay = whetherToScrollToSelectedDay,
            )
        }
    }

    /**
     * Rebuilds the list in the current mode, then posts the banner, the list, the day strip and
     * the progress bar change in that order. Banner cases: stored and correct macros hide it;
     * incorrect macros show it with no_macros_content; missing macros that report correct show it
     * with get_started_with_meal_plans.
     */
    private fun createItems(networkResponse: NetworkMealPlan, whetherToScrollToSelectedDay: Boolean) {
        mealPlanItems = mealPlanDelegateManager.createDelegates(
            mealPlanData = networkResponse,
            editModeIsActive = editModeIsActive,
        ).toMutableList()

        val whetherToShowNoMacro = !myMacrosStorage.myMacrosExists() || !myMacrosStorage.myMacrosAreCorrect()
        val noMacrosContentRes = if (myMacrosStorage.myMacrosAreCorrect()) {
            R.string.get_started_with_meal_plans
        } else {
            R.string.no_macros_content
        }

        postDisposableCommands(
            MealPlanCommand.SetupHeyYouShouldKnow(
                isVisible = whetherToShowNoMacro,
                contentRes = noMacrosContentRes,
            ),
            MealPlanCommand.RenderDelegates(
                delegates = mealPlanItems,
                position = when (whetherToScrollToSelectedDay) {
                    // Scrolls only when asked. A -1 from selectedDayPosition passes through when
                    // no header matches.
                    true -> selectedDayPosition
                    false -> null
                },
                editModeIsActive = editModeIsActive,
            ),
            MealPlanCommand.RenderDays(
                uiDays = uiDayItems,
                refreshMealPlan = false,
                position = null,
            ),
            MealPlanCommand.ChangeProgressBarVisible(false),
        )
    }

    /**
     * Copies the meal's ids, title, image, type, day, recipe and variant into the args for the
     * create-leftovers screen, together with the active plan type.
     */
    private fun createCreateLeftoversArgs(item: UiMealSwipe, planType: PlanType) {
        CreateLeftoversArgs(
            mealId = item.itemId,
            mealPlanId = item.mealPlanId,
            mealName = item.title,
            imageUrl = item.image,
            mealType = item.mealType,
            date = item.day,
            recipeId = item.recipeId,
            recipeType = item.recipeType,
            planType = planType,
            mealVariantId = item.variantId,
        ).also {
            postDisposableCommands(MealPlanCommand.NavigateToCreateLeftoversFragment(it))
        }
    }

    /**
     * Shared by the plan fetch and the clear request. Code 422 shows the error without the support
     * option. Every other error offers support, including causes that are not NetworkException and
     * so give a null code.
     */
    internal fun observeMealPlanRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(MealPlanCommand.ChangeProgressBarVisible(true))
            }

            is FetchState.Success<NetworkMealPlan> -> onMealPlanRequestSuccess(state.result)

            is FetchState.Error -> when ((state.cause as? NetworkException)?.code) {
                422 -> postDisposableCommands(
                    MealPlanCommand.RenderErrorView(
                        message = ErrorMessageResolver.resolve(state.cause),
                        sendToSupport = false,
                    ),
                    MealPlanCommand.ChangeProgressBarVisible(false),
                )

                else -> postDisposableCommands(
                    MealPlanCommand.RenderErrorView(
                        message = ErrorMessageResolver.resolve(state.cause),
                        sendToSupport = true,
                    ),
                    MealPlanCommand.ChangeProgressBarVisible(false),
                )
            }
        }
    }

    /**
     * A successful result is saved to storage for createItems to read. Errors show the error view
     * with the support option.
     */
    internal fun observeMyMacrosRequest(state: FetchState<NetworkMyMacros>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(MealPlanCommand.ChangeProgressBarVisible(true))
            }

            is FetchState.Success<NetworkMyMacros> -> {
                try {
                    myMacrosStorage.save(state.result)
                } catch (e: Exception) {
                }
            }

            is FetchState.Error -> {
                postDisposableCommands(
                    MealPlanCommand.RenderErrorView(ErrorMessageResolver.resolve(state.cause), true),
                    MealPlanCommand.ChangeProgressBarVisible(false),
                )
            }
        }
    }

    /**
     * Success replaces the plan, redraws without scrolling and marks the grocery list preload as
     * read. Code 425 opens the force dialog and 426 the leftover dialog, each with the server
     * message or an empty string. Other codes show the generic could-not-remove message.
     */
    internal fun observeDestroyMealRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(MealPlanCommand.ChangeProgressBarVisible(true))
            }

            is FetchState.Success<NetworkMealPlan> -> {
                mealPlanData = state.result
                createDelegates(whetherToScrollToSelectedDay = false)
                clearGroceryListPreloadData()
            }

            is FetchState.Error -> {
                val code = (state.cause as NetworkException).code
                when {
                    code == 425 -> postDisposableCommands(
                        MealPlanCommand.ShowForceDialog((state.cause as NetworkException).errorMessage ?: ""),
                        MealPlanCommand.ChangeProgressBarVisible(false),
                    )

                    code == 426 -> postDisposableCommands(
                        MealPlanCommand.ShowLeftoverDialog((state.cause as NetworkException).errorMessage ?: ""),
                        MealPlanCommand.ChangeProgressBarVisible(false),
                    )

                    else -> postDisposableCommands(
                        MealPlanCommand.RenderErrorHandler(R.string.meal_could_not_be_removed.toStrRes()),
                        MealPlanCommand.ChangeProgressBarVisible(false),
                    )
                }
            }
        }
    }

    /**
     * Unlike the plain delete, success here leaves the grocery preload untouched. Code 417 opens
     * the force dialog with the server message.
     */
    internal fun observeDestroyMealLeftoverRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(MealPlanCommand.ChangeProgressBarVisible(true))
            }

            is FetchState.Success<NetworkMealPlan> -> {
                mealPlanData = state.result
                createDelegates(whetherToScrollToSelectedDay = false)
            }

            is FetchState.Error -> {
                when ((state.cause as? NetworkException)?.code) {
                    417 -> postDisposableCommands(
                        MealPlanCommand.ShowForceDialog((state.cause as NetworkException).errorMessage ?: ""),
                        MealPlanCommand.ChangeProgressBarVisible(false),
                    )
                    else -> postDisposableCommands(
                        MealPlanCommand.RenderErrorHandler(R.string.meal_could_not_be_removed.toStrRes()),
                        MealPlanCommand.ChangeProgressBarVisible(false),
                    )
                }
            }
        }
    }

    /**
     * Success mirrors the plain delete. Any error shows the generic could-not-remove message.
     */
    internal fun observeDestroyMealForceRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(MealPlanCommand.ChangeProgressBarVisible(true))
            }

            is FetchState.Success<NetworkMealPlan> -> {
                mealPlanData = state.result
                createDelegates(whetherToScrollToSelectedDay = false)
                clearGroceryListPreloadData()
            }

            is FetchState.Error -> {
                postDisposableCommands(
                    MealPlanCommand.RenderErrorHandler(R.string.meal_could_not_be_removed.toStrRes()),
                    MealPlanCommand.ChangeProgressBarVisible(false),
                )
            }
        }
    }

    /**
     * Every answer, success or error, counts toward the total set by saveMealPlan. Each success
     * stores the returned plan, but the list is rebuilt and edit mode left only when the counts
     * meet. An error shows its message and hides the progress bar.
     */
    internal fun observeUpdateMealRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(MealPlanCommand.ChangeProgressBarVisible(true))
            }

            is FetchState.Success<NetworkMealPlan> -> {
                receivedAnswer++
                mealPlanData = state.result
                if (sentRequest == receivedAnswer) {
                    editModeIsActive = false
                    createDelegates(whetherToScrollToSelectedDay = true)
                }
            }

            is FetchState.Error -> {
                receivedAnswer++
                postDisposableCommands(
                    MealPlanCommand.ChangeProgressBarVisible(false),
                    MealPlanCommand.RenderErrorHandler(
                        ErrorMessageResolver.resolve(state.cause),
                    ),
                )
            }
        }
    }

    /**
     * Success redraws from the returned plan without scrolling.
     */
    internal fun observeSetMealAsLeftoverRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(MealPlanCommand.ChangeProgressBarVisible(true))
            }

            is FetchState.Success -> {
                mealPlanData = state.result
                createDelegates(whetherToScrollToSelectedDay = false)
            }

            is FetchState.Error -> {
                postDisposableCommands(
                    MealPlanCommand.ChangeProgressBarVisible(false),
                    MealPlanCommand.RenderErrorHandler(
                        ErrorMessageResolver.resolve(state.cause),
                    ),
                )
            }
        }
    }

    /**
     * second is always the item from a MARK action, so the !! holds for this request. first throws
     * if no MARK-able row of that recipe is in the list. Servings show at most one decimal: 2.0
     * becomes "2" and 1.5 stays "1.5".
     */
    internal fun observeShowRecipeRequest(state: FetchState<Pair<NetworkRecipeResponse, UiMealSwipe?>>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(MealPlanCommand.ChangeProgressBarVisible(true))
            }

            is FetchState.Success -> {
                val item = state.result.second!!
                // the day is taken from the meal of the same recipe that can be marked as leftover
                val mealDayToDisplay = mealPlanItems.filterIsInstance<UiMealSwipe>().first {
                    item.recipeId == it.recipeId && it.leftoverActionType == LeftoverActionType.MARK
                }.day
                postDisposableCommands(
                    MealPlanCommand.ChangeProgressBarVisible(false),
                    MealPlanCommand.ShowMarkLeftoversDialog(
                        item = item,
                        date = mealDayToDisplay,
                        servings = DecimalFormat("0.#").format(state.result.first.data.servings),
                    ),
                )
            }

            is FetchState.Error -> {
                postDisposableCommands(
                    MealPlanCommand.ChangeProgressBarVisible(false),
                    MealPlanCommand.RenderErrorHandler(
                        ErrorMessageResolver.resolve(state.cause),
                    ),
                )
            }
        }
    }

    /**
     * Handles success like the delete requests: replace the plan, redraw without scrolling and
     * mark the grocery preload as read.
     */
    internal fun observeDestroyMealPlanRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(MealPlanCommand.ChangeProgressBarVisible(true))
            }

            is FetchState.Success<NetworkMealPlan> -> {
                mealPlanData = state.result
                createDelegates(whetherToScrollToSelectedDay = false)
                clearGroceryListPreloadData()
            }

            is FetchState.Error -> {
                postDisposableCommands(
                    MealPlanCommand.ChangeProgressBarVisible(false),
                    MealPlanCommand.RenderErrorHandler(
                        ErrorMessageResolver.resolve(state.cause),
                    ),
                )
            }
        }
    }

    /**
     * Only stores the user's current plan type for later requests; no plan fetch starts here.
     */
    internal fun observeUserData(state: FetchState<NetworkUser>) {
        when (state) {
            is FetchState.Progress -> {
                postDisposableCommands(MealPlanCommand.ChangeProgressBarVisible(true))
            }

            is FetchState.Success -> {
                planTypeStorage.selectedPlanType = PlanType.getFromString(state.result.data.currentMealPlanType)
                postDisposableCommands(MealPlanCommand.ChangeProgressBarVisible(false))
            }

            is FetchState.Error -> {
                postDisposableCommands(
                    MealPlanCommand.ChangeProgressBarVisible(false),
                    MealPlanCommand.RenderErrorHandler(
                        ErrorMessageResolver.resolve(state.cause),
                    ),
                )
            }
        }
    }

    /**
     * Each emission of mealPlanRefresh refetches the plan for the stored date and type. Collection
     * lasts as long as viewModelScope.
     */
    private fun observeMealPlanRefresh() {
        viewModelScope.launch {
            mealPlanHelper.mealPlanRefresh.collect {
                refreshMealPlanData()
            }
        }
    }

    /**
     * Both publisher streams feed changeFavouriteMeals, so additions and removals update the
     * stored plan and the list the same way.
     */
    private fun observeFavouriteRecipesChange() {
        observe(recipeStatusPublisher.addRecipeToFavouritesStatus) {
            changeFavouriteMeals(it!!)
        }
        observe(recipeStatusPublisher.removeRecipeFromFavouritesStatus) {
            changeFavouriteMeals(it!!)
        }
    }

    /**
     * Used for both network and preloaded plans. After drawing and scrolling to the selected day,
     * it waits through delayed(500L) and shows the first pending tutorial bubble without marking
     * any as seen.
     */
    internal fun onMealPlanRequestSuccess(data: NetworkMealPlan) {
        mealPlanData = data
        createDelegates(whetherToScrollToSelectedDay = true)

        delayed(500L) {
            resolveBubble(null)
        }
    }

    internal fun refreshMealPlanData() {
        mealPlanRequest.refresh(createMealPlanRequestArgs(planTypeStorage.selectedPlanType))
    }

    /**
     * Takes the preload path only when that data is unread and still valid. The collector waits
     * for a Success state and marks the preload as read before drawing, so later calls fetch from
     * the network. It then cancels its own coroutine to stop collecting; otherwise the plan is
     * fetched directly.
     */
    private fun getPreloadedOrNewData() {
        if (!preloadHelper.hasMealPlanBeenRead && preloadHelper.isMealPlanDataValid()) {
            viewModelScope.launch {
                preloadHelper.getMealPlanState().collect { state ->
                    // the preloaded data is used once, after that the collection stops
                    if (state is PreloadState.Success) {
                        preloadHelper.mealPlanHasBeenRead()
                        onMealPlanRequestSuccess(state.data)
                        cancel()
                    }
                }
            }
        } else {
            refreshMealPlanData()
        }
    }

    /**
     * Called after meal deletes and plan resets, so the grocery list preload is treated as already
     * read.
     */
    private fun clearGroceryListPreloadData() {
        preloadHelper.groceryListHasBeenRead()
    }
}
