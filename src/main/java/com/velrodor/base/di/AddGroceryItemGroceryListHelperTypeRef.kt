/*
 * Captures GroceryListHelper as a runtime type by subclassing Kodein's TypeReference, with
 * visibility checks suppressed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.grocerylist.GroceryListHelper
import org.kodein.type.TypeReference

class AddGroceryItemGroceryListHelperTypeRef : TypeReference<GroceryListHelper>()
