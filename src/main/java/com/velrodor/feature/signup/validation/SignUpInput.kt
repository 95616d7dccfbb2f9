/*
 * Names the four sign-up form fields that the validator and form manager key on.
 */
package com.velrodor.feature.signup.validation

enum class SignUpInput {
    EMAIL,
    FIRST_NAME,
    PASSWORD,
    REPEAT_PASSWORD
}
