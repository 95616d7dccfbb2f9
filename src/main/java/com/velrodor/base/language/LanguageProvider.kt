/*
 * Supplies a fixed English locale and its language code, derived on each read.
 */
package com.velrodor.base.language

import java.util.Locale

class LanguageProvider {
	val locale: Locale = Locale.forLanguageTag("en")

	val languageCode: String
		get() = locale.language


}
