/*
 * Stores a Long? under a fixed key, with -1L standing in for null on writes and as the default
 * fallback on reads, so getImpl never yields null.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class LongNullablePrefDelegate(key: String, defaultValue: Long? = null) :
    NullablePrefDelegate<Long?>(key, defaultValue) {

    override fun getImpl(prefs: SharedPreferences): Long? {
        return prefs.getLong(key, defaultValue ?: -1L)
    }

    override fun setImpl(prefs: SharedPreferences, value: Long?) {
        prefs.edit().putLong(key, value ?: -1L).apply()
    }
}
