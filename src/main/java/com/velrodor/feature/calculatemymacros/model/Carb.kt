package com.velrodor.feature.calculatemymacros.model

/**
 * The three fields describe one carb amount; nothing here derives one from another.
 */
data class Carb(
    //Carbs amount in grams
    val grams: Float,
    //Carbs amount in calories
    val calories: Float,
    //Carbs percent of daily calories
    val percent: Float
)
