/*
 * Maps an Int to a Boolean: only 1 is true, every other value is false.
 */
package com.velrodor.base.extension

fun Int.toBoolean(): Boolean = (this == 1)
