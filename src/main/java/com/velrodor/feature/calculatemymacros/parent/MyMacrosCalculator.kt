/*
 * Turns a user's stored body and diet answers into a daily calorie target plus gram amounts of
 * fat, net carbs and protein. Height and weight become whole centimeters and kilograms, feed a
 * Mifflin-St Jeor BMR, and are then scaled by the activity ratio and shifted by the goal
 * percentage. That calorie figure drives every macro helper: ketogenic diets fix carbs and protein
 * and give fat the leftover share, while low-carb diets split calories by three stored
 * percentages.
 */
package com.velrodor.feature.calculatemymacros.parent

import com.bugfender.sdk.Bugfender
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacrosData
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorageModel
import com.velrodor.base.extension.round
import com.velrodor.feature.calculatemymacros.model.Carb
import com.velrodor.feature.calculatemymacros.model.DietType
import com.velrodor.feature.calculatemymacros.model.Fat
import com.velrodor.feature.calculatemymacros.model.Gender
import com.velrodor.feature.calculatemymacros.model.Goal
import com.velrodor.feature.calculatemymacros.model.Protein
import com.velrodor.feature.calculatemymacros.model.UnitOfMeasurement
import kotlin.math.abs

object MyMacrosCalculator {

    private const val INCHES_TO_CENTIMETERS_MULTIPLIER = 2.54
    private const val FEET_TO_INCHES_MULTIPLIER = 12
    private const val POUNDS_TO_KILO_DIVIDER = 2.2046
    private const val MALE_COEFFICIENT = 5 // ((10 * weightKg) + (6.25 * heightCm) - (5 * age) + 5) * activityRatio
    private const val FEMALE_COEFFICIENT = -161 // ((10 * weightKg) + (6.25 * heightCm) - (5 * age) - 161) * activityRatio

    fun calculateMacros(
        model: CalculateMyMacrosStorageModel
    ): NetworkMyMacrosData {
        Bugfender.i(javaClass.simpleName, "User data entered before calculating macros:")
        Bugfender.i(javaClass.simpleName, model.toString())

        // Both branches are truncated to whole centimeters: 5 ft 10 in gives 70 in × 2.54 = 177.8,
        // used as 177.0.
        val heightInCm = when (model.unitOfMeasurement) {
            UnitOfMeasurement.US -> (model.heightFeet * FEET_TO_INCHES_MULTIPLIER + model.heightInches) *
                INCHES_TO_CENTIMETERS_MULTIPLIER
            UnitOfMeasurement.METRIC -> model.heightCentimeters
        }.toInt().toFloat()

        // Also truncated: 180 lb / 2.2046 ≈ 81.65 becomes 81 kg, so BMR and lean mass use whole
        // kilograms.
        val weightInKg = when (model.unitOfMeasurement) {
            UnitOfMeasurement.US -> model.weightPounds.toFloat() / POUNDS_TO_KILO_DIVIDER
            UnitOfMeasurement.METRIC -> model.weightKilo
        }.toInt().toFloat()

        // Only the added constant differs by gender; a 30-year-old male at 81 kg and 177 cm gets
        // 810 + 1106.25 − 150 + 5 = 1771.25.
        val bmr = when (model.gender) {
            Gender.MALE -> calculateBmr(weightInKg, heightInCm, model.age, MALE_COEFFICIENT)
            Gender.FEMALE -> calculateBmr(weightInKg, heightInCm, model.age, FEMALE_COEFFICIENT)
        }

        var result = bmr * model.activityLevel.activityRatio

        when (model.goal) {
            Goal.LOSE_FAT -> result = calculateLoseFatGoalCalories(result, model.goalRatio)
            Goal.MAINTAIN_WEIGHT -> Unit
            Goal.GAIN_MUSCLE -> result = calculateGainMuscleGoalCalories(result, model.goalRatio)
        }

        // Lean mass in pounds, read only by the ketogenic protein branch.
        val lmm = calculateLmm(weightInKg, model.bodyFat)

        // Carbs and protein are computed before fat because the ketogenic fat share is whatever
        // they leave.
        val carbs = when (model.dietType) {
            DietType.KETOGENIC -> calculateCarbForKetogenicType(model.netCarbs, result)
            DietType.LOW_CARB -> calculateCarbForLowCarbsType(model.lowCarbValues.carb, result)
        }

        val protein = when (model.dietType) {
            DietType.KETOGENIC -> calculateProteinForKetogenicType(lmm, model.proteinRatio, result)
            DietType.LOW_CARB -> calculateProteinForLowCarbsType(model.lowCarbValues.protein, result)
        }

        val fat = when (model.dietType) {
            DietType.KETOGENIC -> calculateFatForKetogenicType(carbs.percent, protein.percent, result)
            DietType.LOW_CARB -> calculateFatForLowCarbsType(model.lowCarbValues.fat, result)
        }

        return NetworkMyMacrosData(
            calories = result,
            fat = fat.grams.round(0),
            netCarbs = carbs.grams.round(0),
            protein = protein.grams.round(0)
        )
    }

