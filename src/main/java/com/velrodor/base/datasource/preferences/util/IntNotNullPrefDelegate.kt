/*
 * Reads and writes an Int under one fixed SharedPreferences key, and returns defaultValue when the
 * key is missing.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class IntNotNullPrefDelegate(key: String, defaultValue: Int) :
    NotNullPrefDelegate<Int>(key, defaultValue) {

    override fun getImpl(prefs: SharedPreferences): Int {
        return prefs.getInt(key, defaultValue)
    }

    override fun setImpl(prefs: SharedPreferences, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }
}
