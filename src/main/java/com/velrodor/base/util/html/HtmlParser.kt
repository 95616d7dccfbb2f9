/*
 * fromHtml splits content on the first kind of p, li or div tag it finds. Each piece goes through
 * Jsoup text extraction, literal escape removal and leading-number stripping; blank pieces are
 * dropped and the rest are optionally renumbered. toHtml goes the other way, splitting on a
 * newline plus digit and wrapping each item in li tags. getSpannableReview peels anchors off one
 * at a time, recursing on the remaining text, and falls back to plain Html.fromHtml if that
 * throws.
 */
package com.velrodor.base.util.html

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import com.velrodor.base.extension.toNullIfBlank
import org.jsoup.Jsoup
import kotlin.sequences.Sequence

/**
 * Converts HTML content to numbered plain text, plain text to an ordered HTML list,
 * and anchor tags to clickable spans.
 */
object HtmlParser {
    /**
     * Punctuation that may follow a link directly; any other following text gets a space inserted
     * before it.
     */
    private val noSpaceSymbolsAfterLinks =
        listOf(',', '.', '!', '?', ':', ';')

    fun fromHtml(content: String, withCounter: Boolean = true): UiHtmlContent {
        val parsedList: Sequence<String> = splitByDivCharacters(content)
            .asSequence()
            .run(::formatHtmlListToStrings)

        // Numbering is applied after blank pieces are dropped, so pieces "a" and "b" become "1. a"
        // and "2. b".
        val mappedList =
            if (withCounter) parsedList.mapIndexed { index, item -> "${index + 1}. $item" } else parsedList
        return UiHtmlContent(mappedList.count(), mappedList.joinToString("\n"))
    }

    fun toHtml(content: String): String {
        // The split consumes the digit after each newline, so "1. a\n2. b" gives "1. a" and ". b".
        // The first regex strips "1." and the second strips the leftover ".", producing
        // <ol><li>a</li><li>b</li></ol>.
        return content
            .split("\n[0-9]".toRegex())
            .map { it.replace("^[0-9]\\.".toRegex(), "") }
            .map { it.replace("^\\.".toRegex(), "").trim() }
            .mapNotNull { it.toNullIfBlank() }
            .run { "<ol>${joinToString("") { "<li>$it</li>" }}</ol>" }
    }

    fun getSpannableReview(content: String, onClick: (url: String) -> Unit): SpannableStringBuilder {
        return try {
            convertATagToClickableSpan(content, onClick)
        } catch (e: Exception) {
            Log.e("getSpannableReviewException", e.message + " || " + content)
            SpannableStringBuilder(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT))
        }
    }

    private fun convertATagToClickableSpan(
        content: String,
        onClick: (url: String) -> Unit,
    ): SpannableStringBuilder {
        // Recursion ends when no "<a " remains; each call handles only the first anchor and
        // recurses on the text after the first "</a>".
        val tagPosition = content.indexOf("<a ")
        if (tagPosition == -1) {
            return SpannableStringBuilder(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT))
        } else {
            val closeTagPosition = content.indexOf("</a>")
            val anchorContent = content.substring(tagPosition + 2, closeTagPosition)
            // Starts one past "href=" to skip the opening quote and ends at the next quote;
            // <a href="u" x> gives "u".
            val urlStart = anchorContent.indexOf("href=") + "href=".length + 1
            val url = anchorContent.substring(
                urlStart,
                anchorContent.indexOf("\"", urlStart)
            )
            // Link text is everything after the first ">" and is appended as raw text, without
            // HTML decoding.
            val linkName =
                anchorContent.substring(anchorContent.indexOf(">") + 1)
            val start = content.substring(0, tagPosition)
            val end = content.substring(closeTagPosition + "</a>".length)

            val spannableReview = SpannableStringBuilder(Html.fromHtml(start, Html.FROM_HTML_MODE_COMPACT))
            spannableReview.append(linkName)

            // The span covers exactly the link text just appended.
            spannableReview.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClick(url)
                    }
                },
                spannableReview.length - linkName.length,
                spannableReview.length,
                0
            )

            // A link at the very end leaves end empty, so no space is added after it.
            if (end.isNotEmpty() && end[0] !in noSpaceSymbolsAfterLinks) spannableReview.append(" ")

            spannableReview.append(convertATagToClickableSpan(end, onClick))
            return spannableReview
        }
    }

    private fun formatHtmlListToStrings(list: Sequence<String>): Sequence<String> {
        // Backslash-escaped slashes are unescaped before Jsoup extracts the text.
        return list
            .map { it.replace("\\/", "/") }
            .map { Jsoup.parse(it).text() }
            .map { removeEscapeCharacters(it) }
            .map { removeNumbersIfContains(it) }
            .mapNotNull { it.takeIf { it.isNotBlank() } }
    }

    private fun splitByDivCharacters(string: String): List<String> {
        return when {
            // Only the first matching tag kind is used, and the text before the first tag becomes
            // a piece of its own unless it is blank.
            string.contains("<p>") -> string.split("<p>")
            string.contains("<li>") -> string.split("<li>")
            string.contains("<div>") -> string.split("<div>")
            else -> listOf(string)
        }
    }

    private fun removeEscapeCharacters(string: String): String {
        // These remove literal two-character backslash sequences, not actual control characters,
        // because replace takes plain strings here.
        return string.replace("\\t", "")
            .replace("\\n", "")
            .replace("\\r", "")
            .replace("\\u00a0", " ")
    }

    private fun removeNumbersIfContains(string: String): String {
        // A piece like "3) Foo" matches and is cut at its first ASCII letter, giving "Foo"; a
        // numbered piece with no letter stays unchanged.
        return if ("^([0-9]+[.)]\\D)".toRegex().containsMatchIn(string)) {
            val index = "([A-Za-z])".toRegex().find(string)?.range?.first
            index?.run { string.substring(index) } ?: string
        } else string
    }
}
