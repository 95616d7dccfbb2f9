/*
 * Names three day interactions: a click, a scroll up and a scroll down.
 */
package com.velrodor.feature.mealplan.model

enum class DayInteractionType {
    CLICK,
    SCROLL_UP,
    SCROLL_DOWN,
}
