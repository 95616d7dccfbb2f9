package com.velrodor.feature.mealplan.model

/** Model of drag behavior and describes direction of a drag */
enum class DragDirection {
    UP,
    DOWN
}
