/*
 * Shows a card with two wheel pickers, one for a whole number and one for a fraction, and reports
 * their sum as a Float through onValueChanged. Call setup before use: it sets both pickers' ranges
 * and labels and gives each one a change listener. Each listener holds the fractions map and reads
 * both pickers when it fires. The total picker's index is used as the number itself, and the
 * fraction picker's index picks a value from the map in order. The Done label hides the card
 * without sending a value.
 */
package com.velrodor.feature.recipedetails.fraction_selector

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.shawnlin.numberpicker.NumberPicker
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getFont
import com.velrodor.databinding.ViewFractionSelectorBinding

class FractionSelectorView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : MaterialCardView(context, attributeSet, defStyleAttr) {

  /**
   * Inflated with attachToRoot true, so the layout's views become children of this card.
   */
  private val binding = ViewFractionSelectorBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Receives whole part plus fraction each time either picker changes; while null, changes are
   * dropped.
   */
  var onValueChanged: ((Float) -> Unit)? = null

  init {
    setupView()
    setupListeners()
  }

  private fun onaValueChanged(fractions: Map<String, Float>) {
    // Example: total picker at 2, fractions {"0"=0f, "1/2"=0.5f}, fraction picker at 1 gives 2 +
    // 0.5 = 2.5. Keys and values come from the same map, so label order and value order agree.
    onValueChanged?.invoke(binding.totalPicker.value + fractions.values.toList()[binding.fractionPicker.value])
  }

  fun setup(totalPart: Int, fractionPart: String, fractions: Map<String, Float>) {
    setupTotalPicker(totalPart, fractions)
    setupFractionPicker(fractionPart, fractions)
  }

  private fun setupTotalPicker(totalPart: Int, fractions: Map<String, Float>) {
    with(binding.totalPicker) {
      styleNumberPicker(this)
      // Index 0 shows "--" and counts as 0; index n shows n, so the picker value equals the number
      // shown, up to 99.
      val displayedValues = arrayOf("--") + (1..MAX_VALUE).map { it.toString() }
      minValue = 0
      maxValue = displayedValues.size - 1
      this.displayedValues = displayedValues
      // totalPart is used directly as the index, so 0 selects "--".
      value = totalPart
      setOnValueChangedListener { _, _, _ -> onaValueChanged(fractions) }
    }
  }

  private fun setupFractionPicker(fractionPart: String, fractions: Map<String, Float>) {
    with(binding.fractionPicker) {
      styleNumberPicker(this)
      minValue = 0
      maxValue = fractions.size - 1
      displayedValues = fractions.keys.toTypedArray()
      // The fraction's position in the map's key order becomes the picker index.
      value = fractions.keys.indexOf(fractionPart)
      setOnValueChangedListener { _, _, _ -> onaValueChanged(fractions) }
    }
  }

  private fun styleNumberPicker(numberPicker: NumberPicker) {
    with(numberPicker) {
      setSelectedTypeface(getFont(R.font.open_sans_bold))
      selectedTextColor = getColor(R.color.grey_900)

      textColor = getColor(R.color.grey_500)
      typeface = getFont(R.font.open_sans_regular)

      setDividerThickness(2)

      // Scrolling stops at the first and last entries instead of wrapping around.
      wrapSelectorWheel = false
    }
  }

  private fun setupView() {
    backgroundTintList = ColorStateList.valueOf(getColor(R.color.grey_200))
  }

  private fun setupListeners() {
    binding.doneTv.setOnClickListener {
      // Hiding the card sends no value; only picker changes do.
      visibility = View.GONE
    }
  }

  companion object {
    const val MAX_VALUE = 99
  }
}
