package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.main.MainViewModel
import org.kodein.di.DI
import org.kodein.di.bindFactory

/**
 * Each request for MainViewModel must supply a SavedStateHandle as the factory argument.
 */
object ViewModelModule {
    /**
     * bindFactory runs the creator on every call, so each request builds a new MainViewModel.
     */
    val module = DI.Module(name = "viewModelModule", init = {
        bindFactory<SavedStateHandle, MainViewModel>(creator = MainViewModelFactory)
    })
}
