/*
 * Gives Kodein a runtime type token for SignInInputValidator, and the suppressions silence
 * visibility checks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.signin.validation.SignInInputValidator
import org.kodein.type.TypeReference

class ViewModelModule10TypeRef6: TypeReference<SignInInputValidator>()
