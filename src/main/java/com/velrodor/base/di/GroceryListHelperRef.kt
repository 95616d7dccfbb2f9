@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.grocerylist.GroceryListHelper

import org.kodein.type.TypeReference

/**
 * Supplies the type token for the factory's groceryListHelper argument.
 */
class GroceryListHelperRef : TypeReference<GroceryListHelper>()
