/*
 * Two plain mapping modes for group list delegates, DEFAULT and UI_INGREDIENT_OPTIONAL, with no
 * attached data.
 */
package com.velrodor.base.ui.delegates.grouplist

enum class GroupListDelegatesMapTo {
    DEFAULT,
    UI_INGREDIENT_OPTIONAL
}
