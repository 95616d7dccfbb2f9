/*
 * Subclasses TypeReference with SupportConfirmationViewModel so Kodein can read this full type at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.supportconfirmation.SupportConfirmationViewModel
import org.kodein.type.TypeReference

class SupportConfirmationViewModelTypeReference : TypeReference<SupportConfirmationViewModel>()
