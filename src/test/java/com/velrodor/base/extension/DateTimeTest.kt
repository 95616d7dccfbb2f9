/*
 * Checks the Joda-Time week extensions against ISO weeks, which start on Monday.
 * getDaysForWeekOfWeekYear lists the seven days of the date's week, and
 * getFirstAndLastDayOfTheWeek returns that week's Monday and Sunday as a pair.
 */
package com.velrodor.base.extension

import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeTest {

    @Test
    fun weekRunsFromMondayToSundayOfTheDatesIsoWeek() {
        val wednesday = DateTime(2024, 6, 12, 15, 30)
        // The Wednesday is two days after its Monday, so the list starts two days earlier and ends
        // four days later.
        val days = wednesday.getDaysForWeekOfWeekYear()
        assertEquals(
            listOf("2024-06-10", "2024-06-11", "2024-06-12", "2024-06-13", "2024-06-14", "2024-06-15", "2024-06-16"),
            days.map { it.toStandardFormat() }
        )
        // The time of day is kept.
        assertEquals(15, days.first().hourOfDay)

        // A Sunday still belongs to the week that began on the Monday before it; a week can span
        // two years.
        val (first, last) = DateTime(2024, 6, 16, 0, 0).getFirstAndLastDayOfTheWeek()
        assertEquals("2024-06-10" to "2024-06-16", first.toStandardFormat() to last.toStandardFormat())
        val (newYearMonday, newYearSunday) = DateTime(2025, 1, 1, 8, 0).getFirstAndLastDayOfTheWeek()
        assertEquals("2024-12-30" to "2025-01-05", newYearMonday.toStandardFormat() to newYearSunday.toStandardFormat())
        // Both extensions must agree: the first listed day equals the pair's Monday with the same
        // time of day, because DateTime equality compares the instant and the chronology.
        assertEquals(DateTime(2025, 1, 1, 8, 0).getDaysForWeekOfWeekYear().first(), newYearMonday)
    }
}
