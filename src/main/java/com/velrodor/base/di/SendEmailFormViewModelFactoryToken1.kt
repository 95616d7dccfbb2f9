/*
 * Captures SendEmailInputValidator as a runtime type token, matching the first dependency
 * SendEmailFormViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.sendemail.form.validation.SendEmailInputValidator
import org.kodein.type.TypeReference

class SendEmailFormViewModelFactoryToken1 :
    TypeReference<SendEmailInputValidator>()
