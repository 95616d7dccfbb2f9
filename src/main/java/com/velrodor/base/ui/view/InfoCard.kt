/*
 * Inflates its own layout into a card showing a title and a content text, both read and written
 * through properties that go straight to the inflated text views, with optional starting strings
 * taken from XML attributes.
 */
package com.velrodor.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.R
import com.velrodor.databinding.ViewInfoCardBinding

class InfoCard @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewInfoCardBinding.inflate(LayoutInflater.from(context), this, true)

    var title: CharSequence
        get() = binding.cardViewTitle.text
        set(value) {
            binding.cardViewTitle.text = value
        }

    var content: CharSequence
        get() = binding.cardViewContent.text
        set(value) {
            binding.cardViewContent.text = value
        }

    init {
        if (attributeSet != null) {
            val typedArray =
                    context.obtainStyledAttributes(attributeSet, R.styleable.InfoCard, 0, 0)

            // Attribute index 1 feeds the title and index 0 the content; a resource id of 0 means
            // the attribute was absent, so the layout's own text stays as it is.
            typedArray.getResourceId(1, 0).let { if (it != 0) title = context.getString(it) }
            typedArray.getResourceId(0, 0).let { if (it != 0) content = context.getString(it) }

            typedArray.recycle()
        }
    }
}
