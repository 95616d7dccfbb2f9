/*
 * Edits a serving size and a unit, and reports both through onFoodScalingDataChanged as
 * FoodScalingData. The serving size is shown either as a whole number plus a fraction symbol such
 * as "2 ½", picked in a FractionSelectorView taken from the host fragment's layout, or as a
 * decimal typed on the soft keyboard. The current ServingSizeType sets the input type, the
 * filters, the rendering and the parsing, so the same text reads differently in each mode. Reading
 * servingSize always parses the field's text, so a new value must be rendered before anything
 * reads it back.
 */
package com.velrodor.base.ui.view.food_scaling_view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.bugfender.sdk.Bugfender
import com.velrodor.R
import com.velrodor.base.extension.getKeyOrNull
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.setCursorToEnd
import com.velrodor.base.extension.setFocusAndShowKeyboard
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.util.DecimalDigitsInputFilter
import com.velrodor.databinding.ViewFoodScalingBinding
import com.velrodor.feature.recipedetails.fraction_selector.FractionSelectorView
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * The touch listener on servingSizeEditText never calls performClick, which this lint check would
 * otherwise flag.
 */
@SuppressLint("ClickableViewAccessibility")
class FoodScalingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    private val binding = ViewFoodScalingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Fired by user edits in either field and at the end of setupUnits; assigning servingSize or
     * unit from code fires it only if that field happens to have focus.
     */
    var onFoodScalingDataChanged: ((FoodScalingData) -> Unit)? = null

    /**
     * Stays true until the first non-null value is rendered in fractional mode; only that first
     * render may fall back to decimal mode.
     */
    private var initialSetup: Boolean = true

    /**
     * Used both to render and to parse fractional text, matching values by exact float equality,
     * so 1.333 matches ⅓ but 1.3333 does not.
     */
    var fractions: Map<String, Float> = mapOf(
        "⅛" to 0.125f,
        "⅕" to 0.200f,
        "¼" to 0.250f,
        "⅓" to 0.333f,
        "⅜" to 0.375f,
        "⅖" to 0.400f,
        "½" to 0.500f,
        "⅗" to 0.600f,
        "⅝" to 0.625f,
        "⅔" to 0.666f,
        "¾" to 0.750f,
        "⅘" to 0.800f,
        "⅞" to 0.875f
    )

    /**
     * The init block sets the input type and filters from this starting value.
     */
    private var servingSizeType: ServingSizeType = ServingSizeType.FRACTIONAL

    /**
     * servingSize is null when the text can't be parsed in the current mode.
     */
    data class FoodScalingData(
        val servingSize: Float?,
        val unit: String
    )

    enum class ServingSizeType {
        FRACTIONAL, DECIMAL
    }

    var servingSize: Float?
        get() {
            val servingSize = binding.servingSizeEditText.text.toString()
            // Parses again on every read, so the result depends on servingSizeType at the moment
            // of reading.
            return parseServingSizeToDouble(servingSize)
        }
        set(value) {
            // The first render lets the range check below read the new value back from the text;
            // in fractional mode it also clears initialSetup.
            setupServingSizeValue(value)
            // Moves to decimal mode only, and only when the value just rendered is above 99.
            setupServingSizeType()
            // Renders again in the possibly changed mode; e.g. 150 is first drawn as "150 " and
            // then as "150".
            setupServingSizeValue(value)
            setupSwitchImage()
            // After 200 ms, a selector that is already showing is reset to the new whole and
            // fraction parts; a hidden selector stays hidden.
            postDelayed({
                if (getFractionSelectorView()?.isVisible == true) {
                    openFractionSelectorView(getTotalPart(), getFractionPart())
                }
            }, 200)
        }

    var unit: String
        get() = binding.unitAutoCompleteTextView.text.toString()
        set(value) = binding.unitAutoCompleteTextView.setText(value)

    init {
        setupServingSizeInputType()
        setupServingSizeFilters()
        setupServingSizeProperties()
        setupServingSizeListeners()
        setupUnitListeners()
    }

    /**
     * The selector lives in the host fragment's layout rather than in this view, so it would stay
     * visible after this view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getFractionSelectorView()?.isVisible = false
    }

    fun setupUnits(units: List<String>, selectedUnit: String?) {
        binding.run {
            unitAutoCompleteTextView.run {
                // A null selectedUnit keeps the field's current text.
                selectedUnit?.let { setText(selectedUnit) }
                setAdapter(
                    ArrayAdapter(
                        context,
                        R.layout.item_ingredient_suggestion, units
                    )
                )
            }
            setupUnitLayout(units, selectedUnit)
            // Reports the starting state even though no field has focus, unlike the text watchers.
            scalingDataChanged()
        }
    }

    /**
     * findFragment throws when the view is not inside a fragment; that case becomes null, and
     * every selector call below then does nothing.
     */
    private fun getAttachedFragment() = try {
        this@FoodScalingView.findFragment<Fragment>()
    } catch (e: Exception) {
        null
    }

    /**
     * Searches the whole fragment view, not this view's children; null when there is no fragment,
     * no fragment view, or no matching id.
     */
    private fun getFractionSelectorView() =
        getAttachedFragment()?.view?.findViewById<FractionSelectorView>(R.id.fractionSelectorView)

    private fun setupServingSizeProperties() {
        binding.servingSizeEditText.run {
            // Focus alone never raises the keyboard; decimal mode raises it explicitly through
            // setFocusAndShowKeyboard.
            setShowSoftInputOnFocus(false)
        }
    }

    private fun setupServingSizeFilters() {
        binding.servingSizeEditText.run {
            // Fractional text only has its length capped; decimal text goes through the pattern
            // filter and a 7-character cap.
            filters = when (servingSizeType) {
                ServingSizeType.FRACTIONAL -> {
                    arrayOf(
                        InputFilter.LengthFilter(FRACTIONAL_LENGTH)
                    )
                }

                ServingSizeType.DECIMAL -> {
                    arrayOf(
                        DecimalDigitsInputFilter(DECIMAL_FILTER_PATTERN),
                        InputFilter.LengthFilter(DECIMAL_LENGTH)
                    )
                }
            }
        }
    }

    private fun setupServingSizeInputType() {
        binding.servingSizeEditText.run {
            inputType = when (servingSizeType) {
                // With TYPE_NULL no keyboard edits the text, so fractional text arrives only
                // through setServingSizeText.
                ServingSizeType.FRACTIONAL -> InputType.TYPE_NULL
                ServingSizeType.DECIMAL -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
        }
    }

    private fun setupServingSizeListeners() {
        binding.run {
            servingSizeInputLayout.run {
                setEndIconOnClickListener {
                    hideSoftKeyboard()
                    // The value must be parsed before toggling, because parsing depends on the
                    // mode; e.g. "2 ½" read as a decimal gives null.
                    val temp = servingSize
                    toggleServingSizeType()
                    // Renders the saved value in the new mode, e.g. 2.5 as "2.5" or as "2 ½".
                    setupServingSizeValue(temp)
                    setCursorToEnd()
                    resolveActionAfterToggleOrTouch()
                }
            }

            servingSizeEditText.run {
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        resolveActionAfterToggleOrTouch()
                        requestFocus()
                    }
                    false
                }

                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun afterTextChanged(p0: Editable?) {
                        // Programmatic text changes while the field is unfocused are not reported.
                        if (hasFocus()) {
                            scalingDataChanged()
                        }
                    }
                })

                setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        hideSoftKeyboard()
                    }
                }
            }
        }
    }

    /**
     * Fractional mode opens the selector at the current value; decimal mode hides the selector and
     * focuses the field with the keyboard.
     */
    private fun resolveActionAfterToggleOrTouch() {
        when (servingSizeType) {
            ServingSizeType.FRACTIONAL -> {
                openFractionSelectorView(getTotalPart(), getFractionPart())
            }

            ServingSizeType.DECIMAL -> {
                getFractionSelectorView()?.isVisible = false
                binding.servingSizeEditText.setFocusAndShowKeyboard()
            }
        }
    }

    /**
     * Truncates toward zero through BigDecimal, e.g. 2.5 gives 2; unparseable text gives 0.
     */
    private fun getTotalPart() = servingSize?.let { BigDecimal(it.toString()).toInt() } ?: 0

    private fun getFractionPart() =
        fractions.getKeyOrNull(servingSize?.let {
            // The remainder is taken in BigDecimal from the float's decimal string, so 2.333
            // leaves exactly 0.333 and can equal the ⅓ entry; float subtraction would leave
            // 0.33299994.
            BigDecimal(it.toString()).subtract(
                BigDecimal(getTotalPart())
            ).toFloat()
        })

    private fun toggleServingSizeType() {
        // Fractional mode always becomes decimal; decimal mode becomes fractional only for values
        // up to 99. The input type and filters are then rebuilt.
        servingSizeType = when (servingSizeType) {
            ServingSizeType.FRACTIONAL -> {
                ServingSizeType.DECIMAL
            }

            ServingSizeType.DECIMAL -> {
                if (isOutOfRangeFractionSelectorView()) ServingSizeType.DECIMAL else ServingSizeType.FRACTIONAL
            }
        }
        setupServingSizeInputType()
        setupServingSizeFilters()
    }

    private fun openFractionSelectorView(totalPart: Int, fractionPart: String?) {
        getFractionSelectorView()?.run {
            // The options start with a "--" entry at 0, the same string as SIGN_ZERO, followed by
            // the table. A null fractionPart becomes an empty string.
            setup(totalPart, fractionPart.orEmpty(), mapOf("--" to 0f).plus(fractions))
            isVisible = true
            // Replaced on every open; a picked value is only rendered, and it is reported by the
            // text watcher only if the field has focus.
            onValueChanged = {
                setupServingSizeValue(it)
            }
        }
    }

    private fun setupServingSizeType() {
        // One-way: this only ever moves the view to decimal mode.
        if (isOutOfRangeFractionSelectorView()) {
            servingSizeType = ServingSizeType.DECIMAL
            setupServingSizeInputType()
            setupServingSizeFilters()
        }
    }

    private fun setupSwitchImage() {
        binding.run {
            servingSizeInputLayout.run {
                // The toggle icon is removed above 99, since toggling from decimal there would
                // keep decimal anyway.
                endIconDrawable =
                    if (isOutOfRangeFractionSelectorView()) null else this@FoodScalingView.getDrawable(R.drawable.ic_switch_scaling)
            }
        }
    }

    private fun isOutOfRangeFractionSelectorView(): Boolean {
        // Unparseable text counts as 0, and the limit is strict, so 99 is in range and 99.5 is
        // not.
        val serving = servingSize ?: 0f
        if (serving > 99) {
            return true
        }
        return false
    }

    private fun setupServingSizeValue(value: Float?) {
        // A null value does nothing and leaves the text as it is.
        value?.let { value ->
            when (servingSizeType) {
                ServingSizeType.FRACTIONAL -> run {
                    val totalPart = BigDecimal(value.toString()).toInt()
                    var fractionPart = BigDecimal(value.toString()).subtract(
                        BigDecimal(totalPart)
                    )
                    // On the first fractional render only, a remainder with no symbol, such as 1.3
                    // leaving 0.3, switches to decimal mode and shows "1.3".
                    if (initialSetup && fractionPart.toFloat() != 0f && fractions.values.contains(
                            fractionPart.toFloat()
                        ).not()
                    ) {
                        toggleServingSizeType()
                        setupDecimalServingSize(value.toFloat())
                    } else {
                        setupFractionalServingSize(totalPart, fractionPart)
                    }
                    // Cleared after any non-null fractional render, whole numbers included.
                    initialSetup = false
                }

                ServingSizeType.DECIMAL -> {
                    setupDecimalServingSize(value)
                }
            }
        }
    }

    private fun setupDecimalServingSize(value: Float) {
        // "0.###" rounds to at most three decimals and drops trailing zeros, e.g. 2.5 gives "2.5"
        // and 3.0 gives "3". A comma produced by the locale's separator is replaced so
        // toFloatOrNull can parse the text back.
        val valueToDisplay = DecimalFormat(DISPLAY_PATTERN).format(value)
        setServingSizeText(valueToDisplay.replace(",", "."))
    }

    private fun setupFractionalServingSize(totalPart: Int, fractionPart: BigDecimal) {
        val fractionString =
            fractions.getKeyOrNull(fractionPart.toFloat()) ?: EMPTY
        // The space is always present because parsing splits on it: 0.5 gives " ½", 2.5 gives "2
        // ½", 2.0 gives "2 ", and 0 gives "0 ".
        val valueToDisplay =
            (if (totalPart != 0 || fractionString == EMPTY) totalPart.toString() else EMPTY) + SPACE + fractionString
        setServingSizeText(valueToDisplay)
    }

    private fun setServingSizeText(valueToDisplay: String) {
        Bugfender.i(this::class.java.simpleName, "setServingSizeText: $valueToDisplay")
        binding.run {
            servingSizeEditText.run {
                // Skipping identical text keeps the text watcher from receiving a needless change.
                if (ifServingSizeIsTheSame(valueToDisplay).not()) {
                    setText(valueToDisplay)
                }
                setCursorToEnd()
            }
        }
    }

    private fun ifServingSizeIsTheSame(valueToDisplay: String) =
        binding.servingSizeEditText.text.toString() == valueToDisplay

    private fun setupUnitLayout(units: List<String>, selectedUnit: String?) {
        binding.unitInputLayout.run {
            // The layout is hidden only with no units and no selected unit. With exactly one unit
            // it is visible but disabled, and with two or more units it gets the dropdown and
            // IME_ACTION_NEXT.
            val hideUnitLayout = units.isEmpty() && selectedUnit.isNullOrEmpty()
            val showDropDown = units.size > 1
            setupServingSizeEditTextImeOptions(showDropDown)
            isVisible = hideUnitLayout.not()
            isEnabled = showDropDown
            endIconDrawable =
                if (showDropDown) getDrawable(R.drawable.ic_drop_down) else null
        }
    }

    private fun setupServingSizeEditTextImeOptions(unitInputLayoutIsVisible: Boolean) {
        binding.servingSizeEditText.setImeOptions(if (unitInputLayoutIsVisible) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE)
    }

    private fun setupUnitListeners() {
        binding.run {
            unitAutoCompleteTextView.run {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun afterTextChanged(p0: Editable?) {
                        // After reporting, focus is cleared, so the next change is reported only
                        // after the field is focused again.
                        if (hasFocus()) {
                            scalingDataChanged()
                            clearFocus()
                        }
                    }
                })

                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // Focusing the unit field hides the selector, and the dropdown opens 200
                        // ms later.
                        getFractionSelectorView()?.isVisible = false
                        postDelayed({ showDropDown() }, 200)
                    }
                }
            }
        }
    }

    /**
     * parse servingSize, depends on servingSizeType
     * if servingSizeType FRACTIONAL servingSize need to looks like "totalPart" + " " + "fractionPart" for example: 2 ½
     * if servingSizeType DECIMAL servingSize need to looks like String.Int for example: 0.5
     */
    private fun parseServingSizeToDouble(servingSize: String?): Float? {
        return try {
            when (servingSizeType) {
                ServingSizeType.FRACTIONAL -> {
                    // Fractional text must contain a space: "2 ½" gives 2.5, " ½" gives 0.5, "3 "
                    // gives 3, and an unknown symbol counts as 0. Text without a space, such as
                    // "", makes data[1] throw, which becomes null, as does a non-numeric whole
                    // part.
                    val data = servingSize.toString().split(SPACE)
                    val totalPart = data[0].trim()
                    val fractionPart = fractions[data[1].trim()]
                    Bugfender.i(
                        this::class.java.simpleName,
                        "totalPart: $totalPart, fractionPart: $fractionPart"
                    )
                    val wholeValue: Float = if (totalPart == EMPTY) 0f else totalPart.toFloat()
                    val fractionValue: Float = fractionPart ?: 0f
                    wholeValue + fractionValue
                }

                // Null for anything toFloatOrNull rejects, e.g. "" or "1,5".
                ServingSizeType.DECIMAL -> servingSize?.toFloatOrNull()
            }
        } catch (e: Exception) {
            Bugfender.f(this::class.java.simpleName, "Exception: $e")
            null
        }.also {
            Bugfender.i(
                this::class.java.simpleName,
                "parseServingSizeToDouble: $it, servingSizeType: ${servingSizeType.name}"
            )
        }
    }

    internal fun scalingDataChanged() {
        // Both fields are read fresh, so the serving size is parsed in the current mode.
        onFoodScalingDataChanged?.invoke(FoodScalingData(servingSize, unit))
    }

    companion object {
        const val SIGN_ZERO = "--"
        private const val DISPLAY_PATTERN = "0.###"
        /**
         * Fits "999.999", the longest value the pattern below accepts.
         */
        private const val DECIMAL_LENGTH = 7
        private const val FRACTIONAL_LENGTH = 20
        private const val EMPTY = ""
        private const val SPACE = " "
        /**
         * Accepts 1 to 999 without a leading zero, or a single 0, each optionally followed by a
         * dot and up to three digits. For example "12.5", "0." and "0.125" match, while "012" and
         * "1000" do not.
         */
        private val DECIMAL_FILTER_PATTERN =
            Pattern.compile("(^[1-9]{1}[0-9]{0,2}(\\.[0-9]{0,3})?$)|(^[0]{1}(\\.[0-9]{0,3})?$)")
    }
}
