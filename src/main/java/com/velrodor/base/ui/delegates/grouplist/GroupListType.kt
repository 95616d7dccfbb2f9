/*
 * Separates ingredient lists from instruction step lists, giving each string resources for its
 * list title and its group name prefix.
 */
package com.velrodor.base.ui.delegates.grouplist

import androidx.annotation.StringRes
import com.velrodor.R

enum class GroupListType(
    @StringRes
    val listTitle: Int,
    @StringRes
    val groupNamePrefix: Int
) {
    INGREDIENT(R.string.ingredients, R.string.ingredients_groups_prefix),
    STEPS(R.string.instructions, R.string.instructions_groups_prefix)
}
