/*
 * Captures SignUpNetworkMapper as a runtime type by subclassing Kodein's TypeReference, with
 * visibility checks suppressed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.signup.SignUpNetworkMapper
import org.kodein.type.TypeReference

class SignUpSignUpNetworkMapperTypeRef : TypeReference<SignUpNetworkMapper>()
