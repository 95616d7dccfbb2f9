/*
 * List model for the recipe-buttons row. itemId defaults to 1, and a null categoryId hides the
 * text-icon row when bound.
 */
package com.velrodor.base.ui.chooserecipebuttons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiChooseRecipeButtons(override val itemId: Long = 1,
                                 val categoryId: Long?,
                                 @StringRes val title: Int, @DrawableRes val icon: Int,
                                 @StringRes val buttonTitle: Int) : BaseDelegateItem
