package com.velrodor.base.extension

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to whole pixels for the given context's screen, e.g. 24dp
 * at density 2.0 gives 48.
 */
fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
