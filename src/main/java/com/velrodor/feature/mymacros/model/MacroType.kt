/*
 * Names the three macronutrient kinds: fat, protein and net carbs.
 */
package com.velrodor.feature.mymacros.model

internal enum class MacroType {
    FAT,
    PROTEIN,
    NET_CARBS
}
