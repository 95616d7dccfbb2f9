/*
 * Drag local state carrying the adapter position where a meal drag began.
 */
package com.velrodor.base.ui.delegates.mealdraganddrop

data class DraggedMealData(val draggedItemStartPos: Int)
