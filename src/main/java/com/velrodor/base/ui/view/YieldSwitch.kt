/*
 * Shows four yield options as tappable text views and highlights the chosen one. The currentType
 * setter is the one place that restyles: it resets the old option to the light tint and paints the
 * new one in the primary color, so taps and code both go through it. Only taps notify
 * onYieldChanged; assigning currentType directly restyles without calling it.
 */
package com.velrodor.base.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.databinding.ViewYieldSwitchBinding

class YieldSwitch @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding = ViewYieldSwitchBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Called after a tap with the new type, once the highlight has already moved.
     */
    var onYieldChanged: ((YieldType) -> Unit)? = null

    /**
     * The initializer writes the backing field without running the setter, so init must highlight
     * the starting option itself.
     */
    var currentType = YieldType.ONE
    set(value) {
        // Clearing before selecting means that setting the same value again leaves that option
        // highlighted.
        clearSelectedYield(getViewForYield(field))
        selectYield(getViewForYield(value))
        field = value
    }

    /**
     * Runs after binding and currentType are initialized, so getViewForYield can reach the
     * inflated views.
     */
    init {
        selectYield(getViewForYield(currentType))
        setupListeners()
    }

    private fun setupListeners() {
        binding.halfYield.setOnClickListener {
            currentType = YieldType.HALF
            onYieldChanged?.invoke(currentType)
        }
        binding.oneYield.setOnClickListener {
            currentType = YieldType.ONE
            onYieldChanged?.invoke(currentType)
        }
        binding.twoYield.setOnClickListener {
            currentType = YieldType.TWO
            onYieldChanged?.invoke(currentType)
        }
        binding.threeYield.setOnClickListener {
            currentType = YieldType.THREE
            onYieldChanged?.invoke(currentType)
        }
    }

    private fun selectYield(view: MaterialTextView) {
        view.backgroundTintList = ColorStateList.valueOf(view.getColor(R.color.colorPrimary))
        view.setTextColor(view.getColor(R.color.white))
    }

    private fun clearSelectedYield(view: MaterialTextView) {
        view.backgroundTintList = ColorStateList.valueOf(view.getColor(R.color.colorPrimaryLight))
        view.setTextColor(view.getColor(R.color.colorOnSurface))
    }

    private fun getViewForYield(yieldType: YieldType): MaterialTextView {
        return when(yieldType) {
            YieldType.HALF -> binding.halfYield
            YieldType.ONE -> binding.oneYield
            YieldType.TWO -> binding.twoYield
            YieldType.THREE -> binding.threeYield
        }
    }

    /**
     * Each option carries a numeric factor. For example, TWO.value is 2f and HALF.value is 0.5f.
     */
    enum class YieldType(val value: Float) {
        HALF(0.5f),
        ONE(1f),
        TWO(2f),
        THREE(3f)
    }
}
