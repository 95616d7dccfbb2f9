/*
 * Stores a Float? under a fixed key, and uses -1f in place of null both for null writes and as the
 * read fallback, so getImpl never yields null.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class FloatNullablePrefDelegate(key: String, defaultValue: Float? = null) :
    NullablePrefDelegate<Float?>(key, defaultValue) {
    override fun getImpl(prefs: SharedPreferences): Float? {
        return prefs.getFloat(key, defaultValue ?: -1f)
    }

    override fun setImpl(prefs: SharedPreferences, value: Float?) {
        prefs.edit().putFloat(key, value ?: -1f).apply()
    }
}
