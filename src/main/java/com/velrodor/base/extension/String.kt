/*
 * Extension functions on String for Polish-diacritic-insensitive comparison, small text cleanups,
 * HTML handling and lookups. unaccented() folds the listed Polish letters to ASCII, and each
 * comparison helper folds both sides before calling the standard String operation.
 * getTitlesAndLinksFromHtmlTags() turns anchors and data-recipe spans into TitlesAndLinks pairs,
 * using clearHtmlTags() for span text.
 */
package com.velrodor.base.extension

import android.os.Build
import android.text.Html
import android.text.Spanned

import com.bugfender.sdk.Bugfender
import com.velrodor.base.datasource.model.recipe.RecipeType

import java.net.URI
import java.util.Locale
import java.util.regex.Pattern

/**
 * Only the Polish letters in both cases are mapped; any other character passes through unchanged.
 */
private val diacriticReplacements = mapOf(
    'ą' to 'a',
    'ć' to 'c',
    'ę' to 'e',
    'ł' to 'l',
    'ń' to 'n',
    'ó' to 'o',
    'ś' to 's',
    'ź' to 'z',
    'ż' to 'z',
    'Ą' to 'A',
    'Ć' to 'C',
    'Ę' to 'E',
    'Ł' to 'L',
    'Ń' to 'N',
    'Ó' to 'O',
    'Ś' to 'S',
    'Ź' to 'Z',
    'Ż' to 'Z'
)

/**
 * Zwraca zmienioną wersję tekstu nie zawierającą polskich diakrytyków
 */
fun String.unaccented() = map { diacriticReplacements[it] ?: it }.joinToString("")

/**
 * Zwraca true tylko wtedy, gdy dwa teksty są równe, ignorując polskie diakrytyki
 */
fun String.equalsUnaccented(other: String, ignoreCase: Boolean = false) =
    unaccented().equals(other.unaccented(), ignoreCase)

/**
 * Zwraca true tylko wtedy, gdy string zawiera wskazany tekst, ignorując polskie diakrytyki
 */
fun String.containsUnaccented(other: String, ignoreCase: Boolean = false) =
    unaccented().contains(other.unaccented(), ignoreCase)

/**
 * Zwraca true tylko wtedy, gdy string zaczyna się wskazanym tekstem, ignorując polskie diakrytyki
 */
fun String.startsWithUnaccented(other: String, ignoreCase: Boolean = false) =
    unaccented().startsWith(other.unaccented(), ignoreCase)

/**
 * Zwraca true tylko wtedy, gdy string kończy się wskazanym tekstem, ignorując polskie diakrytyki
 */
fun String.endsWithUnaccented(other: String, ignoreCase: Boolean = false) =
    unaccented().endsWith(other.unaccented(), ignoreCase)

/**
 * Whitespace-only text such as "  \n" also becomes null, not just the empty string.
 */
fun String.toNullIfBlank(): String? = if (isBlank()) null else this

fun String.removeNewLines(): String {
    // Only LF is removed, so a CR left from "\r\n" stays.
    return this.replace("\n", "")
}

fun String?.parseToBoolean(): Boolean {
    // The match is case-sensitive: null, "TRUE" or "yes" all give false.
    return this == "true" || this == "1"
}

fun String.fromHtml(): Spanned {
    // API 24 and above pass the legacy flag; older versions fall back to the deprecated
    // one-argument overload.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

fun String.linkIncludeWYDomain(): Boolean {
    return (this.contains("https://www.velrodor.com/"))
}

/**
 * Null or blank input returns an empty list without parsing. All anchors are added before all
 * recipe spans, so output order is not document order.
 */
fun String?.getTitlesAndLinksFromHtmlTags(): List<TitlesAndLinks> =
    if (this.isNullOrBlank()) {
        emptyList()
    } else {
        try {
            val text = this
            val output = ArrayList<TitlesAndLinks>()

            // Group 1 is the quoted href. Because of [^<]*, an anchor whose text holds a nested
            // tag is not matched.
            val pattern = Pattern.compile("<a href=(\"[^\"]*\")[^<]*</a>")
            val matcher = pattern.matcher(text)

            while (matcher.find()) {
                // Takes the text after the first '>' and before the closing tag, so <a
                // href="x">Soup</a> gives title "Soup" and link "x".
                val substringTemp = matcher.group(0)?.substringBeforeLast("</a>")?.substringAfter(">")
                val linkTemp = matcher.group(1)?.replace("\"","")
                output.add(TitlesAndLinks(substringTemp, linkTemp))
            }

            // Podpowiedzi w treści zapisane jako spany z atrybutem data-recipe
            val pattern2 = Pattern.compile("""<span data-recipe=([^"]*)[^<]*</span>""")
            val words: Sequence<String> = pattern2.toRegex().findAll(input = text).map { it.value }

            for (tag in words) {
                // The title is the span's visible text with all tags stripped.
                val substringTemp = tag.clearHtmlTags()

                // wyciaga obiekt danych z `<span data-recipe={"rpid":"123456789"...`
                val pattern3 = Regex("""\{"([^"]*")[^<]*"\}""")
                // The link is the raw brace-delimited data object taken from the span, not a URL.
                // It is null when no such object is found.
                val linkTemp = pattern3.find(input = tag, startIndex = 0)?.value

                output.add(TitlesAndLinks(substringTemp, linkTemp))
            }

            output
        } catch (e: Exception) {
            // Any parsing failure is logged and drops every partial result, returning an empty
            // list.
            Bugfender.e(this::class.java.simpleName, e.toString())
            emptyList()
        }
    }

/**
 * Removes everything from each '<' to the next '>', leaving only text content.
 */
fun String.clearHtmlTags(): String = Regex("<[^>]*>").replace(this, "")

fun String.isLink(): Boolean {
    return try {
        // The URI constructor only checks syntax, so relative text like "abc" counts as a link,
        // while text with spaces throws and gives false.
        URI(this)
        true
    } catch (e: Exception) {
        false
    }
}

fun String.removeQueries(): String {
    // Drops everything from the first '?', including any fragment; text without '?' is returned
    // unchanged.
    return this.substringBefore("?")
}

fun String.toTitleCase() =
    if (isNotEmpty()) {
        // Only the first character changes, so "hello world" becomes "Hello world".
        first()
            .let { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
            .plus(substring(1))
    } else this

fun String.getMealType(): String {
    return when (this) {
        // Other values yield an empty string rather than null.
        RecipeType.RECIPE.queryParameter -> "Recipe"
        RecipeType.FOOD_ITEM.queryParameter -> "Food"
        else -> ""
    }
}
