/*
 * Wraps a button and a progress bar in one layout whose text and loading state can be set from XML
 * attributes or from code. Turning loading on disables the button and shows the bar. The getter
 * reports loading from the bar's visibility, so both views stay linked only through the setter.
 */
package com.velrodor.base.ui.view.progressbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.getString
import com.velrodor.databinding.ViewProgressButtonBinding

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttrs
) {
    private val binding = ViewProgressButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var text: CharSequence
        get() = binding.button.text
        set(value) {
            binding.button.text = value
        }

    var isLoading: Boolean
        get() = binding.buttonProgressBar.isVisible
        set(value) {
            // A disabled button does not deliver clicks, so the listener given to
            // setOnClickListener is not called while loading.
            binding.button.isEnabled = !value
            binding.buttonProgressBar.isVisible = value
        }

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ProgressButton, 0, 0
        )
        // Index 0: button text, index 1: loading flag
        text = array.getString(0) ?: ""
        isLoading = array.getBoolean(1, false)
        // Recycled only after both attributes are read; the array must not be used afterwards.
        array.recycle()
    }

    fun setText(@StringRes textRes: Int) {
        text = getString(textRes)
    }

    fun setText(text: String) {
        this.text = text
    }

    /**
     * Attaches to the inner button rather than this layout, so clicks follow the button's enabled
     * state.
     */
    fun setOnClickListener(listener: () -> Unit) {
        binding.button.setOnClickListener { listener() }
    }
}
