/*
 * Type token for DateFormatter, resolved by GroceryListViewModelFactory for its dateFormatter
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.date.DateFormatter

import org.kodein.type.TypeReference

class GroceryListDateFormatterRef : TypeReference<DateFormatter>()
