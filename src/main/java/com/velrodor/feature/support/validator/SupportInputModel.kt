/*
 * Holds the support form's four text values, each empty by default.
 */
package com.velrodor.feature.support.validator

data class SupportInputModel(
    val name: String = "",
    val email: String = "",
    val subject: String = "",
    val details: String = ""
)
