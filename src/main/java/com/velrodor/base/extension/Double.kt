package com.velrodor.base.extension

import java.math.BigDecimal
import kotlin.math.roundToInt

/**
 * The number in plain notation without a needless fraction: 5.0 gives "5", 5.25 gives "5.25",
 * 1.0E7 gives "10000000".
 */
fun Double.toTrimmedString(): String =
    if (isNaN() || isInfinite()) toString() else BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()

/**
 * As Float.formatWithTheGramUnit: " 5 g".
 */
fun Double.formatWithTheGramUnit(): String = " ${roundToInt()} g"
