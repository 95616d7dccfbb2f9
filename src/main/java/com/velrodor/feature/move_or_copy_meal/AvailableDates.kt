/*
 * Pairs one LocalDate with a type string, for which the companion provides "limited" and
 * "unlimited".
 */
package com.velrodor.feature.move_or_copy_meal

import org.joda.time.LocalDate

data class AvailableDates(
    val availableDates: LocalDate,
    val type: String
) {

    companion object {
        const val LIMITED = "limited"
        const val UNLIMITED = "unlimited"
    }

}
