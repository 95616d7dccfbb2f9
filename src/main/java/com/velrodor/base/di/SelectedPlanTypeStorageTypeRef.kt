/*
 * Captures SelectedPlanTypeStorage as a Kodein type token by subclassing TypeReference with that
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage

import org.kodein.type.TypeReference

class SelectedPlanTypeStorageTypeRef : TypeReference<SelectedPlanTypeStorage>()
