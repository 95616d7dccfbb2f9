/*
 * Captures UserDataStorage as a reified Kodein type token; the suppressions let this public class
 * extend TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage
import org.kodein.type.TypeReference

class KetoIngredientDiscountsViewModelFactoryTypeRef2 : TypeReference<UserDataStorage>()
