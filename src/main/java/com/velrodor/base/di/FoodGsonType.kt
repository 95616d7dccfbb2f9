/*
 * Captures Gson as a Kodein TypeReference argument, read back through superType.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.google.gson.Gson
import org.kodein.type.TypeReference

internal class FoodGsonType : TypeReference<Gson>()
