/*
 * Enumerates the contexts that CalculateMyMacrosArgs stores by constant name, so renaming a
 * constant breaks restoring saved args.
 */
package com.velrodor.feature.calculatemymacros.parent.model

enum class CalculateMyMacrosContext {
    FIRST_LAUNCH,
    MORE,
    WHATS_NEW_TRY_IT,
    WHATS_NEW_CALCULATE,
    MACRO_TRACKER
}
