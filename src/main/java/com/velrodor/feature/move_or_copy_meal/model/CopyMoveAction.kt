/*
 * Two-value choice between copying and moving meals, with no further fields.
 */
package com.velrodor.feature.move_or_copy_meal.model

enum class CopyMoveAction {
    COPY,
    MOVE;
}
