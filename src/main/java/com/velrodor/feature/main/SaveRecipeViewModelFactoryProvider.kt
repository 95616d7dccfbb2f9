/*
 * Producer lambda returning a new SaveRecipeViewModelFactory for the same captured activity and
 * tag on each invoke.
 */
package com.velrodor.feature.main

import androidx.appcompat.app.AppCompatActivity

class SaveRecipeViewModelFactoryProvider constructor(private val activity :AppCompatActivity,
                                               private val tag: Any?): ()->SaveRecipeViewModelFactory {
    override fun invoke(): SaveRecipeViewModelFactory {
        return SaveRecipeViewModelFactory(activity, tag)
    }
}
