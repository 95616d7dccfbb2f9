/*
 * Base for non-null preference delegates that take their key from the property name: getValue and
 * setValue pass that name and the holder's prefs to the subclass's getImpl or setImpl.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences
import kotlin.reflect.KProperty

sealed class NotNullPrefDelegateNoKey<T>(val defaultValue: T) {

    // The delegated property's name serves as the preferences key.
    operator fun getValue(thisRef: SharedPreferencesHolder, property: KProperty<*>): T =
        getImpl(property.name, thisRef.prefs)

    operator fun setValue(thisRef: SharedPreferencesHolder, property: KProperty<*>, value: T) =
        setImpl(property.name, thisRef.prefs, value)

    abstract fun getImpl(key: String, prefs: SharedPreferences): T

    abstract fun setImpl(key: String, prefs: SharedPreferences, value: T)
}
