/*
 * Holds MyMacrosButtonsDelegate as the generic supertype, so Kodein can turn it into a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mymacros.buttons.MyMacrosButtonsDelegate
import org.kodein.type.TypeReference

class MyMacrosButtonsDelegateTypeReference : TypeReference<MyMacrosButtonsDelegate>()
