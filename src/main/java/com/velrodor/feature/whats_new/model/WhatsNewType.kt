/*
 * CALCULATE_MY_MACROS and MACRO_TRACKER share one button label, so only TRY_IT_NOW has its own
 * text.
 */
package com.velrodor.feature.whats_new.model

import androidx.annotation.StringRes
import com.velrodor.R

/**
 * Kind of what's-new screen; buttonText labels its single button.
 */
enum class WhatsNewType(@StringRes val buttonText: Int) {
    TRY_IT_NOW(R.string.try_it_now),
    CALCULATE_MY_MACROS(R.string.calculate),
    MACRO_TRACKER(R.string.calculate),
}
