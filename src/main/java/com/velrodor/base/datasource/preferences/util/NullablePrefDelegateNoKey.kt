/*
 * Base for nullable preference delegates keyed by property name: the operator accessors pass that
 * name and the holder's prefs to getImpl or setImpl, and defaultValue is kept for subclasses.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences
import kotlin.reflect.KProperty

sealed class NullablePrefDelegateNoKey<T>(protected val defaultValue: T? = null) {

    // The delegated property's name serves as the preferences key.
    operator fun getValue(thisRef: SharedPreferencesHolder, property: KProperty<*>): T =
        getImpl(property.name, thisRef.prefs)

    operator fun setValue(thisRef: SharedPreferencesHolder, property: KProperty<*>, value: T) =
        setImpl(property.name, thisRef.prefs, value)

    abstract fun getImpl(key: String, prefs: SharedPreferences): T

    abstract fun setImpl(key: String, prefs: SharedPreferences, value: T)
}
