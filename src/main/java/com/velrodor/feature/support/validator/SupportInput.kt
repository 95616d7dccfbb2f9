/*
 * Names the four fields of the support form, one constant per input.
 */
package com.velrodor.feature.support.validator

enum class SupportInput {
    NAME,
    EMAIL,
    SUBJECT,
    DETAILS
}
