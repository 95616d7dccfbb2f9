/*
 * Contract for a host to handle back presses, returning a Boolean result.
 */
package com.velrodor.base.ui.components

interface OnFragmentInteractionListener {
    fun backPressed(): Boolean
}
