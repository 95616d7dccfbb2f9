/*
 * Offers two diet types, ketogenic and low-carb, with no attached data.
 */
package com.velrodor.feature.calculatemymacros.model

enum class DietType{
    KETOGENIC,
    LOW_CARB
}
