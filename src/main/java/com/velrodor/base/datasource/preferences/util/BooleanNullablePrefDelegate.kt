/*
 * Stores a Boolean? under a fixed key: a null write is saved as false, and getImpl never returns
 * null, so with no default a missing key reads as false.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class BooleanNullablePrefDelegate(key: String, defaultValue: Boolean? = null) :
    NullablePrefDelegate<Boolean?>(key, defaultValue) {
    override fun getImpl(prefs: SharedPreferences): Boolean? {
        return prefs.getBoolean(key, defaultValue ?: false)
    }

    override fun setImpl(prefs: SharedPreferences, value: Boolean?) {
        prefs.edit().putBoolean(key, value ?: false).apply()
    }
}
