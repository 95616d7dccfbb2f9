/*
 * Reads and writes a Long in SharedPreferences under a key supplied on each call, and returns
 * defaultValue when that key has no stored value.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class LongNotNullPrefDelegateNoKey(defaultValue: Long) :
    NotNullPrefDelegateNoKey<Long>(defaultValue) {

    override fun getImpl(key: String, prefs: SharedPreferences): Long {
        return prefs.getLong(key, defaultValue)
    }

    override fun setImpl(key: String, prefs: SharedPreferences, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}
