/*
 * Kodein type reference that captures NotificationBadgeHelper as its generic supertype for
 * building a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.macrotracker

import com.velrodor.feature.main.helper.NotificationBadgeHelper

import org.kodein.type.TypeReference

internal class NotificationBadgeHelperTypeToken : TypeReference<NotificationBadgeHelper>()
