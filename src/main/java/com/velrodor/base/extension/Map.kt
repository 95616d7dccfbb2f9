/*
 * Finds a key by its value, returning the first match in iteration order; getKey throws
 * IllegalStateException on no match.
 */
@file:JvmName("Map_Kt")

package com.velrodor.base.extension

fun <K, V> Map<K, V>.getKeyOrNull(value: V): K? =
    entries.find { it.value == value }?.key

fun <K, V> Map<K, V>.getKey(value: V): K =
    getKeyOrNull(value) ?: error("Invalid radio button id")

fun <K, V> Map<K, V>.onKeyMatchOrElse(
    key: K,
    onMatch: (V) -> Unit,
    orElse: (V) -> Unit
) {
    // Each entry triggers exactly one callback, so orElse runs once for every non-matching entry.
    this.forEach { if (it.key == key) onMatch(it.value) else orElse(it.value) }
}
