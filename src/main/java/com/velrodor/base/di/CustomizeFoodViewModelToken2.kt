/*
 * Subclasses Kodein's TypeReference so FoodRepository survives erasure as a recoverable type
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.FoodRepository
import org.kodein.type.TypeReference

class CustomizeFoodViewModelToken2 : TypeReference<FoodRepository>()
