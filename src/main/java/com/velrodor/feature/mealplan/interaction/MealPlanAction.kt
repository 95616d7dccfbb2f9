/*
 * Lists the actions the meal plan screen can send as ViewAction values. Actions that are plain
 * signals are singleton objects with no payload. Actions that need context are data classes that
 * carry the UI item, list position, plan type or network meal plan involved.
 */
package com.velrodor.feature.mealplan.interaction

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.day.UiDay
import com.velrodor.base.ui.delegates.mealdraganddrop.BaseMealItem
import com.velrodor.base.ui.delegates.mealheader.UiMealHeader
import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe
import com.velrodor.feature.mealplan.model.DayInteractionType
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.tutorial.BubbleTutorial

/**
 * Because the class is sealed, a Kotlin `when` over MealPlanAction can be exhaustive without an
 * else branch. Adding a subclass makes any such exhaustive `when` fail to compile until it handles
 * the new case.
 */
sealed class MealPlanAction : ViewAction {
    object OnLeftToolbarIconClicked : MealPlanAction()
    object OnPreviousWeekIconClicked : MealPlanAction()
    object OnNextWeekIconClicked : MealPlanAction()
    object OnRightSecondToolbarIconClicked : MealPlanAction()
    object OnRightToolbarIconClicked : MealPlanAction()
    object OnScreenStarted : MealPlanAction()
    object RefreshCurrentMealPlan : MealPlanAction()
    object RenderDaysDone : MealPlanAction()
    object ActionDragEnded : MealPlanAction()
    data class OnMealPlanTypeChanged(val planType: PlanType) : MealPlanAction()
    /**
     * Being a data class, two scroll actions with the same position and DayInteractionType are
     * equal, so equality-based filtering would treat them as one event.
     */
    data class OnMealRecyclerViewScroll(
        val position: Int,
        val dayInteractionType: DayInteractionType
    ) : MealPlanAction()

    data class OnItemClicked(val item: UiMealSwipe) : MealPlanAction()

    data class OnFavouriteIconClicked(val item: BaseMealItem) : MealPlanAction()
    data class OnDeleteIconClicked(val item: BaseMealItem) : MealPlanAction()
    data class MarkLeftoverAccepted(val item: UiMealSwipe) : MealPlanAction()
    data class UnmarkLeftoverAccepted(val item: UiMealSwipe) : MealPlanAction()
    data class OnLeftoverActionClicked(val item: UiMealSwipe) : MealPlanAction()
    /**
     * Only the starting position is carried here. ActionDrop carries both ends, and
     * ActionDragEnded carries none.
     */
    data class ActionDragStarted(val fromPos: Int) : MealPlanAction()
    data class ActionDrop(val fromPos: Int, val targetPos: Int) : MealPlanAction()
    object ClearMealPlan : MealPlanAction()
    data class OnDeleteMealActionDone(val mealPlan: NetworkMealPlan) : MealPlanAction()
    data class OnBubbleDismissed(val bubble: BubbleTutorial) : MealPlanAction()
    data class OnMoveOrCopyMealClicked(val item: UiMealSwipe) : MealPlanAction()
    data class OnDayClicked(val item: UiDay, val dayInteractionType: DayInteractionType) :
        MealPlanAction()

    /**
     * The first element of the pair is nullable, so a handler must allow for a missing String
     * alongside the NetworkMealPlan.
     */
    data class OnMoveOrCopyMealResultReceived(val mealPlan: Pair<String?, NetworkMealPlan>) :
        MealPlanAction()

    data class OnSaveToMyGroupsClicked(val item: UiMealHeader) : MealPlanAction()
    data class OnMoveOrCopyGroupClicked(val item: UiMealHeader) : MealPlanAction()
    object ResetToVelroDorMealPlanClicked : MealPlanAction()
    data class DeleteMealConfirmed(val item: BaseMealItem) : MealPlanAction()
    /**
     * This action and the next carry no item, so whatever they act on must already be known to the
     * handler.
     */
    object DeleteJustThisLeftoverClicked : MealPlanAction()
    object DeleteAllInstanceFromThisWeekClicked : MealPlanAction()
    object SendToEmailClicked : MealPlanAction()
    object DownloadPdfClicked : MealPlanAction()
}
