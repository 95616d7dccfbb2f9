/*
 * Supplies Kodein with a CategoryHeadingDelegate; the DirectDI context is unused because the
 * delegate takes no constructor arguments.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.categorybyheadings.CategoryHeadingDelegate
import org.kodein.di.DirectDI

internal object CategoryHeadingDelegateProvider : (DirectDI) -> CategoryHeadingDelegate {
    override fun invoke(context: DirectDI): CategoryHeadingDelegate {
        return CategoryHeadingDelegate()
    }
}
