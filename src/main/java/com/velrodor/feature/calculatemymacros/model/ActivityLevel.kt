/*
 * Lists activity levels, each with title and description string resources and two multipliers;
 * from SEDENTARY to ATHLETE_OR_BODY_BUILDER, activityRatio rises from 1.2 to 1.9 and proteinRatio
 * from 0.6 to 1.2.
 */
package com.velrodor.feature.calculatemymacros.model

import com.velrodor.R

enum class ActivityLevel(
    val title: Int,
    val content: Int,
    val activityRatio: Float,
    val proteinRatio: Float
) {

    SEDENTARY(
        title = R.string.sedentary,
        content = R.string.sedentary_content,
        activityRatio = 1.2F,
        proteinRatio = 0.6F
    ),

    LIGHTLY_ACTIVE(
        title = R.string.lightly_active,
        content = R.string.lightly_active_content,
        activityRatio = 1.375F,
        proteinRatio = 0.7F
    ),

    MODERATELY_ACTIVE(
        title = R.string.moderately_active,
        content = R.string.moderately_active_content,
        activityRatio = 1.55F,
        proteinRatio = 0.8F
    ),

    /**
     * A proteinRatio of 1 leaves whatever it multiplies unchanged.
     */
    VERY_ACTIVE(
        title = R.string.very_active,
        content = R.string.very_active_content,
        activityRatio = 1.725F,
        proteinRatio = 1F
    ),

    /**
     * Both ratios are highest at this level.
     */
    ATHLETE_OR_BODY_BUILDER(
        title = R.string.athlete_or_Body_builder,
        content = R.string.athlete_or_Body_builder_content,
        activityRatio = 1.9F,
        proteinRatio = 1.2F
    )


}
