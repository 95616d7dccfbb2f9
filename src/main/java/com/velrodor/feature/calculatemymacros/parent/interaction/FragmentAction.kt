/*
 * Closed set of UI actions with a single member, a next-button click.
 */
package com.velrodor.feature.calculatemymacros.parent.interaction

/**
 * Actions from ui.
 */
sealed class FragmentAction {

    /**
     * A data-free singleton, since the click carries no parameters.
     */
    object OnButtonNextClicked : FragmentAction()
}
