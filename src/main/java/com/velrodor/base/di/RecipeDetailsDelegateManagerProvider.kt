/*
 * Builds a RecipeDetailsDelegateManager for Kodein, resolving appContext from DirectDI by inferred
 * type; a missing binding fails at resolution time.
 */
package com.velrodor.base.di

import com.velrodor.feature.recipedetails.parent.RecipeDetailsDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object RecipeDetailsDelegateManagerProvider : (DirectDI) -> RecipeDetailsDelegateManager {
    override fun invoke(bindProvider: DirectDI) = RecipeDetailsDelegateManager(
        appContext = bindProvider.instance(),
    )
}
