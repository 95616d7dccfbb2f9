/*
 * Wraps PromotionsRepository in a TypeReference whose superType serves as a Kodein lookup type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.PromotionsRepository
import org.kodein.type.TypeReference

class PromotionsRepositoryToken : TypeReference<PromotionsRepository>()
