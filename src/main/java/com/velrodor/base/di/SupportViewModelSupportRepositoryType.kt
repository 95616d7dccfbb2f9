/*
 * Captures SupportRepository as a TypeReference type argument, which superType reads back for
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.SupportRepository
import org.kodein.type.TypeReference

class SupportViewModelSupportRepositoryType : TypeReference<SupportRepository>()
