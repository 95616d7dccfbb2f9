/*
 * Subclassing Kodein's TypeReference keeps the full DeprecatedApiHelper type at runtime for use as
 * an injection key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.main

import com.velrodor.feature.main.helper.DeprecatedApiHelper
import org.kodein.type.TypeReference

internal class DeprecatedApiHelperTypeReference : TypeReference<DeprecatedApiHelper>()
