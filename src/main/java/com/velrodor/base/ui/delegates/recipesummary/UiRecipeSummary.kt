/*
 * Immutable list item holding a recipe summary string and its id.
 */
package com.velrodor.base.ui.delegates.recipesummary

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiRecipeSummary(
    override val itemId: Long,
    val summary: String
) : BaseDelegateItem
