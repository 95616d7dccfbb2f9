/*
 * Base for nullable-typed preference delegates bound to a fixed key: the property accessors ignore
 * the property and forward the holder's prefs to getImpl or setImpl, which use the stored key and
 * defaultValue.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences
import kotlin.reflect.KProperty

sealed class NullablePrefDelegate<T>(protected val key: String, protected val defaultValue: T? = null) {

    operator fun getValue(thisRef: SharedPreferencesHolder, property: KProperty<*>): T =
        getImpl(thisRef.prefs)

    operator fun setValue(thisRef: SharedPreferencesHolder, property: KProperty<*>, value: T) =
        setImpl(thisRef.prefs, value)

    abstract fun getImpl(prefs: SharedPreferences): T

    abstract fun setImpl(prefs: SharedPreferences, value: T)
}
