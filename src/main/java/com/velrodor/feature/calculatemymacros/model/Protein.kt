package com.velrodor.feature.calculatemymacros.model

/**
 * The three fields describe one protein amount; nothing here derives one from another.
 */
data class Protein(
    //Protein amount in grams
    val grams: Float,
    //Protein amount in calories
    val calories: Float,
    //Protein percent of daily calories
    val percent: Float
)
