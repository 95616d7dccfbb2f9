/*
 * Hides a fixed list of views while the soft keyboard is open. The owner creates it with the
 * activity and the views, calls initialize to register with the keyboard visibility library, and
 * may call setManagingViewsVisibility at any time. lastVisibility holds what closing the keyboard
 * restores.
 */
package com.velrodor.base.ui.navigation

import android.app.Activity
import android.view.View
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * Listens for the keyboard opening and closing on the activity, and hides a set of
 * views while the keyboard is open.
 */
class KeyboardViewsHider(
    private val activity: Activity,
    private val viewsToManage: List<View>
) : KeyboardVisibilityEventListener {

    /**
     * Visibility to restore for the managed views once the keyboard closes.
     */
    private var lastVisibility = true

    /**
     * Begins listening for keyboard visibility changes.
     */
    fun initialize() {
        // Until this is called, keyboard changes have no effect on the views.
        setKeyboardListener()
    }

    /**
     * Manually sets the visibility of the controlled views.
     */
    fun setManagingViewsVisibility(isVisible: Boolean) {
        // Stored so that closing the keyboard restores this value instead of always showing the
        // views.
        lastVisibility = isVisible
        // Applied at once, even while the keyboard is open, so the views can show above an open
        // keyboard until its next change.
        setViewsVisibility(isVisible)
    }

    /**
     * Hides the managed views while the keyboard is open and restores their last
     * visibility when it closes.
     */
    override fun onVisibilityChanged(isOpen: Boolean) {
        if (isOpen) {
            // isOpen is true here, so this always hides the views.
            setViewsVisibility(!isOpen)
        } else {
            // Restores the value last set by hand, or true if none was ever set.
            setViewsVisibility(lastVisibility)
        }
    }

    private fun setViewsVisibility(isVisible: Boolean) {
        // Every view in the list gets the same visibility; the list is fixed at construction.
        viewsToManage.forEach {
            // GONE rather than INVISIBLE, so the hidden views give up their layout space while the
            // keyboard is open.
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setKeyboardListener() {
        // Registers this object; the library then calls onVisibilityChanged on each keyboard open
        // or close.
        KeyboardVisibilityEvent.setEventListener(activity, this)
    }
}
