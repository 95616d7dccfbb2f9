/*
 * Type token for UserDataStorage, held in this class's generic TypeReference superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage
import org.kodein.type.TypeReference

class ViewModelFactory69TypeRef1 : TypeReference<UserDataStorage>()
