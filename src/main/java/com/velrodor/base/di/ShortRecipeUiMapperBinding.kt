/*
 * Builds a ShortRecipeUiMapper from two mappers and an Android Context resolved from the
 * container.
 */
package com.velrodor.base.di

import android.content.Context
import com.velrodor.base.datasource.mapper.common.NutritionUiMapper
import com.velrodor.base.datasource.mapper.common.PreparationUiMapper
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ShortRecipeUiMapperBinding : (DirectDI) -> ShortRecipeUiMapper {
    /**
     * Resolution fails on the first retrieval if the container has no Context binding; as a
     * singleton, the mapper keeps the Context resolved at that point.
     */
    override fun invoke(direct: DirectDI): ShortRecipeUiMapper =
        ShortRecipeUiMapper(
            direct.instance<NutritionUiMapper>(),
            direct.instance<PreparationUiMapper>(),
            direct.instance<Context>()
        )
}
