/*
 * Events the recipe-buttons delegate emits: one for the text-icon row and one for the button.
 */
package com.velrodor.base.ui.chooserecipebuttons

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class ChooseRecipeButtonsDelegateEvent : DelegateEvent {
    object ItemClicked : ChooseRecipeButtonsDelegateEvent()
    object ButtonClicked : ChooseRecipeButtonsDelegateEvent()
}
