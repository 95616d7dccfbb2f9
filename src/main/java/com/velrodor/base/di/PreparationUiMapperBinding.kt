/*
 * A Kodein provider that ignores its DirectDI context and creates a new PreparationUiMapper on
 * each invocation.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.common.PreparationUiMapper
import org.kodein.di.DirectDI

internal object PreparationUiMapperBinding : (DirectDI) -> PreparationUiMapper {
    override fun invoke(ctx: DirectDI): PreparationUiMapper = PreparationUiMapper()
}
