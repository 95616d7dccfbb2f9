package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

/**
 *
 *  USAGE: for key to be the same as field name
 *
 *  class Prefs(prefs: SharedPreferences) {
 *      var email by stringNullablePrefDelegateNoKey()
 *  }
 *
 * */
class StringNullablePrefDelegateNoKey(
    defaultValue: String? = null
) : NullablePrefDelegateNoKey<String?>(defaultValue) {

    /**
     * The key is the property name, so renaming the property stops reading earlier saved values.
     */
    override fun getImpl(key: String, prefs: SharedPreferences): String? = prefs.getString(key, defaultValue)

    /**
     * A null value removes the key. apply() persists in the background without a result.
     */
    override fun setImpl(key: String, prefs: SharedPreferences, value: String?) = prefs.edit().putString(key, value).apply()
}
