/*
 * Factory functions that build the preference delegates, in two groups: an explicit key or the
 * property-name key, and nullable or non-null. Each one only forwards its arguments to a delegate
 * constructor. @JvmName on the file and on some functions sets only the names that Java and the
 * JVM see.
 */
@file:JvmName("NullablePrefDelegateKt")

package com.velrodor.base.datasource.preferences.util

import com.google.gson.Gson

fun stringPref(key: String, defaultValue: String? = null) =
    StringNullablePrefDelegate(key, defaultValue)

/**
 * Calls that give no default pick the nullable overloads. Calls that pass a non-null Int, Float,
 * Boolean or Long pick the more specific non-null overloads further down.
 */
fun intPref(key: String, defaultValue: Int? = null) =
    IntNullablePrefDelegate(key, defaultValue)

fun floatPref(key: String, defaultValue: Float? = null) =
    FloatNullablePrefDelegate(key, defaultValue)

fun booleanPref(key: String, defaultValue: Boolean? = null) =
    BooleanNullablePrefDelegate(key, defaultValue)

fun longPref(key: String, defaultValue: Long? = null) =
    LongNullablePrefDelegate(key, defaultValue)

/**
 * The value is stored as a Gson JSON string and read back into clazz, so clazz has to match the
 * property's type.
 */
fun<T> objectPref(
    key: String,
    clazz: Class<T>,
    gson: Gson,
    defaultValue: T? = null
) : ObjectNullablePrefDelegate<T> =
    ObjectNullablePrefDelegate(key, clazz, gson, defaultValue)

/**
 * Kotlin callers use stringNotNullPref; stringPref_2 is only the JVM-level name.
 */
@JvmName("stringPref_2")
fun stringNotNullPref(key: String, defaultValue: String) =
    StringNotNullPrefDelegate(key, defaultValue)

fun intPref(key: String, defaultValue: Int) =
    IntNotNullPrefDelegate(key, defaultValue)

fun floatPref(key: String, defaultValue: Float) =
    FloatNotNullPrefDelegate(key, defaultValue)

fun booleanPref(key: String, defaultValue: Boolean) =
    BooleanNotNullPrefDelegate(key, defaultValue)

fun longPref(key: String, defaultValue: Long) =
    LongNotNullPrefDelegate(key, defaultValue)

@JvmName("objectPref_2")
fun<T: Any> objectNotNullPref(
    key: String,
    clazz: Class<T>,
    gson: Gson,
    defaultValue: T
) : ObjectNotNullPrefDelegate<T> =
    ObjectNotNullPrefDelegate(key, clazz, gson, defaultValue)

/**
 * The NoKey variants take no key. The delegated property's own name becomes the preferences key,
 * so renaming the property changes where the value is stored.
 */
fun stringPrefNoKey(defaultValue: String? = null) =
    StringNullablePrefDelegateNoKey(defaultValue)

fun intPrefNoKey(defaultValue: Int? = null) =
    IntNullablePrefDelegateNoKey(defaultValue)

fun floatPrefNoKey(defaultValue: Float? = null) =
    FloatNullablePrefDelegateNoKey(defaultValue)

fun booleanPrefNoKey(defaultValue: Boolean? = null) =
    BooleanNullablePrefDelegateNoKey(defaultValue)

fun longPrefNoKey(defaultValue: Long? = null) =
    LongNullablePrefDelegateNoKey(defaultValue)

fun<T> objectPrefNoKey(
    clazz: Class<T>,
    gson: Gson,
    defaultValue: T? = null
) : ObjectNullablePrefDelegateNoKey<T> =
    ObjectNullablePrefDelegateNoKey(clazz, gson, defaultValue)

@JvmName("stringPrefNoKey_2")
fun stringNotNullPrefNoKey(defaultValue: String) =
    StringNotNullPrefDelegateNoKey(defaultValue)

fun intPrefNoKey(defaultValue: Int) =
    IntNotNullPrefDelegateNoKey(defaultValue)

fun floatPrefNoKey(defaultValue: Float) =
    FloatNotNullPrefDelegateNoKey(defaultValue)

fun booleanPrefNoKey(defaultValue: Boolean) =
    BooleanNotNullPrefDelegateNoKey(defaultValue)

fun longPrefNoKey(defaultValue: Long) =
    LongNotNullPrefDelegateNoKey(defaultValue)

@JvmName("objectPrefNoKey_2")
fun<T: Any> objectNotNullPrefNoKey(
    clazz: Class<T>,
    gson: Gson,
    defaultValue: T
) : ObjectNotNullPrefDelegateNoKey<T> =
    ObjectNotNullPrefDelegateNoKey(clazz, gson, defaultValue)

/**
 * The list default is empty, and only a non-null delegate exists for lists.
 */
fun<T> objectListPrefNoKey(
    clazz: Class<T>,
    gson: Gson,
    defaultValue: List<T> = emptyList()
) : ObjectListNotNullPrefDelegateNoKey<T> =
    ObjectListNotNullPrefDelegateNoKey(clazz, gson, defaultValue)
