/*
 * Same JSON round trip, keyed by property name. get parses the stored string into clazz, or the
 * serialized default when the key is absent. set writes with apply, which updates memory at once
 * and disk later.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences
import com.google.gson.Gson

class ObjectNotNullPrefDelegateNoKey<T: Any>(
    private val clazz: Class<T>,
    private val gson: Gson,
    defaultValue: T
) : NotNullPrefDelegateNoKey<T>(defaultValue) {

    override fun getImpl(key: String, prefs: SharedPreferences): T =
        gson.fromJson(prefs.getString(key, gson.toJson(defaultValue)), clazz)

    override fun setImpl(key: String, prefs: SharedPreferences, value: T) =
        prefs.edit().putString(key, gson.toJson(value)).apply()
}
