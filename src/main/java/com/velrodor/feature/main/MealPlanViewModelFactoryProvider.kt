/*
 * Lambda that creates a new MealPlanViewModelFactory from the captured activity and tag on every
 * invoke.
 */
package com.velrodor.feature.main

import androidx.appcompat.app.AppCompatActivity

class MealPlanViewModelFactoryProvider constructor(private val activity :AppCompatActivity,
                                               private val tag: Any?): ()->MealPlanViewModelFactory {
    override fun invoke(): MealPlanViewModelFactory {
        return MealPlanViewModelFactory(activity, tag)
    }
}
