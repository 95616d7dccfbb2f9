/*
 * Shows a step counter for a ViewPager2. setupWithViewPager records the adapter's item count and
 * registers a page callback. Each page selection then forwards the position to onPageChanged and
 * rewrites the text from the step_number string resource.
 */
package com.velrodor.base.ui.view.pagersteper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.velrodor.R
import com.velrodor.base.extension.getString
import com.velrodor.databinding.ViewPagerSteperBinding

class PageStepperView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding = ViewPagerSteperBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read only once, in setupWithViewPager, so later changes to the adapter size are not
     * reflected. It stays 0 when the pager has no adapter.
     */
    private var itemCount = 0
    var onPageChanged: (position: Int) -> Unit = {}
    // ---- Event/Listener/ Observer ----
    private val pagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onPageChanged(position)
            // Position is zero-based, so selecting position 0 of 4 pages formats the text with
            // arguments 1 and 4.
            binding.stepperText.text = getString(R.string.step_number, position + 1, itemCount)
        }
    }

    fun setupWithViewPager(viewPager2: ViewPager2) {
        itemCount = viewPager2.adapter?.itemCount ?: 0
        viewPager2.registerOnPageChangeCallback(pagerCallback)
    }
}
