/*
 * Marker type for commands that view models and interactors post to views.
 */
package com.velrodor.base.ui.components.viewmodel

interface ViewCommand
