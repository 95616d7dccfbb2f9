/*
 * Two sort directions, ascending and descending, chosen alongside a SortType.
 */
package com.velrodor.base.util.sorting

enum class SortOrder {
    ASC,
    DESC
}
