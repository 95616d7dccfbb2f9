/*
 * Subclassing Kodein's TypeReference with CalculateMyMacrosStorage as the argument keeps that
 * generic type available at runtime despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage

import org.kodein.type.TypeReference

class CalculateMyMacrosStorageTypeReference : TypeReference<CalculateMyMacrosStorage>()
