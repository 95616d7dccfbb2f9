/*
 * Captures SendEmailNetworkingInteractor as a runtime type token, matching the second dependency
 * SendEmailFormViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.sendemail.form.SendEmailNetworkingInteractor
import org.kodein.type.TypeReference

class SendEmailFormViewModelFactoryToken2 :
    TypeReference<SendEmailNetworkingInteractor>()
