/*
 * Four step values visible only inside this module, with ordinals set by the order in which they
 * are declared.
 */
package com.velrodor.feature.calculatemymacros.parent.model

internal enum class CalculateMyMacrosStep {
    USER_PROPERTIES,
    ACTIVITY,
    DIET_TYPE,
    GOAL
}
