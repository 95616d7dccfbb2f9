/*
 * Plain holder for the sign-in form's email and password, both empty by default.
 */
package com.velrodor.feature.signin.validation

data class SignInInputModel(
    val email: String = "",
    val password: String = ""
)
