/*
 * Subclasses TypeReference so that superType gives the full ErrorLoggerHelper type for container
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.network.logger.ErrorLoggerHelper
import org.kodein.type.TypeReference

class SupportViewModelErrorLoggerHelperType : TypeReference<ErrorLoggerHelper>()
