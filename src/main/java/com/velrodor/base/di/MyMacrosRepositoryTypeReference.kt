/*
 * Subclassing Kodein's TypeReference keeps MyMacrosRepository as a concrete runtime type despite
 * generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MyMacrosRepository

import org.kodein.type.TypeReference

class MyMacrosRepositoryTypeReference : TypeReference<MyMacrosRepository>()
