/*
 * A pair of add buttons whose look depends on how many are visible. With both shown, the spacer
 * between them appears, and each button is centered with small side padding and no icon. Otherwise
 * each button gets a plus icon at its end, larger padding and start alignment. Each visibility
 * setter re-runs the margin and button setup, and clicks reach whichever callback is assigned at
 * click time.
 */
package com.velrodor.base.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawable
import com.velrodor.databinding.ViewAddRecipeToBinding

class AddRecipeTo @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
): LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewAddRecipeToBinding.inflate(LayoutInflater.from(context), this, true)

    var addToMyMacroTrackerIsVisible: Boolean
        get() = binding.addToMyMacroTrackerTv.isVisible
        set(visible) {
            binding.addToMyMacroTrackerTv.isVisible = visible
            // The setup reads visibility back through the getters, so it must run after the new
            // value is applied.
            setupMargin()
            setupButtons()
        }
    var addToMyMealPlanIsVisible: Boolean
        get() = binding.addToMyMealPlanTv.isVisible
        set(visible) {
            binding.addToMyMealPlanTv.isVisible = visible
            setupMargin()
            setupButtons()
        }
    var onAddToMyMacroTrackerClicked: (() -> Unit)? = null
    var onAddToMyMealPlanClicked: (() -> Unit)? = null

    private fun setupListeners() {
        binding.addToMyMacroTrackerTv.setOnClickListener {
            onAddToMyMacroTrackerClicked?.invoke()
        }
        binding.addToMyMealPlanTv.setOnClickListener {
            onAddToMyMealPlanClicked?.invoke()
        }
    }

    private fun setupMargin() {
        binding.margin.isVisible = addToMyMacroTrackerIsVisible && addToMyMealPlanIsVisible
    }

    fun changeTextButtonAddToMacroTracker(text: String) {
        binding.addToMyMacroTrackerTv.text = text
    }

    /**
     * Until a visibility setter runs, the buttons keep their inflated styling, because init only
     * wires the listeners.
     */
    private fun setupButtons() {
        if (addToMyMacroTrackerIsVisible && addToMyMealPlanIsVisible) {
            val buttonPadding = getDimenPixel(R.dimen.margin_6)
            setupButton(binding.addToMyMacroTrackerTv, null, buttonPadding, Gravity.CENTER)
            setupButton(binding.addToMyMealPlanTv, null, buttonPadding, Gravity.CENTER)
        } else {
            val drawable = getDrawable(R.drawable.ic_plus_white)
            // setCompoundDrawables uses the drawable's bounds as they are, so the size must be set
            // here for the icon to get its size.
            drawable.setBounds(
                0, 0,
                getDimenPixel(R.dimen.add_recipe_to_icon_size),
                getDimenPixel(R.dimen.add_recipe_to_icon_size)
            )
            val buttonPadding = getDimenPixel(R.dimen.margin_24)
            setupButton(binding.addToMyMacroTrackerTv, drawable, buttonPadding, Gravity.START or Gravity.CENTER_VERTICAL)
            setupButton(binding.addToMyMealPlanTv, drawable, buttonPadding, Gravity.START or Gravity.CENTER_VERTICAL)
        }
    }

    private fun setupButton(textView: MaterialTextView, drawable: Drawable?, padding: Int, gravity: Int) {
        textView.setCompoundDrawables(null, null, drawable, null)
        // Only the horizontal padding changes; top and bottom keep their current values.
        textView.setPadding(padding, textView.paddingTop, padding, textView.paddingBottom)
        textView.gravity = gravity
    }

    init {
        setupListeners()
    }
}
