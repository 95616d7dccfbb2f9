package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences

/**
 *
 *  USAGE: for key to be the same as field name
 *
 *  class Prefs(prefs: SharedPreferences) {
 *      var email by stringNotNullPrefDelegateNoKey("")
 *  }
 *
 * */
class StringNotNullPrefDelegateNoKey(
    defaultValue: String
) : NotNullPrefDelegateNoKey<String>(defaultValue) {

    /**
     * getString is typed String? here; requireNotNull turns it into String and throws
     * IllegalArgumentException if null ever comes back despite the non-null default.
     */
    override fun getImpl(key: String, prefs: SharedPreferences) = requireNotNull(prefs.getString(key, defaultValue))

    /**
     * apply() updates the in-memory value at once and writes to disk in the background without
     * reporting failure.
     */
    override fun setImpl(key: String, prefs: SharedPreferences, value: String) = prefs.edit().putString(key, value).apply()
}
