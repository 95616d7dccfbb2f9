/*
 * Fixes SupportViewModel as the TypeReference argument, readable by Kodein at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.support.SupportViewModel
import org.kodein.type.TypeReference

class SupportViewModelTypeReference : TypeReference<SupportViewModel>()
