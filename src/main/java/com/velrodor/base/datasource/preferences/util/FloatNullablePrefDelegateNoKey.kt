/*
 * Stores a Float? under a key passed per call: null is written as -1f, and with no default a
 * missing key reads -1f, so a stored -1f looks the same as null.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class FloatNullablePrefDelegateNoKey(defaultValue: Float? = null) :
    NullablePrefDelegateNoKey<Float?>(defaultValue) {

    override fun getImpl(key: String, prefs: SharedPreferences): Float? {
        return prefs.getFloat(key, defaultValue ?: -1f)
    }

    override fun setImpl(key: String, prefs: SharedPreferences, value: Float?) {
        prefs.edit().putFloat(key, value ?: -1f).apply()
    }
}
