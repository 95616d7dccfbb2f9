/*
 * Reads and writes an Int in SharedPreferences under a key handed in on each call, and returns
 * defaultValue when nothing is stored under that key.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class IntNotNullPrefDelegateNoKey(defaultValue: Int) :
    NotNullPrefDelegateNoKey<Int>(defaultValue) {

    override fun getImpl(key: String, prefs: SharedPreferences): Int {
        return prefs.getInt(key, defaultValue)
    }

    override fun setImpl(key: String, prefs: SharedPreferences, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }
}
