/*
 * Fixes SignUpNetworkMapper as TypeReference's type argument, so Kodein can read it at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.signup.SignUpNetworkMapper
import org.kodein.type.TypeReference

class SignUpNetworkMapperTypeReference : TypeReference<SignUpNetworkMapper>()
