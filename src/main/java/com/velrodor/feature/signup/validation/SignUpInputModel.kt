/*
 * Immutable holder of the four text values, which is replaced through copy on each field update.
 */
package com.velrodor.feature.signup.validation

data class SignUpInputModel(
    val email: String = "",
    val firstName: String = "",
    val password: String = "",
    val repeatPassword: String = ""
)
