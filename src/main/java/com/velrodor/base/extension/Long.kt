/*
 * Formats a price in millionths as a default-locale currency string, rounded to the currency's
 * usual fraction digits: 1990000 with USD gives 1.99 dollars.
 */
@file:JvmName("Long_Kt")

package com.velrodor.base.extension

import java.text.NumberFormat
import java.util.Currency

fun Long.formatPriceWithCurrencyCode(currencyCode: String): String {
    val numberFormat = NumberFormat.getCurrencyInstance().apply {
        currency = Currency.getInstance(currencyCode)
        maximumFractionDigits = Currency.getInstance(currencyCode).defaultFractionDigits
    }

    val value = this.toDouble()
    return numberFormat.format(value / MICRO_UNIT)
}

private const val MICRO_UNIT = 1000000
