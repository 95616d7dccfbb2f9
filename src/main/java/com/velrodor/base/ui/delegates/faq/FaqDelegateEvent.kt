/*
 * Events that FaqDelegate emits; HeadingClicked carries the FAQ row that was expanded.
 */
package com.velrodor.base.ui.delegates.faq

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class FaqDelegateEvent : DelegateEvent {

    data class HeadingClicked(val item: UiFaq) : FaqDelegateEvent()
}
