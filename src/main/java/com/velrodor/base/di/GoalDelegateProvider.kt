/*
 * Returns a new GoalDelegate per call; its singleton binding means Kodein reuses the first result.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.calculatemymacros.goal.GoalDelegate
import org.kodein.di.DirectDI

internal object GoalDelegateProvider : (DirectDI) -> GoalDelegate {
    override fun invoke(context: DirectDI): GoalDelegate {
        return GoalDelegate()
    }
}
