/*
 * Subclasses TypeReference so that superType gives the full SupportRepository type for container
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.SupportRepository
import org.kodein.type.TypeReference

class ContactFormViewModelSupportRepositoryType : TypeReference<SupportRepository>()
