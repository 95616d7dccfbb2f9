/*
 * Two directions, each handed to saveCollectedData when the parent's navigationButtonState emits
 * it.
 */
package com.velrodor.feature.calculatemymacros.parent.model

enum class NavigationButtonDirection {
    NEXT,
    PREVIOUS
}
