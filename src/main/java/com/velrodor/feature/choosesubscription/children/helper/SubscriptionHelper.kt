/*
 * Relays two signals through coroutine flows: the feature to scroll to, held as state, and a
 * premium bottom view flag replayed to later collectors.
 */
package com.velrodor.feature.choosesubscription.children.helper

import com.velrodor.base.ui.delegates.subscriptionfeatureitem.UiSubscriptionFeature
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SubscriptionHelper {

    /**
     * StateFlow skips a value equal to the current one, so repeating the same scroll target does
     * not notify again.
     */
    private val _scrollTo = MutableStateFlow<UiSubscriptionFeature?>(null)
    val scrollTo: StateFlow<UiSubscriptionFeature?> = _scrollTo.asStateFlow()

    suspend fun scrollTo(item: UiSubscriptionFeature) {
        _scrollTo.emit(item)
    }

    /**
     * With a replay of one and DROP_OLDEST, emit never suspends and a new collector receives the
     * latest value, even null.
     */
    private val _showPremiumBottomView = MutableSharedFlow<Boolean?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val showPremiumBottomView: SharedFlow<Boolean?> = _showPremiumBottomView.asSharedFlow()

    suspend fun showPremiumBottomView(show: Boolean?) {
        _showPremiumBottomView.emit(show)
    }

}
