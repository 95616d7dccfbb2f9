/*
 * Marker type for input that a view sends to onAction.
 */
package com.velrodor.base.ui.components.viewmodel

interface ViewAction
