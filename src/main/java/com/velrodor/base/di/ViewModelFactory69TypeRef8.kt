/*
 * Subclassing TypeReference keeps MyMacrosStorage in the superclass signature for Kodein to read.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.MyMacrosStorage
import org.kodein.type.TypeReference

class ViewModelFactory69TypeRef8 : TypeReference<MyMacrosStorage>()
