/*
 * Reads and writes a Boolean under one fixed SharedPreferences key, and returns defaultValue while
 * nothing is stored under that key.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class BooleanNotNullPrefDelegate(key: String, defaultValue: Boolean) :
    NotNullPrefDelegate<Boolean>(key, defaultValue) {
    override fun getImpl(prefs: SharedPreferences): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    override fun setImpl(prefs: SharedPreferences, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
