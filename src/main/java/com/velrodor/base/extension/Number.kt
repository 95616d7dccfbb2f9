@file:JvmName("Number_Kt")

package com.velrodor.base.extension

/**
 * Format Number to [length] char long start padded with [character]
 */
fun Number.formatStartPad(
    length: Int = 2,
    character: Char = '0'
): String = toString().padStart(length, character)

/**
 * Format Number to [length] char long end padded with [character]
 */
fun Number.formatEndPad(
    length: Int = 2,
    character: Char = '0'
): String = toString().padEnd(length, character)
