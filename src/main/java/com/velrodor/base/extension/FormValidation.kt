/*
 * True when no validation in the list carries an error; an empty list counts as valid.
 */
package com.velrodor.base.extension

import com.velrodor.base.validator.FormValidation

fun <T : Enum<*>> List<FormValidation<T>>.areValid(): Boolean {
    return this.all { it.error == null }
}
