/*
 * Closed set of click events the macros button row emits; each is a stateless singleton.
 */
package com.velrodor.base.ui.delegates.mymacros.buttons

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class MyMacrosButtonsEvent: DelegateEvent {

    object OnCalculateButtonClicked: MyMacrosButtonsEvent()
    object OnManuallyEnterButtonClicked: MyMacrosButtonsEvent()
}
