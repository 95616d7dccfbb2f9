package com.velrodor.base.string

import android.content.Context

/**
 * Plain String, irrespective of context
 */
@JvmInline
value class PlainRString(val value: String) : RString {

	/**
	 * The context is ignored, so the text stays the same in every locale and configuration.
	 */
	override fun get(context: Context): String = value

}
