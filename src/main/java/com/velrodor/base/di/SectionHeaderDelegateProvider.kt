/*
 * Kodein creator for SectionHeaderDelegate; it ignores the DirectDI context because the delegate
 * takes no constructor parameters.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.sectionheader.SectionHeaderDelegate
import org.kodein.di.DirectDI

internal object SectionHeaderDelegateProvider : (DirectDI) -> SectionHeaderDelegate {
    override fun invoke(context: DirectDI): SectionHeaderDelegate {
        return SectionHeaderDelegate()
    }
}
