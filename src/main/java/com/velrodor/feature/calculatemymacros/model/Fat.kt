package com.velrodor.feature.calculatemymacros.model

/**
 * The three fields describe one fat amount; nothing here derives one from another.
 */
data class Fat(
    //Fat amount in grams
    val grams: Float,
    //Fat amount in calories
    val calories: Float,
    //Fat percent of daily calories
    val percent: Float
)
