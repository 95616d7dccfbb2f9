/*
 * Header view that inflates its own layout into itself and shows one text, taken from its XML
 * attribute at creation and changeable later through the text property.
 */
package com.velrodor.feature.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.R
import com.velrodor.databinding.ViewSectionHeaderBinding

class SectionHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding = ViewSectionHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    var text: String
        get() = binding.header.text.toString()
        set(value) {
            binding.header.text = value
        }

    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.SectionHeaderView)
        // Index 0 of the styleable is read; when the attribute is absent, the header shows an
        // empty string.
        binding.header.text =
            typedArray.getString(0) ?: ""
        typedArray.recycle()
    }
}
