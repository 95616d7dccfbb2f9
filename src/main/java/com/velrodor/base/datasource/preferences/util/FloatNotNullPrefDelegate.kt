/*
 * Reads and writes a Float under one fixed SharedPreferences key, and returns defaultValue until a
 * value has been stored there.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class FloatNotNullPrefDelegate(key: String, defaultValue: Float) :
    NotNullPrefDelegate<Float>(key, defaultValue) {

    override fun getImpl(prefs: SharedPreferences): Float {
        return prefs.getFloat(key, defaultValue)
    }

    override fun setImpl(prefs: SharedPreferences, value: Float) {
        prefs.edit().putFloat(key, value).apply()
    }
}
