/*
 * Reads and writes a Float in SharedPreferences under a key supplied with each call, and returns
 * defaultValue when that key holds nothing.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class FloatNotNullPrefDelegateNoKey(defaultValue: Float) :
    NotNullPrefDelegateNoKey<Float>(defaultValue) {

    override fun getImpl(key: String, prefs: SharedPreferences): Float {
        return prefs.getFloat(key, defaultValue)
    }

    override fun setImpl(key: String, prefs: SharedPreferences, value: Float) {
        prefs.edit().putFloat(key, value).apply()
    }
}
