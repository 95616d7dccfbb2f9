/*
 * A button made of an optional icon and a label, styled from IconButton XML attributes. The init
 * block reads every attribute once, falls back to defaults for missing ones, and applies them to
 * the inflated views. After that only the label can change, through text or setText. Clicks are
 * forwarded from the inner parent layout to a plain lambda.
 */
package com.velrodor.base.ui.view.iconbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velrodor.R
import com.velrodor.base.extension.getDimen
import com.velrodor.base.extension.getFont
import com.velrodor.base.extension.getString
import com.velrodor.databinding.ViewIconButtonBinding

class IconButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                           defStyleAttrs: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttrs) {

    private val binding = ViewIconButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var text: CharSequence
        get() = binding.buttonText.text
        set(text) {
            binding.buttonText.text = text
        }

    /**
     * Resolves the resource to a string and goes through the text setter.
     */
    fun setText(@StringRes text: Int) {
        this.text = getString(text)
    }

    init {
        with(context.obtainStyledAttributes(attrs,
            R.styleable.IconButton, 0, 0)) {
            val text = getString(R.styleable.IconButton_textIcon).orEmpty()
            // getDimension returns pixels, which is why setTextSize below uses COMPLEX_UNIT_PX.
            val textSizeAttrs = getDimension(R.styleable.IconButton_textSizeIcon,
                this@IconButton.getDimen(R.dimen.text_size_13))
            val fontResource = getResourceId(R.styleable.IconButton_fontIcon,
                R.font.open_sans_extra_bold)
            // 0 means no icon was given, and it hides the icon view below.
            val iconRes = getResourceId(R.styleable.IconButton_srcIcon, 0)
            val tintAttrs = getColorStateList(R.styleable.IconButton_tintIcon)
            // Defaults to white. An explicit colour of 0 (fully transparent) skips the colour
            // filter below.
            val tintColorIcon = getColor(R.styleable.IconButton_tint_color_icon,
                ContextCompat.getColor(context, R.color.white))
            val textColorAttrs = getColor(R.styleable.IconButton_textColorIcon,
                ContextCompat.getColor(context, R.color.white))
            // Without tintIcon, the background tint is colorPrimary for every state.
            val tint: ColorStateList = if (tintAttrs == null)
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
            else tintAttrs

            this@IconButton.text = text

            with(binding) {
                buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeAttrs)
                buttonText.typeface = this@IconButton.getFont(fontResource)
                parentLayout.backgroundTintList = tint
                if (iconRes != 0) {
                    buttonIcon.setImageResource(iconRes)
                } else {
                    buttonIcon.visibility = View.GONE
                }
                if (tintColorIcon != 0) {
                    buttonIcon.colorFilter =
                        PorterDuffColorFilter(tintColorIcon, PorterDuff.Mode.SRC_IN)
                }
                if (textColorAttrs != 0) buttonText.setTextColor(textColorAttrs)
            }
            // A TypedArray must be recycled after reading, and every value is read before this
            // point.
            recycle()
        }
    }

    @Suppress("unused")
    fun setOnClickListener(listener: () -> Unit) {
        binding.parentLayout.setOnClickListener { listener.invoke() }
    }

}
