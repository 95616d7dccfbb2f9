/*
 * Resolves a string resource id, with optional format arguments, through a Context when read.
 */
package com.velrodor.base.string

import android.content.Context

class ResRString(val value: Int, vararg val formatArgs: Any) : RString {

	override fun get(context: Context): String {
		return context.getString(value, *formatArgs)
	}

}
