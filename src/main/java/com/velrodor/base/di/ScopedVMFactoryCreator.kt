package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.kodein.di.DirectDI

/**
 * Builds a view model from the container and the screen's own SavedStateHandle; passed as
 * `creator` to bindFactory<SavedStateHandle, VM>.
 */
interface ScopedVMFactoryCreator<VM : ViewModel> : (DirectDI, SavedStateHandle) -> VM
