/*
 * Enumerates the premium FAQ entries as BaseFaqEntry values. Each entry pairs a numeric id with a
 * string resource for its title and a relative path to an HTML content file under
 * premiumsubscription/.
 */
package com.velrodor.feature.choosesubscription.children.premium.model

import androidx.annotation.StringRes
import com.velrodor.R
import com.velrodor.base.ui.delegates.faq.BaseFaqEntry

/**
 * Ids are set explicitly, 0 through 5 in declaration order, so they equal each constant's ordinal
 * only while that order is kept.
 */
enum class PremiumFaqEntry(
    override val id: Long,
    @StringRes override val title: Int,
    override val path: String
) : BaseFaqEntry {
    FIRST_CONTENT(
        0,
        R.string.first_premium_faqs_title,
        "premiumsubscription/first_premium_faqs_content.html"
    ),
    SECOND_CONTENT(
        1,
        R.string.second_premium_faqs_title,
        "premiumsubscription/second_premium_faqs_content.html"
    ),
    THIRD_CONTENT(
        2,
        R.string.third_premium_faqs_title,
        "premiumsubscription/third_premium_faqs_content.html"
    ),
    FOURTH_CONTENT(
        3,
        R.string.fourth_premium_faqs_title,
        "premiumsubscription/fourth_premium_faqs_content.html"
    ),
    FIFTH_CONTENT(
        4,
        R.string.fifth_premium_faqs_title,
        "premiumsubscription/fifth_premium_faqs_content.html"
    ),
    SIXTH_CONTENT(
        5,
        R.string.sixth_premium_faqs_title,
        "premiumsubscription/sixth_premium_faqs_content.html"
    )
}
