/*
 * Subclassing TypeReference fixes NotificationsRepository as the generic type Kodein reads at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.NotificationsRepository
import org.kodein.type.TypeReference

class ViewModelModule10TypeRef3: TypeReference<NotificationsRepository>()
