/*
 * Picks one of three string resource ids from a count's last one and two digits.
 */
package com.velrodor.base.util.plural

import androidx.annotation.StringRes

/**
 * Chooses between three plural forms by the Polish rules, which also cover English when the
 * "few" and "many" forms are the same text.
 */
class PluralUtil {

    /**
     * one: exactly 1. few: ends in 2-4 but not in 12-14 (2, 3, 24, 102). many: everything else
     * (0, 5, 11, 12, 25).
     */
    @StringRes
    fun applyPlurals(number: Int, @StringRes one: Int, @StringRes few: Int, @StringRes many: Int): Int {
        val lastDigit = number % 10
        // Needed because 12-14 end in 2-4 yet take many: 112 has lastDigit 2 and lastTwoDigits 12,
        // so it gives many.
        val lastTwoDigits = number % 100
        return when {
            number == 1 -> one
            lastDigit in 2..4 && lastTwoDigits !in 12..14 -> few
            else -> many
        }
    }
}
