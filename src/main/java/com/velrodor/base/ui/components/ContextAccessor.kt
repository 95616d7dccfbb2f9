/*
 * Lets mixin interfaces such as AlertDialogFactory reach the host's Context.
 */
package com.velrodor.base.ui.components

import android.content.Context

interface ContextAccessor {

    fun requireContext(): Context

    fun getContext(): Context?
}
