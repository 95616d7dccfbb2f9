/*
 * Fixes ContactFormViewModel as the TypeReference argument so Kodein can resolve it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.contactform.ContactFormViewModel
import org.kodein.type.TypeReference

class ContactFormViewModelTypeReference : TypeReference<ContactFormViewModel>()
