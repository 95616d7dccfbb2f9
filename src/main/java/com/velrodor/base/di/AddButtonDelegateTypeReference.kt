/*
 * Captures AddButtonDelegate as the generic supertype, which Kodein reads back as its type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegate
import org.kodein.type.TypeReference

class AddButtonDelegateTypeReference : TypeReference<AddButtonDelegate>()
