/*
 * Stops the app bar from being dragged directly: canDrag always returns false.
 */
package com.velrodor.feature.macrotracker

import com.google.android.material.appbar.AppBarLayout

class NonDraggableAppBarCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
}
