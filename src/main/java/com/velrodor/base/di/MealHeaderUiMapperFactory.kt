/*
 * Builds a MealHeaderUiMapper for Kodein, handing it the Context bound in the DirectDI container
 * as its appContext.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import android.content.Context

import com.velrodor.base.datasource.mapper.mealplan.MealHeaderUiMapper

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object MealHeaderUiMapperFactory : (DirectDI) -> MealHeaderUiMapper {
    override fun invoke(directDI: DirectDI): MealHeaderUiMapper {
        // Context is looked up through a captured TypeReference token paired with the raw Context
        // class, the same way the other typed lookups here work.
        val contextToken = typeToken(ContextTypeToken().superType) as JVMTypeToken<Context>
        return MealHeaderUiMapper(
            appContext = directDI.Instance(GenericJVMTypeTokenDelegate(contextToken, Context::class.java))
        )
    }
}