    private fun calculateBmr(weightKg: Float, heightCm: Float, age: Int, coefficient: Int): Float =
        ((10 * weightKg) + (6.25 * heightCm) - (5 * age) + coefficient).toFloat()

    /**
     * goalRatio is a whole percent: a 2000 kcal TDEE with ratio 20 gives 2000 × 0.8 = 1600.
     */
    private fun calculateLoseFatGoalCalories(tdee: Float, ratio: Int) = tdee * (1 - ratio.toFloat() / 100)

    private fun calculateGainMuscleGoalCalories(tdee: Float, ratio: Int) = tdee * (1 + ratio.toFloat() / 100)

    /**
     * Converts kilograms to pounds and subtracts the body-fat pounds, so 81 kg at 20% fat is about
     * 178.6 − 35.7 = 142.9 lb of lean mass.
     */
    private fun calculateLmm(weightKg: Float, fat: Int): Float {
        // 0.45359237 kg per pound
        val weightLb = weightKg / 0.45359237
        return (weightLb - weightKg * (fat.toFloat() / 100) / 0.45359237).toFloat()
    }

    /**
     * netCarb is already grams; at 4 kcal per gram, 20 g gives 80 kcal, which is 5% of 1600. Zero
     * calories yields a 0 share instead of a division by zero.
     */
    private fun calculateCarbForKetogenicType(netCarb: Int, goalCalories: Float): Carb {
        val carbCalories = netCarb * 4
        val carbPercent = if (abs(goalCalories) == 0f) null else carbCalories / goalCalories
        return Carb(netCarb.toFloat(), carbCalories.toFloat(), carbPercent ?: 0f)
    }

    private fun calculateProteinForKetogenicType(lmm: Float, ratio: Float, goalCalories: Float): Protein {
        // ratio is grams per pound of lean mass: 142.9 × 0.8 ≈ 114.3 g, or about 457 kcal.
        val protein = lmm * ratio
        val proteinCalories = 4 * protein
        val proteinPercent = if (abs(goalCalories) == 0f) 0f else proteinCalories / goalCalories
        return Protein(protein, proteinCalories, proteinPercent)
    }

    private fun calculateFatForKetogenicType(carbPercent: Float, proteinPercent: Float, goalCalories: Float): Fat {
        // Fat takes the remaining share, e.g. 1 − 0.05 − 0.286 ≈ 0.664, so 1600 kcal gives about
        // 1063 kcal, or 118 g at 9 kcal per gram.
        val fatPercent = 1 - carbPercent - proteinPercent
        val fatCalories = goalCalories * fatPercent
        val fat = fatCalories / 9
        return Fat(fat, fatCalories, fatPercent)
    }

    /**
     * Low-carb helpers each take a whole percent of calories: 40 of 1600 is 640 kcal, or 160 g at
     * 4 kcal per gram.
     */
    private fun calculateCarbForLowCarbsType(percent: Int, goalCalories: Float): Carb {
        val carbPercent = percent.toFloat() / 100
        val carbCalories = goalCalories * carbPercent
        val carbs = carbCalories / 4
        return Carb(carbs, carbCalories, carbPercent)
    }

    private fun calculateProteinForLowCarbsType(percent: Int, goalCalories: Float): Protein {
        val proteinPercent = percent.toFloat() / 100
        val proteinCalories = goalCalories * proteinPercent
        val protein = proteinCalories / 4
        return Protein(protein, proteinCalories, proteinPercent)
    }

    private fun calculateFatForLowCarbsType(percent: Int, goalCalories: Float): Fat {
        val fatPercent = percent.toFloat() / 100
        val fatCalories = goalCalories * fatPercent
        val grams = fatCalories / 9
        return Fat(grams, fatCalories, fatPercent)
    }
}
