/*
 * Lists the three leftover actions, each carrying a string resource id for its title.
 */
package com.velrodor.feature.createleftovers.model

import androidx.annotation.StringRes
import com.velrodor.R

enum class LeftoverActionType(@StringRes val title: Int) {
    MARK(R.string.mark_leftovers),
    UNMARK(R.string.unmark_leftovers),
    CREATE(R.string.create_leftovers_new_line),
}
