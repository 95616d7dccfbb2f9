/*
 * State of the food list screen; the defaults describe loading, with no items, progress shown and
 * no error.
 */
package com.velrodor.feature.chooserecipe.food.model

import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class ChooseRecipeFoodsUiState(
    val items: List<BaseDelegateItem>? = null,
    val progressViewIsVisible: Boolean = true,
    val errorMessage: RString? = null
)
