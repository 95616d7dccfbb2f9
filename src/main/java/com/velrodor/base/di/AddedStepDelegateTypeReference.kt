/*
 * Fixes AddedStepDelegate as the type argument so Kodein can recover it through the superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.addedstep.AddedStepDelegate
import org.kodein.type.TypeReference

class AddedStepDelegateTypeReference : TypeReference<AddedStepDelegate>()
