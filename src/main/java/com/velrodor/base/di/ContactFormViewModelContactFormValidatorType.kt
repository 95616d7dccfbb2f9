/*
 * Subclasses TypeReference so that superType gives the full ContactFormValidator type for
 * container lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.contactform.validator.ContactFormValidator
import org.kodein.type.TypeReference

class ContactFormViewModelContactFormValidatorType : TypeReference<ContactFormValidator>()
