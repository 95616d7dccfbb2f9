/*
 * Keeps the macro calculator's inputs as one immutable model held by AppPreferences, and exposes
 * each field as a read/write property. Each getter reads straight from the current model. Each
 * setter reads the whole model, copies it with the new value and stores it back, so the model is
 * the only shared state. The gender and activityLevel setters also reset a linked field, so call
 * order matters when setting several values. The clear functions replace the model with defaults
 * or zero one unit system's body measurements.
 */
package com.velrodor.base.datasource.preferences.calculate_my_macros

import com.velrodor.base.datasource.preferences.AppPreferences
import com.velrodor.feature.calculatemymacros.model.ActivityLevel
import com.velrodor.feature.calculatemymacros.model.DietType
import com.velrodor.feature.calculatemymacros.model.Gender
import com.velrodor.feature.calculatemymacros.model.Goal
import com.velrodor.feature.calculatemymacros.model.UnitOfMeasurement

class CalculateMyMacrosStorage(
    private val appPreferences: AppPreferences,
) {
    var unitOfMeasurement: UnitOfMeasurement
        get() = appPreferences.calculateMyMacrosStorageModel.unitOfMeasurement
        set(value) {
            // Copying from the current model keeps every other field, because the property
            // assignment replaces the whole model. Every setter below follows the same read, copy
            // and write-back pattern.
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(unitOfMeasurement = value)
        }

    var gender: Gender
        get() = appPreferences.calculateMyMacrosStorageModel.gender
        set(value) {
            // Besides gender, this also sets bodyFat to the chosen gender's own bodyFat value,
            // which discards any bodyFat set earlier. To keep a custom value, set bodyFat after
            // gender.
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(gender = value, bodyFat = value.bodyFat)
        }

    var age: Int
        get() = appPreferences.calculateMyMacrosStorageModel.age
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(age = value)
        }

    var heightCentimeters: Int
        get() = appPreferences.calculateMyMacrosStorageModel.heightCentimeters
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(heightCentimeters = value)
        }

    var heightInches: Int
        get() = appPreferences.calculateMyMacrosStorageModel.heightInches
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(heightInches = value)
        }

    var heightFeet: Int
        get() = appPreferences.calculateMyMacrosStorageModel.heightFeet
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(heightFeet = value)
        }

    var weightKilo: Int
        get() = appPreferences.calculateMyMacrosStorageModel.weightKilo
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(weightKilo = value)
        }

    var weightPounds: Int
        get() = appPreferences.calculateMyMacrosStorageModel.weightPounds
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(weightPounds = value)
        }

    var bodyFat: Int
        get() = appPreferences.calculateMyMacrosStorageModel.bodyFat
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(bodyFat = value)
        }

    var activityLevel: ActivityLevel
        get() = appPreferences.calculateMyMacrosStorageModel.activityLevel
        set(value) {
            // Choosing an activity level also sets proteinRatio to that level's ratio, which
            // overwrites a ratio set earlier. To keep a custom ratio, set proteinRatio after
            // activityLevel.
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(
                    activityLevel = value,
                    proteinRatio = value.proteinRatio
                )
        }

    var dietType: DietType
        get() = appPreferences.calculateMyMacrosStorageModel.dietType
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(dietType = value)
        }

    var netCarbs: Int
        get() = appPreferences.calculateMyMacrosStorageModel.netCarbs
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(netCarbs = value)
        }

    var lowCarbValues: LowCarbTypeValues
        get() = appPreferences.calculateMyMacrosStorageModel.lowCarbValues
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(lowCarbValues = value)
        }

    var proteinRatio: Float
        get() = appPreferences.calculateMyMacrosStorageModel.proteinRatio
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(proteinRatio = value)
        }

    var goal: Goal
        get() = appPreferences.calculateMyMacrosStorageModel.goal
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(goal = value)
        }

    var goalRatio: Int
        get() = appPreferences.calculateMyMacrosStorageModel.goalRatio
        set(value) {
            appPreferences.calculateMyMacrosStorageModel =
                appPreferences.calculateMyMacrosStorageModel.copy(goalRatio = value)
        }

    /**
     * Returns the model held at call time. Its fields are all vals and setters swap in a new
     * object, so later writes do not change an instance already returned.
     */
    val calculateMyMacrosStorageModel: CalculateMyMacrosStorageModel
        get() = appPreferences.calculateMyMacrosStorageModel

    fun clear() {
        // Resets every field to the defaults in CalculateMyMacrosStorageModel, including
        // unitOfMeasurement, gender and the diet settings, not only the body measurements.
        appPreferences.calculateMyMacrosStorageModel = CalculateMyMacrosStorageModel()
    }

    fun clearMetricData() {
        // Zeroes only the metric height and weight. The feet, inches, pounds and unitOfMeasurement
        // stay as they are.
        appPreferences.calculateMyMacrosStorageModel = appPreferences.calculateMyMacrosStorageModel.copy(
            heightCentimeters = 0,
            weightKilo = 0
        )
    }

    fun clearUsData() {
        // Zeroes all three US measurement fields. The centimetre and kilogram values and
        // unitOfMeasurement stay as they are.
        appPreferences.calculateMyMacrosStorageModel = appPreferences.calculateMyMacrosStorageModel.copy(
            heightFeet = 0,
            heightInches = 0,
            weightPounds = 0
        )
    }

    companion object {
        /**
         * Inches per centimetre, for example 180 cm × 0.39370078 ≈ 70.87 in.
         */
        const val INCHES_COEFFICIENT = 0.39370078f
        /**
         * Pounds per kilogram, for example 80 kg × 2.2046225 ≈ 176.37 lb.
         */
        const val POUNDS_COEFFICIENT = 2.2046225f
    }
}
