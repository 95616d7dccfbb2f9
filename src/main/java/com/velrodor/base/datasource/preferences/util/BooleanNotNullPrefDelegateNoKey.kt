/*
 * Reads and writes a Boolean in SharedPreferences under a key given with each call, since the
 * delegate holds none, and falls back to defaultValue when that key is absent.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

class BooleanNotNullPrefDelegateNoKey(defaultValue: Boolean) :
    NotNullPrefDelegateNoKey<Boolean>(defaultValue) {

    override fun getImpl(key: String, prefs: SharedPreferences): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    override fun setImpl(key: String, prefs: SharedPreferences, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
