/*
 * Shows a servings title and value on a card that is rounded and tinted at construction and
 * becomes clickable only while recipe scaling is available. The title and value are plain strings
 * set by the caller.
 */
package com.velrodor.base.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimen
import com.velrodor.databinding.ViewServingsCardBinding

class ServingsCardView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialCardView(context, attributeSet, defStyleAttr) {

    private val binding = ViewServingsCardBinding.inflate(LayoutInflater.from(context), this, true)

    var onServingsCardClicked: (() -> Unit)? = null

    /**
     * Enabling shows the edit icon and installs a click listener that reads onServingsCardClicked
     * at click time, so the callback can be assigned before or after. Disabling makes the icon
     * invisible while keeping its space, and removes the listener. The getter reports the icon's
     * visibility, so it reflects the last value set.
     */
    var recipeScalingIsAvailable: Boolean
        get() = binding.editIcon.isVisible
        set(isAvailable) {
            isEnabled = isAvailable
            if (isAvailable) {
                binding.editIcon.isVisible = true
                setOnClickListener { onServingsCardClicked?.invoke() }
            } else if (!isAvailable) {
                binding.editIcon.isInvisible = true
                setOnClickListener(null)
            }
        }

    init {
        setupView()
    }

    fun setupTitle(title: String) {
        binding.titleTv.text = title
    }

    fun setupValue(value: String) {
        binding.valueTv.text = value
    }

    private fun setupView() {
        radius = this.getDimen(R.dimen.background_radius).toFloat()
        setBackgroundTintList(ColorStateList.valueOf(this.getColor(R.color.colorPrimaryLight)))
    }
}
