/*
 * Fixes DayHeaderUiMapper as TypeReference's type argument for Kodein's runtime type lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealplan.DayHeaderUiMapper
import org.kodein.type.TypeReference

class DayHeaderUiMapperTypeReference : TypeReference<DayHeaderUiMapper>()
