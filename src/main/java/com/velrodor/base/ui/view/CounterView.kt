/*
 * A numeric stepper that holds one float in an edit text, with plus and minus icons that move it
 * by defaultStep inside minValue..maxValue. The edit text is the only store: the value getter
 * parses its text and the setter rewrites it, so every read reflects what is on screen. Changing
 * minValue or maxValue rebuilds the input filters and re-tints the icons. Clamping to the range
 * happens on button clicks and when the edit text loses focus, while typed text reports through
 * onValueChanged only when it lies within the range and ends in a digit.
 */
package com.velrodor.base.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.round
import com.velrodor.base.extension.setCursorToEnd
import com.velrodor.base.extension.setFocusAndShowKeyboard
import com.velrodor.base.util.DecimalDigitsInputFilter
import com.velrodor.base.util.RangeFilter
import com.velrodor.databinding.ViewCounterBinding
import java.text.DecimalFormat
import java.util.regex.Pattern

class CounterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    companion object {
        private const val DIGITS_BEFORE_COMA = 2
        private const val DIGITS_AFTER_COMA = 1
        /**
         * Passed to DecimalDigitsInputFilter, which limits typed input to at most
         * DIGITS_BEFORE_COMA whole digits and DIGITS_AFTER_COMA fraction digits.
         */
        private val DECIMAL_FILTER_PATTERN =
            Pattern.compile("[0-9]{0,$DIGITS_BEFORE_COMA}+((\\.[1-9]{0,$DIGITS_AFTER_COMA})?)|(\\.)?")
        /**
         * Formats whole numbers without a fraction and keeps one fraction digit otherwise, so 3.0
         * shows as "3" and 2.5 as "2.5".
         */
        private const val DISPLAY_PATTERN = "0.#"
    }

    /**
     * Called from the text watcher only, with the parsed value, after the user edits the text.
     */
    var onValueChanged: ((Float) -> Unit)? = null
    /**
     * Setting this in init requires binding to be inflated first, because the setter touches the
     * edit text and icons.
     */
    var minValue: Float = 1f
        set(value) {
            field = value
            setupFilters()
            setupIcons()
        }
    var maxValue: Float = 99f
        set(value) {
            field = value
            setupFilters()
            setupIcons()
        }
    var defaultStep: Float = 1f

    private lateinit var binding: ViewCounterBinding
    private var lastValue = 1f
    /**
     * Empty or unparsable text reads as 1f. Commas become dots because DecimalFormat uses the
     * default locale's separator, so in a comma locale 2.5 is written as "2,5".
     */
    var value: Float
        get() {
            return try {
                binding.counterEditText.text.toString().replace(",", ".").toFloat()
            } catch (e: Exception) {
                1f
            }
        }
        set(value) {
            with(binding) {
                with(counterEditText) {
                    // Skipping setText when nothing changed avoids rewriting identical text and
                    // firing the text watcher again.
                    if (value != this@CounterView.value) {
                        val numberFormatter = DecimalFormat(DISPLAY_PATTERN)
                        setText(numberFormatter.format(value))
                    }
                    this.setCursorToEnd()
                    setupIcons()
                    lastValue = value
                }
            }
        }

    var contentBefore: CharSequence
        get() = binding.counterDescriptionBefore.text
        set(value) {
            binding.counterDescriptionBefore.text = value
        }

    var contentBehind: CharSequence
        get() = binding.counterDescriptionBehind.text
        set(value) {
            binding.counterDescriptionBehind.text = value
        }

    init {
        // Inflated before any property setter runs, since the minValue and maxValue setters use
        // binding.
        binding = ViewCounterBinding.inflate(LayoutInflater.from(context), this, true)
        attributeSet?.let {
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CounterView, 0, 0)
            // Styleable indices: 0 = default step, 1 = max value, 2 = min value
            minValue = typedArray.getFloat(2, minValue)
            maxValue = typedArray.getFloat(1, maxValue)
            defaultStep = typedArray.getFloat(0, defaultStep)
            typedArray.recycle()
        }

        with(binding) {
            increaseIcon.setOnClickListener {
                increaseValue()
            }

            decreaseIcon.setOnClickListener {
                decreaseValue()
            }
        }

        setupCounterEditText()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupCounterEditText() {
        // Tapping the container focuses the edit text, opens the keyboard and puts the cursor
        // after the digits.
        binding.counter.setOnClickListener {
            binding.counterEditText.run {
                this.setFocusAndShowKeyboard()
                this.setCursorToEnd()
            }
        }

        binding.counterEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // With minValue 1, leaving the field while it shows "0" rewrites it to "1".
                if (value < minValue) {
                    value = minValue
                }

                if (value > maxValue) {
                    value = maxValue
                }
            }
        }

        binding.counterEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) {
                // Out-of-range text is never reported, so listeners do not see a value that focus
                // loss will later clamp.
                if (value < minValue || value > maxValue) {
                    return
                }

                // Requiring focus skips programmatic text changes made while the field is
                // unfocused, and requiring a trailing digit skips partial input such as "2.".
                if (s?.lastOrNull()?.isDigit() == true && binding.counterEditText.hasFocus()) {
                    onValueChanged?.invoke(value)
                    setupIcons()
                }
            }
        })

        // Seeds the field from the getter, which yields 1f while the text is still empty.
        binding.counterEditText.setText(DecimalFormat(DISPLAY_PATTERN).format(value))

        // Filters are installed after the initial text is set.
        setupFilters()
    }

    private fun setupFilters() {
        with(binding.counterEditText) {
            filters = arrayOf(
                RangeFilter(minValue.toDouble(), maxValue.toDouble()),
                DecimalDigitsInputFilter(DECIMAL_FILTER_PATTERN)
            )
        }
    }

    /**
     * The sum is passed through round(1), for example 2.5 plus a step of 1 gives 3.5.
     */
    private fun Float.increase() = (this + defaultStep).round(1)

    private fun Float.decrease() = (this - defaultStep).round(1)

    private fun increaseValue() {
        // Focus is requested before the new value is assigned. With maxValue 99 and step 1, 98.5
        // becomes 99.5 and is clamped to 99.
        value = value.increase().run {
            requestFocus()
            if (this <= maxValue) this else maxValue
        }

        with(binding.counterEditText) {
            this.setCursorToEnd()
        }
    }

    private fun decreaseValue() {
        value = value.decrease().run {
            requestFocus()
            // With minValue 1 and step 1, 1.5 becomes 0.5 and is clamped to 1.
            if (this >= minValue) this else minValue
        }

        with(binding.counterEditText) {
            this.setCursorToEnd()
        }
    }

    @SuppressLint("Range")
    private fun setupIcons() {
        with(binding.decreaseIcon) {
            // Exact float equality: an icon is dimmed to colorOnSurface and made unclickable only
            // when the value sits exactly on that bound.
            if (value == minValue) {
                imageTintList =
                    ColorStateList.valueOf(getColor(R.color.colorOnSurface))
                isClickable = false
            } else {
                imageTintList =
                    ColorStateList.valueOf(getColor(R.color.grey_800))
                isClickable = true
            }
        }

        with(binding.increaseIcon) {
            if (value == maxValue) {
                imageTintList =
                    ColorStateList.valueOf(getColor(R.color.colorOnSurface))
                isClickable = false
            } else {
                imageTintList =
                    ColorStateList.valueOf(getColor(R.color.grey_800))
                isClickable = true
            }
        }
    }
}
