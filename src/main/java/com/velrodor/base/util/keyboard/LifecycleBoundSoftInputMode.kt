/*
 * Stops the activity window from resizing for the soft keyboard while the given lifecycle owner is
 * started, and restores resize mode once the owner pauses or stops. Registering in init means that
 * building the object is enough to bind it, and the observer removes itself on destroy.
 */
package com.velrodor.base.util.keyboard

import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleBoundSoftInputMode(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: FragmentActivity
) : DefaultLifecycleObserver {

    init {
        // If the owner is already past started, the lifecycle replays the missed events on
        // registration, so onStart and onResume still run.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        disableFragmentsResizing()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        disableFragmentsResizing()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        allowFragmentsResizing()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        allowFragmentsResizing()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    private fun allowFragmentsResizing() {
        activity.window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun disableFragmentsResizing() {
        activity.window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
    }
}
