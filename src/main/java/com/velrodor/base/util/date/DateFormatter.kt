/*
 * Formats and parses dates with Joda-Time patterns in the LanguageProvider's locale, plus one
 * String-to-String reformat that uses java.text.SimpleDateFormat instead. Each Joda call builds a
 * fresh formatter through getFormatter, so a locale change applies from the next call onward.
 */
package com.velrodor.base.util.date

import android.content.Context
import com.velrodor.R
import com.velrodor.base.language.LanguageProvider
import java.text.SimpleDateFormat
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.ReadablePartial

class DateFormatter(
    private val languageProvider: LanguageProvider
) {
    /**
     * date is epoch milliseconds, and the pattern comes from a string resource, so it follows the
     * context's resources.
     */
    fun formatLongDateTime(context: Context, date: Long): String =
        getFormatter(context.getString(R.string.long_date_time_pattern)).print(DateTime(date))

    fun formatDateTime(date: ReadablePartial, pattern: String = DEFAULT_DATE_PATTERN): String {
        val formatter = getFormatter(pattern)
        return formatter.print(date)
    }

    fun parseDateFromPattern(date: String, pattern: String = DEFAULT_DATE_PATTERN): LocalDate {
        val formatter = getFormatter(pattern)
        return formatter.parseLocalDate(date)
    }

    fun parseDateOrNullFromPattern(
        date: String,
        pattern: String = DEFAULT_DATE_PATTERN
    ): LocalDate? {
        // Any failure returns null instead of throwing, including an invalid pattern, because the
        // formatter is built inside the try.
        return try {
            val formatter = getFormatter(pattern)
            formatter.parseLocalDate(date)
        } catch (e: Exception) {
            null
        }
    }

    fun parseDateFromStringWithPattern(
        date: String?,
        inPattern: String = DEFAULT_DATE_PATTERN,
        outPattern: String = REVERSE_DATE_PATTERN
    ): String {
        // Null or blank input returns an empty string without parsing; with the default patterns,
        // year-month-day text is rewritten as month-day-year.
        return if (date.isNullOrBlank()) {
            ""
        } else {
            // These SimpleDateFormat instances use the default locale, not
            // languageProvider.locale.
            val inputFormat = SimpleDateFormat(inPattern)
            val outputFormat = SimpleDateFormat(outPattern)
            val inputText = inputFormat.parse(date)
            outputFormat.format(inputText ?: "")
        }
    }

    private fun getFormatter(pattern: String): DateTimeFormatter {
        return DateTimeFormat.forPattern(pattern).withLocale(languageProvider.locale)
    }

    companion object {
        const val DEFAULT_DATE_PATTERN = "yyyy-MM-dd"
        const val REVERSE_DATE_PATTERN = "MM-dd-yyyy"
        const val DAY_HEADER_PATTERN = "EEEE, MMM dd "
        const val DEFAULT_TIME_PATTERN = "HH:mm"
        const val DAY_CHOOSER_PATTERN = "MM/dd/yyyy"
    }
}
