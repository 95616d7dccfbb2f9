/*
 * Captures ProfileDelegate through subclassing, so the superclass carries that type argument to
 * Kodein.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.profile.ProfileDelegate
import org.kodein.type.TypeReference

class ProfileDelegateTypeReference : TypeReference<ProfileDelegate>()
