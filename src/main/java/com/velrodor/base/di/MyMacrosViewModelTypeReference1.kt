/*
 * Captures MyMacrosDelegateManager as a runtime type from which a container lookup token can be
 * built.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.mymacros.MyMacrosDelegateManager

import org.kodein.type.TypeReference

class MyMacrosViewModelTypeReference1 : TypeReference<MyMacrosDelegateManager>()
