/*
 * Subclassing TypeReference keeps AddedStepInternalMapper as a generic type argument that Kodein
 * reads at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.addstep.mapper.AddedStepInternalMapper
import org.kodein.type.TypeReference

class AddedStepInternalMapperTypeReference : TypeReference<AddedStepInternalMapper>()
