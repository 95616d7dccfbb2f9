/*
 * Stores a Long? under a key passed per call: null is saved as -1L, and a missing key reads
 * defaultValue or -1L, so null never comes back.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class LongNullablePrefDelegateNoKey(defaultValue: Long? = null) :
    NullablePrefDelegateNoKey<Long?>(defaultValue) {

    override fun getImpl(key: String, prefs: SharedPreferences): Long? {
        return prefs.getLong(key, defaultValue ?: -1L)
    }

    override fun setImpl(key: String, prefs: SharedPreferences, value: Long?) {
        prefs.edit().putLong(key, value ?: -1L).apply()
    }
}
