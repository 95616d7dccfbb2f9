/*
 * Pairs each app shortcut with a string label and a drawable icon; only barcode scanning is
 * defined.
 */
package com.velrodor.feature.macrotracker.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velrodor.R

enum class DynamicShortcut(@StringRes val labelRes: Int, @DrawableRes val iconRes: Int) {
    SCAN_BARCODE(R.string.barcode_scanner_shortcut_label, R.drawable.shortcut_barcode_scanner)
}
