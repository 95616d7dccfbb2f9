/*
 * Joda-Time helpers for week-based screens. They find a week's days from any date in it and format
 * dates for the back end and for weekday labels.
 */
package com.velrodor.base.extension

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import java.util.Locale

/**
 * The seven days, Monday to Sunday, of the ISO week this date falls in, each at this date's time
 * of day. A Wednesday gives the Monday two days before through the Sunday four days after.
 */
fun DateTime.getDaysForWeekOfWeekYear(): List<DateTime> {
    // withDayOfWeek stays in the same ISO week, so a Sunday moves back six days, not forward one.
    val monday = withDayOfWeek(DateTimeConstants.MONDAY)
    // DAYS_PER_WEEK is 7, so the offsets run from 0 to 6.
    return (0 until DateTimeConstants.DAYS_PER_WEEK).map { monday.plusDays(it) }
}

/**
 * Monday and Sunday of the ISO week this date falls in.
 */
fun DateTime.getFirstAndLastDayOfTheWeek(): Pair<DateTime, DateTime> =
    withDayOfWeek(DateTimeConstants.MONDAY) to withDayOfWeek(DateTimeConstants.SUNDAY)

/**
 * The date as the back end expects it in queries and stores: yyyy-MM-dd.
 */
fun DateTime.toStandardFormat(): String = toString(STANDARD_FORMAT)

/**
 * Short name of the date's weekday in the device language, e.g. "Mon".
 */
fun getNameDayOfWeek(date: DateTime): String? = date.dayOfWeek().getAsShortText(Locale.getDefault())

private const val STANDARD_FORMAT = "yyyy-MM-dd"
