/*
 * Singleton callback that does nothing when invoked, for places where an action is required.
 */
package com.velrodor.feature.macrotracker

internal object NotificationDialogAction : () -> Unit {
    override fun invoke() {}
}
