/*
 * Captures SignInInputValidator in its generic supertype, read through superType when the sign-in
 * factory resolves it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.signin.validation.SignInInputValidator

import org.kodein.type.TypeReference

class SignInViewModelSignInInputValidatorType : TypeReference<SignInInputValidator>()
