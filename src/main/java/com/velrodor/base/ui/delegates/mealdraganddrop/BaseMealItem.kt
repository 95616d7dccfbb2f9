/*
 * Contract for meal list items: recipe identity and type, title, favourite flag and pending
 * favourite change.
 */
package com.velrodor.base.ui.delegates.mealdraganddrop

import com.velrodor.base.ui.list.base.BaseDelegateItem

interface BaseMealItem : BaseDelegateItem {
    val recipeId: Long
    val recipeType: String
    val title: String
    val isFavourite: Boolean
    val favouriteStatusChangeInProgress: Boolean
}
