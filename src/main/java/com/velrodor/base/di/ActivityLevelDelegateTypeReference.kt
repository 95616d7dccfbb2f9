/*
 * Subclassing TypeReference lets Kodein read ActivityLevelDelegate from this class's generic
 * supertype as a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.calculatemymacros.activitylevel.ActivityLevelDelegate
import org.kodein.type.TypeReference

class ActivityLevelDelegateTypeReference : TypeReference<ActivityLevelDelegate>()
