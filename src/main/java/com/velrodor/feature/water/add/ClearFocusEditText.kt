/*
 * Text field that drops its own focus shortly after the user dismisses the keyboard with Back or
 * presses Enter. Both key hooks schedule the same delayed clearFocus and then pass the event on to
 * the parent, so normal input handling still runs.
 */
package com.velrodor.feature.water.add

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

class ClearFocusEditText @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TextInputEditText(context, attributeSet, defStyleAttr) {

  init {
    // Lets the field regain focus from a touch after clearFocus has run.
    isFocusableInTouchMode = true
  }

  override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
    // Acts only on key release, so one Back press schedules one clear; the event itself is still
    // handed to super.
    if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
      delayAndClearFocus()
    }
    return super.onKeyPreIme(keyCode, event)
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (event?.keyCode == KeyEvent.KEYCODE_ENTER) delayAndClearFocus()
    return super.onKeyDown(keyCode, event)
  }

  // Gives the keyboard time to hide before focus is dropped
  private fun delayAndClearFocus() {
    postDelayed({ clearFocus() }, TIME_TO_HIDE_KEYBOARD)
  }

  companion object {

    /**
     * The delay is in milliseconds, as postDelayed expects.
     */
    private const val TIME_TO_HIDE_KEYBOARD = 200L
  }
}
