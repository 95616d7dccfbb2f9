/*
 * Shows a row with a title and a switch. The title comes from XML attribute index 0 at
 * construction, user clicks on the switch are reported through onClickListener, and setupSwitch
 * sets the checked state from code.
 */
package com.velrodor.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.R
import com.velrodor.databinding.ViewSubscribedNotificationSwitchBinding

class SubscribedNotificationSwitchView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding =
            ViewSubscribedNotificationSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    var onClickListener: (() -> Unit)? = null

    init {
        if (attributeSet != null) {
            val typedArray =
                    context.obtainStyledAttributes(attributeSet, R.styleable.SubscribedNotificationSwitchView, 0, 0)

            binding.title.text = typedArray.getString(0)
        }

        // The callback is read at click time, so it may be assigned after construction; a null
        // callback turns the click into a no-op.
        binding.appSwitch.setOnClickListener { onClickListener?.invoke() }
    }

    fun setupSwitch(isChecked: Boolean) {
        binding.appSwitch.isChecked = isChecked
    }
}
