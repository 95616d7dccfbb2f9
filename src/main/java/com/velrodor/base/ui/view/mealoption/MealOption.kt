/*
 * A clickable row that combines an icon and a title, both optionally taken from XML attributes.
 * The title can also be read and replaced in code, and disable() switches both to a greyed look.
 * Clicks on the icon or anywhere on the row call the same onClickListener.
 */
package com.velrodor.base.ui.view.mealoption

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDrawable
import com.velrodor.databinding.ViewMealOptionBinding

class MealOption @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    private val binding = ViewMealOptionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The owner assigns this; until then it stays null, so clicks do nothing.
     */
    var onClickListener: (() -> Unit)? = null

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.MealOption, 0, 0)

        // Index 0 holds the icon drawable, index 1 the title string.
        val drawableResId = attributes.getResourceId(0, 0)
        val stringResId = attributes.getResourceId(1, 0)

        // A resource id of 0 means the attribute was absent, so the layout's default icon or text
        // is kept.
        if (drawableResId != 0) binding.icon.setImageDrawable(getDrawable(drawableResId))
        if (stringResId != 0) binding.title.setText(stringResId)

        binding.icon.setOnClickListener { onClickListener?.invoke() }
        this.setOnClickListener { onClickListener?.invoke() }

        attributes.recycle()
    }

    fun getText(): String = binding.title.text.toString()

    fun setText(value: String) {
        binding.title.text = value
    }

    fun disable() {
        binding.icon.setImageDrawable(
            binding.getDrawable(R.drawable.ic_edit_circullar_grayed_out)
        )
        binding.title.setTextColor(binding.getColor(R.color.grey_400))
    }
}
