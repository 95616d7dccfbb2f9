/*
 * Captures PromotionsRepository as a runtime type so the factory can build its container lookup
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.PromotionsRepository

import org.kodein.type.TypeReference

class DeepLinkAndNotificationViewModelFactoryTypeReference1 : TypeReference<PromotionsRepository>()
