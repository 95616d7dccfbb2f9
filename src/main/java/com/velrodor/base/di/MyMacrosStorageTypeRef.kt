/*
 * Kodein type token for MyMacrosStorage, read from this subclass's generic supertype argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.MyMacrosStorage

import org.kodein.type.TypeReference

class MyMacrosStorageTypeRef : TypeReference<MyMacrosStorage>()
