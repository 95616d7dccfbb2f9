/*
 * Holds the macro calculator's inputs as an immutable value with a default for every field. A
 * no-argument instance is the state that clear() restores. All fields are vals, so changes are
 * made by copying with new values.
 */
package com.velrodor.base.datasource.preferences.calculate_my_macros

import com.velrodor.feature.calculatemymacros.model.ActivityLevel
import com.velrodor.feature.calculatemymacros.model.DietType
import com.velrodor.feature.calculatemymacros.model.Gender
import com.velrodor.feature.calculatemymacros.model.Goal
import com.velrodor.feature.calculatemymacros.model.UnitOfMeasurement

data class CalculateMyMacrosStorageModel(
    val unitOfMeasurement: UnitOfMeasurement = UnitOfMeasurement.US,
    val gender: Gender = Gender.FEMALE,
    val age: Int = 0,
    val heightCentimeters: Int = 0,
    val heightFeet: Int = 0,
    val heightInches: Int = 0,
    val weightKilo: Int = 0,
    val weightPounds: Int = 0,
    val bodyFat: Int = INITIAL_BODY_FAT,
    val activityLevel: ActivityLevel = ActivityLevel.SEDENTARY,
    val dietType: DietType = DietType.KETOGENIC,
    val netCarbs: Int = INITIAL_NET_CARBS,
    val lowCarbValues: LowCarbTypeValues = INITIAL_LOW_CARB_VALUES,
    val proteinRatio: Float = INITIAL_PROTEIN_RATIO,
    val goal: Goal = Goal.LOSE_FAT,
    val goalRatio: Int = INITIAL_GOAL_RATIO,
) {
    /**
     * These constants supply the defaults for the matching constructor parameters.
     */
    companion object {
        const val INITIAL_BODY_FAT = 28
        const val INITIAL_NET_CARBS = 25

        /**
         * This is not const because it is an object instance. Every model built with the default
         * lowCarbValues shares this same instance.
         */
        val INITIAL_LOW_CARB_VALUES = LowCarbTypeValues(60, 25, 15)
        const val INITIAL_PROTEIN_RATIO = 0.6f
        const val INITIAL_GOAL_RATIO = 10
    }
}
