/*
 * Extension conversions wrapping plain strings, or resource ids without format arguments, as
 * RString values.
 */
package com.velrodor.base.string

/**
 * Conversions to [RString]
 */

fun String.toStrRes(): PlainRString = RString.plain(this)

fun Int.toStrRes(): ResRString = RString.res(this)
