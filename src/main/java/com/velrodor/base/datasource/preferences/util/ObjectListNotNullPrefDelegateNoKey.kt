/*
 * Keeps a list as one Gson JSON string under the property name, parsed anew on each read.
 */
package com.velrodor.base.datasource.preferences.util

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ObjectListNotNullPrefDelegateNoKey<T>(
    private val clazz: Class<T>,
    private val gson: Gson,
    defaultValue: List<T>
) : NotNullPrefDelegateNoKey<List<T>>(defaultValue) {

    /**
     * getParameterized builds List<clazz> so that Gson yields elements of clazz rather than
     * generic maps. A missing key parses the serialized default instead; for example, an empty
     * default becomes "[]" and then a new empty list.
     */
    override fun getImpl(key: String, prefs: SharedPreferences): List<T> =
        gson.fromJson(
            prefs.getString(key, gson.toJson(defaultValue)),
            TypeToken.getParameterized(List::class.java, clazz).type
        )

    override fun setImpl(key: String, prefs: SharedPreferences, value: List<T>) =
        prefs.edit().putString(key, gson.toJson(value)).apply()
}
