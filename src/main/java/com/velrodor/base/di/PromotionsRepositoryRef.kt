/*
 * Captures PromotionsRepository as a TypeReference type argument so its full type survives to
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.PromotionsRepository

import org.kodein.type.TypeReference

class PromotionsRepositoryRef : TypeReference<PromotionsRepository>()
