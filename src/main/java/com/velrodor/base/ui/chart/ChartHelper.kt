package com.velrodor.base.ui.chart

import kotlin.math.floor

object ChartHelper {
	/**
	 * Rounds to whole numbers whose total reaches 100, e.g. [33.3, 33.3, 33.4] gives [33.0, 33.0,
	 * 34.0].
	 */
	fun roundPercentages(values: List<Float>): List<Float> {
		var sum = values.sumOf { it.toInt() }

		var adjustedValues = values
		// Each pass adds exactly 1 to the truncated sum.
		while (sum < 100 && values.isNotEmpty()) {
			adjustedValues = ceilLargestValue(adjustedValues)
			sum = adjustedValues.sumOf { it.toInt() }
		}

		// Bumped values are already whole, and the rest lose their fractions here.
		return adjustedValues.map { floor(it) }
	}

	private fun ceilLargestValue(values: List<Float>): List<Float> {
		val allDigitsAfterTheComma = values.map { value ->
			val stringV = value.toString()
			// Fractions are compared as text, e.g. ".8" ranks above ".75", which matches numeric
			// order because both start with ".".
			stringV.substring(stringV.indexOf("."))
		}
		val maxValue = allDigitsAfterTheComma.maxOrNull() // highest number after comma (0.xx)

		// with this we get the first highest value index
		// this fixes the case where the high value appears more than once aka 16.75, 16.75, ...
		val maxValIdx = allDigitsAfterTheComma.indexOf(maxValue)

		// Only that value moves up to the next whole number, e.g. 16.75 becomes 17.0.
		return values.mapIndexed { idx, f ->
			if (idx == maxValIdx) floor(f) + 1 else f
		}
	}
}
