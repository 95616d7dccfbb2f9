/*
 * Subclassing TypeReference fixes NotificationBadgeHelper as the generic type Kodein reads at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.helper.NotificationBadgeHelper
import org.kodein.type.TypeReference

class ViewModelModule10TypeRef11: TypeReference<NotificationBadgeHelper>()
