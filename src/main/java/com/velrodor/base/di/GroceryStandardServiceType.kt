/*
 * Captures SecureStandardRestService as a TypeReference argument, the fourth GroceryListRepository
 * dependency.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.network.service.SecureStandardRestService
import org.kodein.type.TypeReference

internal class GroceryStandardServiceType : TypeReference<SecureStandardRestService>()
