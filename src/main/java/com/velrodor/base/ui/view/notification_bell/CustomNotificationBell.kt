/*
 * A bell whose badge counter shows only for a positive count. setNotificationCounter(3) shows "3",
 * while 0 or any negative count goes through resetNotificationCounter, which writes "0" and hides
 * the badge.
 */
package com.velrodor.base.ui.view.notification_bell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.databinding.ViewNotificationBellBinding

class CustomNotificationBell @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    private val binding =
        ViewNotificationBellBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The badge starts hidden, so it appears only after a positive count arrives.
        binding.counter.visibility = View.GONE
    }

    fun resetNotificationCounter() {
        binding.counter.text = "0"
        binding.counter.visibility = View.GONE
    }

    fun setNotificationCounter(newCount: Long) {
        if (newCount <= 0) {
            resetNotificationCounter()
            return
        }
        binding.counter.text = newCount.toString()
        binding.counter.visibility = View.VISIBLE
    }
}
