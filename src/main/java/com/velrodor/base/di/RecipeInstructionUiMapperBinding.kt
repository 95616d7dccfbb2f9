/*
 * Hands Kodein a new RecipeInstructionUiMapper built with no dependencies from the container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipedetails.RecipeInstructionUiMapper
import org.kodein.di.DirectDI

internal object RecipeInstructionUiMapperBinding : (DirectDI) -> RecipeInstructionUiMapper {
    override fun invoke(direct: DirectDI): RecipeInstructionUiMapper {
        return RecipeInstructionUiMapper()
    }
}
