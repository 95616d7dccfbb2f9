/*
 * Defines the two sort options for short meals, each pairing a display label and ascending and
 * descending labels with a query parameter. TITLE sorts by "title", while DATE uses the "id"
 * parameter under its date-created label.
 */
package com.velrodor.feature.short_meals.model

import com.velrodor.R
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes
import com.velrodor.base.util.sorting.SortType

enum class ShortMealsSortType(
    override val displayName: RString,
    override val queryParam: String,
    override val ascName: RString,
    override val descName: RString
) : SortType {
    TITLE(R.string.title.toStrRes(), "title", R.string.a_to_z.toStrRes(), R.string.z_to_a.toStrRes()),
    DATE(R.string.date_created.toStrRes(), "id", R.string.oldest_to_newest.toStrRes(), R.string.newest_to_oldest.toStrRes())
}
