/*
 * A search bar layout that inflates its own child views, applies optional XML attributes, and
 * forwards user actions to callbacks set from outside. A TextWatcher passes typed text to the
 * text-changed callback and toggles the clear button. Taps on the bar or the input, and focus
 * gained by the input, reach the click callback. The clear button empties the input and then calls
 * the clear callback. Callbacks are read only when an event fires, so they can be set at any time
 * after construction.
 */
package com.velrodor.base.ui.search

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.getFont
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.setFocusAndShowKeyboard
import com.velrodor.base.util.CustomTypefaceSpan
import com.velrodor.databinding.ViewSearchBarBinding
import android.widget.LinearLayout

class SearchBarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewSearchBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Hidden dividers use INVISIBLE, so they keep their space in the layout; the getter reports
     * false in that case.
     */
    var dividerTopIsVisible: Boolean
        get() = binding.dividerTop.isVisible
        set(visible) {
            if (visible) {
                binding.dividerTop.visibility = View.VISIBLE
            } else if (!visible) {
                binding.dividerTop.visibility = View.INVISIBLE
            }
        }

    var dividerBottomIsVisible: Boolean
        get() = binding.dividerBottom.isVisible
        set(visible) {
            if (visible) {
                binding.dividerBottom.visibility = View.VISIBLE
            } else if (!visible) {
                binding.dividerBottom.visibility = View.INVISIBLE
            }
        }

    var searchImageIsVisible: Boolean
        get() = binding.searchImage.isVisible
        set(visible) {
            binding.searchImage.isVisible = visible
        }

    /**
     * When false, the text watcher stops changing the clear button, so the button keeps whatever
     * visibility it had.
     */
    var clearIconIsEnabled = true

    private var onTextChanged: ((String) -> Unit)? = null
    private var onClick: (() -> Unit)? = null
    private var onClearClicked: (() -> Unit)? = null

    fun setTextChangedListener(onChanged: (String) -> Unit) {
        onTextChanged = onChanged
    }

    fun setOnClickedListener(onClicked: () -> Unit) {
        onClick = onClicked
    }

    fun setOnClearClickedListener(onClicked: () -> Unit) {
        onClearClicked = onClicked
    }

    /**
     * Only focusability changes; both views keep their click listeners, so a disabled bar still
     * forwards taps to the click callback while the input cannot take focus.
     */
    fun setSearchEnabled(enabled: Boolean) {

        listOf(binding.searchInput, binding.clearButton).forEach {
            it.isFocusable = enabled
            it.isFocusableInTouchMode = enabled
        }
    }

    /**
     * A null hint leaves the current hint unchanged; otherwise the italic font span covers the
     * whole text, from index 0 to its length.
     */
    fun setHint(hint: String?) {
        hint?.let {
            binding.searchInput.hint =
                SpannableString(it).apply {
                    setSpan(
                        CustomTypefaceSpan(getFont(R.font.open_sans_italic)),
                        0,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
        }
    }

    fun setFocusAndShowKeyboard() {
        binding.searchInput.setFocusAndShowKeyboard()
    }

    /**
     * Attributes are read only when the view comes from XML. Each boolean defaults to true when
     * missing, and a missing hint falls back to the search string resource. The typed array is
     * recycled once its values are applied.
     */
    init {
        attributeSet?.let {
            val attrs = context.obtainStyledAttributes(
                it,
                R.styleable.SearchBarView,
                0,
                0
            )
            dividerTopIsVisible = attrs.getBoolean(1, true)
            dividerBottomIsVisible = attrs.getBoolean(0, true)
            val searchEnabled = attrs.getBoolean(3, true)
            val hintText = attrs.getString(2) ?: getString(R.string.search_recipe_foods)
            searchImageIsVisible = attrs.getBoolean(4, true)
            setSearchEnabled(searchEnabled)
            setHint(hintText)
            attrs.recycle()
        }

        binding.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Runs on every edit, including a clear through the clear button: setting the text
                // to null arrives here as an empty string, so the callback receives "" and the
                // clear button hides.
                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString()
                    onTextChanged?.invoke(text)
                    if (clearIconIsEnabled) {
                        binding.clearButton.isVisible = text.isNotEmpty()
                    }
                }
            }
        )

        this.setOnClickListener {
            onClick?.invoke()
        }
        binding.searchInput.setOnClickListener {
            onClick?.invoke()
        }
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onClick?.invoke()
            }
        }

        binding.clearButton.setOnClickListener {
            binding.searchInput.text = null
            onClearClicked?.invoke()
        }
        // Gaining focus, for example through key navigation, clears the input just as a click
        // does.
        binding.clearButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.searchInput.text = null
                onClearClicked?.invoke()
            }
        }
        // Enter or the Done action only hides the keyboard, and returning false leaves the event
        // unconsumed so default handling still runs. The event is null for plain IME actions,
        // hence the safe call.
        binding.searchInput.setOnEditorActionListener { _, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard()
            }
            false
        }
    }
}
