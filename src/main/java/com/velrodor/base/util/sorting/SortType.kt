/*
 * A sort option supplies localized labels for each direction plus a query parameter string.
 */
package com.velrodor.base.util.sorting

import com.velrodor.base.string.RString

interface SortType {

    val displayName: RString
    val ascName: RString
    val descName: RString
    val queryParam: String
}
