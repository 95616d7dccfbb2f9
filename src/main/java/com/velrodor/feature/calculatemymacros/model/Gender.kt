/*
 * Gives each gender a fixed bodyFat integer: 21 for male, 28 for female.
 */
package com.velrodor.feature.calculatemymacros.model

enum class Gender(val bodyFat: Int) {
    MALE(21),
    FEMALE(28)
}
