/*
 * Captures Gson as a runtime type by extending Kodein's TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.google.gson.Gson
import org.kodein.type.TypeReference

class ViewModelFactory69TypeRef2 : TypeReference<Gson>()
