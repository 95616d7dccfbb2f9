package com.velrodor.base.string

import android.content.Context

/**
 * String resource to be dependent on context
 */
sealed interface RString {

	// Returns a string based on the context
	fun get(context: Context): String

	companion object {
		fun plain(value: String) = PlainRString(value)

		/**
		 * The format arguments are applied only when get() reads the resource, not when this is
		 * built.
		 */
		fun res(value: Int, vararg formatArgs: Any) = ResRString(value, *formatArgs)
	}

}
