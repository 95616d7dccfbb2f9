/*
 * Defines the closed set of click events that group list rows report as DelegateEvent values. Each
 * case carries the step, ingredient, group item or group title its handler needs. Because the
 * class is sealed, a when over these events can be exhaustive.
 */
package com.velrodor.base.ui.delegates.grouplist

import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.feature.addstep.model.AddedStep

sealed class GroupListDelegateEvent : DelegateEvent {

    data class OnInstructionClick(val step: AddedStep) : GroupListDelegateEvent()

    data class OnAddInstructionClick(val groupTitle: String?) : GroupListDelegateEvent()

    data class OnDeleteInstructionClick(val step: AddedStep) : GroupListDelegateEvent()

    data class OnRenameGroupClick(val groupListItem: UiGroupList) : GroupListDelegateEvent()

    data class OnRemoveGroupClick(val groupListItem: UiGroupList) : GroupListDelegateEvent()

    data class OnAddIngredientClick(val groupTitle: String?) : GroupListDelegateEvent()

    data class OnIngredientClick(val ingredient: UiIngredient) : GroupListDelegateEvent()

    data class OnReplaceClick(val ingredient: UiIngredient) : GroupListDelegateEvent()

    /**
     * Unlike the other ingredient events, this one also carries the checkbox Boolean state
     * alongside the ingredient.
     */
    data class OnIngredientCheckboxClick(val ingredient: UiIngredient, val isChecked: Boolean) :
        GroupListDelegateEvent()

    data class OnDeleteIngredientClick(val ingredient: UiIngredient) : GroupListDelegateEvent()
}
