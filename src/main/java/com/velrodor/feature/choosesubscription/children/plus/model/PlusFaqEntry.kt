/*
 * FAQ entries for the plus subscription screen, each pairing an id with a title string resource
 * and a relative path to its HTML content file, as BaseFaqEntry requires.
 */
package com.velrodor.feature.choosesubscription.children.plus.model

import com.velrodor.R
import com.velrodor.base.ui.delegates.faq.BaseFaqEntry

enum class PlusFaqEntry(
    override val id: Long,
    override val title: Int,
    override val path: String
) : BaseFaqEntry {
    /**
     * Ids equal each constant's ordinal, 0 through 7; a new entry added at the end would take 8L
     * to keep that pattern.
     */
    FIRST_CONTENT(
        0L,
        R.string.first_plus_faqs_title,
        "plussubscription/first_plus_faqs_content.html"
    ),
    SECOND_CONTENT(
        1L,
        R.string.second_plus_faqs_title,
        "plussubscription/second_plus_faqs_content.html"
    ),
    THIRD_CONTENT(
        2L,
        R.string.third_plus_faqs_title,
        "plussubscription/third_plus_faqs_content.html"
    ),
    FOURTH_CONTENT(
        3L,
        R.string.fourth_plus_faqs_title,
        "plussubscription/fourth_plus_faqs_content.html"
    ),
    FIFTH_CONTENT(
        4L,
        R.string.fifth_plus_faqs_title,
        "plussubscription/fifth_plus_faqs_content.html"
    ),
    SIXTH_CONTENT(
        5L,
        R.string.sixth_plus_faqs_title,
        "plussubscription/sixth_plus_faqs_content.html"
    ),
    SEVENTH_CONTENT(
        6L,
        R.string.seventh_plus_faqs_title,
        "plussubscription/seventh_plus_faqs_content.html"
    ),
    /**
     * The semicolon ends the constant list; the enum declares no further members.
     */
    EIGHTH_CONTENT(
        7L,
        R.string.eighth_plus_faqs_title,
        "plussubscription/eighth_plus_faqs_content.html"
    );
}
