/*
 * Rounds floats and formats gram labels.
 */
package com.velrodor.base.extension

import kotlin.math.roundToInt

fun Float.round(decimals: Int): Float {
    var multiplier = 1.0f
    repeat(decimals) { multiplier *= 10 }
    // Math.rint rounds ties to even, so 0.125f.round(2) gives 0.12.
    return Math.rint((this * multiplier).toDouble()).toFloat() / multiplier
}

fun Float.formatWithTheGramUnit(): String = " ${roundToInt()} g"
