/*
 * Lists, as payload-free singleton objects, the ViewAction inputs a group detail screen can send:
 * header icon taps, add, edit, delete, refresh.
 */
package com.velrodor.feature.group.groupdetail.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class GroupDetailAction : ViewAction {
    object OnLeftIconClicked : GroupDetailAction()
    object OnRightIconClicked : GroupDetailAction()
    object OnAddToMacroTrackerClicked : GroupDetailAction()
    object OnAddToMealPlanClicked : GroupDetailAction()
    object OnEditGroupClicked : GroupDetailAction()
    object OnDeleteGroupClicked : GroupDetailAction()
    /**
     * Kept apart from OnDeleteGroupClicked, so a delete request and its confirmation arrive as two
     * distinct actions.
     */
    object OnDeleteConfirmation : GroupDetailAction()
    object OnRefresh : GroupDetailAction()
}
