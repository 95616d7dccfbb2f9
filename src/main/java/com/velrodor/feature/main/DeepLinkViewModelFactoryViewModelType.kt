@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.main

import com.velrodor.feature.deep_link.DeepLinkAndNotificationViewModel
import org.kodein.type.TypeReference

/**
 * Captures the DeepLinkAndNotificationViewModel type for Kodein lookups.
 */
class DeepLinkViewModelFactoryViewModelType : TypeReference<DeepLinkAndNotificationViewModel>()
