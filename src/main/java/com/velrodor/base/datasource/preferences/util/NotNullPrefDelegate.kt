/*
 * Backs delegated properties on a SharedPreferencesHolder: the getValue and setValue operators
 * take thisRef.prefs and pass it to the subclass's typed getImpl or setImpl.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * Because the class is sealed, only subclasses in this package and module can extend it.
 */
sealed class NotNullPrefDelegate<T>(
    protected val key: String,
    val defaultValue: T,
) {
    operator fun getValue(thisRef: SharedPreferencesHolder, property: KProperty<*>): T =
        getImpl(thisRef.prefs)

    operator fun setValue(thisRef: SharedPreferencesHolder, property: KProperty<*>, value: T) =
        setImpl(thisRef.prefs, value)

    abstract fun getImpl(prefs: SharedPreferences): T

    abstract fun setImpl(prefs: SharedPreferences, value: T)
}
