/*
 * Marker type with no members, used to bound the events a delegate can emit.
 */
package com.velrodor.base.ui.list.delegate

interface DelegateEvent
