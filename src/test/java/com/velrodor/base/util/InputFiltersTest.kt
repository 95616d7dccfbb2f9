/*
 * Tests RangeFilter and DecimalDigitsInputFilter by running edits through a SpannableStringBuilder
 * that has the filter set, as an EditText's text would. insert and delete pass the edit and the
 * surrounding text to the filter, and the builder applies whatever the filter returns. The
 * resulting string therefore shows whether an edit was kept or refused. Each case gives the text
 * before, the edit, and the text the field must hold afterwards.
 */
package com.velrodor.base.util

import android.text.InputFilter
import android.text.SpannableStringBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.regex.Pattern

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InputFiltersTest {

    /** Types [typed] at [position] into a field holding [text], through the field's filters. */
    private fun type(filter: InputFilter, text: String, typed: String, position: Int = text.length) =
        SpannableStringBuilder(text).apply { filters = arrayOf(filter) }.insert(position, typed).toString()

    /**
     * Deletes the range from start to end through the filter, which sees an empty source for the
     * removed characters.
     */
    private fun delete(filter: InputFilter, text: String, start: Int, end: Int) =
        SpannableStringBuilder(text).apply { filters = arrayOf(filter) }.delete(start, end).toString()

    @Test
    fun rangeFilterKeepsTheWholeNumberInRange() {
        val range = RangeFilter(1.0, 999.0)
        // "99" plus "5" makes 995, which lies between 1 and 999, so the keystroke is kept.
        assertEquals("995", type(range, "99", "5"))
        // "9999" would be above 999, so the typed 9 is dropped.
        assertEquals("999", type(range, "999", "9"))
        // "0" on its own is below 1, so even the first keystroke is refused.
        assertEquals("", type(range, "", "0"))
        assertEquals("12.5", type(range, "12", ".5"))
        // Inserting at position 0 checks "199", the text as it would become, not the typed digit
        // on its own.
        assertEquals("199", type(range, "99", "1", 0))
        // "12x" is not a number, so the letter is dropped.
        assertEquals("12", type(range, "12", "x"))
        // Deleting always works, even when the rest is out of range or empty.
        assertEquals("05", delete(range, "105", 0, 1))
        // Text left empty by a deletion is kept, although it holds no number at all.
        assertEquals("", delete(range, "7", 0, 1))
    }

    @Test
    fun decimalDigitsFilterKeepsTheTextMatchingThePattern() {
        // The water amount pattern: 1-999 with one decimal, or 0 with a decimal 1-9.
        val water = DecimalDigitsInputFilter(
            Pattern.compile("(^[1-9]{1}[0-9]{0,2}(\\.[0-9]{0,1})?$)|(^[0]{1}(\\.[1-9]{0,1})?$)")
        )
        // The first branch of the water pattern allows an empty decimal part, so "12." is accepted
        // while typing.
        assertEquals("12.", type(water, "12", "."))
        assertEquals("12.5", type(water, "12.", "5"))
        // A second decimal digit doesn't fit (\.[0-9]{0,1}), so it is refused.
        assertEquals("12.5", type(water, "12.5", "5"))
        assertEquals("999", type(water, "999", "9"))
        // In the 0 branch a dot must follow the 0, so "05" is refused.
        assertEquals("0", type(water, "0", "5"))
        // "0.0" fails because the 0 branch needs a decimal from 1 to 9, and the other branch can't
        // start with 0.
        assertEquals("0.", type(water, "0.", "0"))
        assertEquals("0.5", type(water, "0.", "5"))
        // A leading dot matches neither branch, so typing it into empty text is refused.
        assertEquals("", type(water, "", "."))
        // Deleting leaves ".5", which matches neither branch, yet the result is kept: as with
        // RangeFilter, a deletion is let through.
        assertEquals(".5", delete(water, "1.5", 0, 1))

        // The counter pattern is not anchored, yet the whole text has to match it.
        val counter = DecimalDigitsInputFilter(Pattern.compile("[0-9]{0,2}+((\\.[1-9]{0,1})?)|(\\.)?"))
        // "123" has three digits before any dot, but at most two are allowed, so the 3 is dropped.
        assertEquals("12", type(counter, "12", "3"))
        // "12.3" matches the first alternative: two digits, then a dot and one digit from 1 to 9.
        assertEquals("12.3", type(counter, "12.", "3"))
    }
}
