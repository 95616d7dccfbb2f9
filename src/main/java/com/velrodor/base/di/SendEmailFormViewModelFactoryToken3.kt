/*
 * Captures UserDataStorage as a runtime type token, matching the third dependency
 * SendEmailFormViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage
import org.kodein.type.TypeReference

class SendEmailFormViewModelFactoryToken3 :
    TypeReference<UserDataStorage>()
