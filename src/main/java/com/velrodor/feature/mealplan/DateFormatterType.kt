/*
 * A Kodein type token whose generic supertype carries the DateFormatter type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.mealplan

import com.velrodor.base.util.date.DateFormatter

import org.kodein.type.TypeReference

private class DateFormatterType : TypeReference<DateFormatter>()
