/*
 * Kinds of add row, each holding the string resource used as its label.
 */
package com.velrodor.base.ui.delegates.addbutton

import androidx.annotation.StringRes
import com.velrodor.R

enum class AddButtonDelegateEventSource(@StringRes val title: Int) {
    INGREDIENT(R.string.add_ingredient),
    STEP(R.string.create_recipe_add_step)
}
