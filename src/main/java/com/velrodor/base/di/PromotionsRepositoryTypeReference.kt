/*
 * Subclassing Kodein's TypeReference keeps PromotionsRepository as a concrete runtime type so it
 * is not lost to erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.PromotionsRepository

import org.kodein.type.TypeReference

class PromotionsRepositoryTypeReference : TypeReference<PromotionsRepository>()
