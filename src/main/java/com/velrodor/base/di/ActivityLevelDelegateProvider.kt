/*
 * Kodein creator for ActivityLevelDelegate that ignores its DirectDI argument and returns a new
 * instance each call.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.calculatemymacros.activitylevel.ActivityLevelDelegate
import org.kodein.di.DirectDI

internal object ActivityLevelDelegateProvider : (DirectDI) -> ActivityLevelDelegate {
    override fun invoke(context: DirectDI): ActivityLevelDelegate {
        return ActivityLevelDelegate()
    }
}
