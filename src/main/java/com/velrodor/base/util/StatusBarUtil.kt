package com.velrodor.base.util

import android.content.Context

/**
 * Status bar counterpart of NavigationBarUtil, bound as a singleton in UtilModule. Nothing in the
 * app asks it for anything yet, so it holds only the context it is built with.
 */
class StatusBarUtil(private val context: Context)
