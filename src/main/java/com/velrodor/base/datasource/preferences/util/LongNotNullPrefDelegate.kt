/*
 * Reads and writes a Long under one fixed SharedPreferences key, and returns defaultValue when
 * nothing is stored there.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class LongNotNullPrefDelegate(key: String, defaultValue: Long) :
    NotNullPrefDelegate<Long>(key, defaultValue) {

    override fun getImpl(prefs: SharedPreferences): Long {
        return prefs.getLong(key, defaultValue)
    }

    override fun setImpl(prefs: SharedPreferences, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}
