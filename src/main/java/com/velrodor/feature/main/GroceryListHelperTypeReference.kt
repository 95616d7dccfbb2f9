/*
 * Subclassing Kodein's TypeReference keeps the GroceryListHelper type at runtime for use as an
 * injection key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.main

import com.velrodor.feature.grocerylist.GroceryListHelper
import org.kodein.type.TypeReference

internal class GroceryListHelperTypeReference : TypeReference<GroceryListHelper>()
