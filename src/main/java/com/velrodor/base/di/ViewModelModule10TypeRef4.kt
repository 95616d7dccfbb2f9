/*
 * Gives Kodein a runtime type token for MyMacrosRepository, and the suppressions silence
 * visibility checks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MyMacrosRepository
import org.kodein.type.TypeReference

class ViewModelModule10TypeRef4: TypeReference<MyMacrosRepository>()
