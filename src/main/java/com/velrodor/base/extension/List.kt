/*
 * Copies any iterable into a mutable list, swapping each element equal to old.
 */
@file:JvmName("List_Kt")

package com.velrodor.base.extension

fun <E> Iterable<E>.replace(old: E, replacement: E) =
    map { if (it == old) replacement else it }.toMutableList()
