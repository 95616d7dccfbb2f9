/*
 * Captures NotificationBadgeHelper in its generic supertype, read through superType when the
 * sign-in factory resolves it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.helper.NotificationBadgeHelper

import org.kodein.type.TypeReference

class SignInViewModelNotificationBadgeHelperType : TypeReference<NotificationBadgeHelper>()
