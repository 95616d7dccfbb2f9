/*
 * Shows a progress overlay whose visibility is driven by its inner parent view, with an optional
 * title. setVisible always hides the title, so setTitle must come after it for the title to show.
 */
package com.velrodor.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velrodor.databinding.ViewProgressBinding

class ProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewProgressBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(stringRes: Int) {
        binding.title.isVisible = true
        binding.title.text = context.getText(stringRes)
    }

    /**
     * This reports the inner parent view, not this view itself.
     */
    fun isVisible(): Boolean {
        return binding.parentView.isVisible
    }

    fun setVisible(isVisible: Boolean) {
        binding.title.isVisible = false
        binding.parentView.isVisible = isVisible
    }
}
