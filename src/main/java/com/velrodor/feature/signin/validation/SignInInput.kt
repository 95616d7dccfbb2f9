package com.velrodor.feature.signin.validation

/**
 * Inputs that are respective to the [SignInInputModel]
 *
 * Think:EMAIL->email etc. This is needed for validation
 */
enum class SignInInput {
    /**
     * Each constant needs a branch in both `when` blocks of SignInInputValidator, which won't
     * compile without it.
     */
    EMAIL, PASSWORD
}
