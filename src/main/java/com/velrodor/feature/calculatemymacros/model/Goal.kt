/*
 * Lists fitness goals, each paired with a string resource for its title.
 */
package com.velrodor.feature.calculatemymacros.model

import com.velrodor.R

enum class Goal(val title: Int) {
    LOSE_FAT(R.string.lose_fat),
    MAINTAIN_WEIGHT(R.string.maintain_weight),
    GAIN_MUSCLE(R.string.gain_muscle)
}
