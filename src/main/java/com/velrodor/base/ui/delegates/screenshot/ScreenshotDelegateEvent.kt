/*
 * Events sent by the screenshot delegate, each carrying the UiScreenshot whose view was tapped.
 */
package com.velrodor.base.ui.delegates.screenshot

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class ScreenshotDelegateEvent: DelegateEvent {
    data class OnItemClicked(val item: UiScreenshot): ScreenshotDelegateEvent()
    data class OnRemoveIconClicked(val item: UiScreenshot): ScreenshotDelegateEvent()
}
