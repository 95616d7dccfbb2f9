package com.velrodor.feature.macrotracker

import com.velrodor.R
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerData
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.string.RString
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import org.joda.time.DateTime

/**
 * A helper class to work with the macro tracker data from different parts of the codebase.
 */
class MacroTrackerHelper {
    /** An event that occurs when the macro tracker data has been updated. */
    val macroTrackerData: SharedFlow<Pair<NetworkMacroTrackerData, Long?>>
        get() = _macroTrackerData.asSharedFlow()

    /** An event that occurs when the macro list has to be scrolled to the water section. */
    val macroTrackerScroll: SharedFlow<Boolean>
        get() = _macroTrackerScroll.asSharedFlow()

    /** An event that occurs when the macro tracker has to refresh. */
    val macroTrackerRefresh: SharedFlow<UiShortRecipe?>
        get() = _macroTrackerRefresh.asSharedFlow()

    /**
     * A flow provides a message about adding macros via macro tracker.
     * Includes the title [RString] and, when no group name was given, the id of the added
     * macro tracker item.
     */
    val messageAboutAddedMacroTrackerItem: SharedFlow<Pair<RString, Long?>>
        get() = _messageAboutAddedMacroTrackerItem.asSharedFlow()

    /**
     * This is set once, when the helper is created, and stays until a caller assigns a new day.
     */
    var selectedDay: DateTime = DateTime.now()

    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * value, and a value emitted while nobody collects is dropped.
     */
    private val _macroTrackerData: MutableSharedFlow<Pair<NetworkMacroTrackerData, Long?>> =
        MutableSharedFlow()

    private val _macroTrackerScroll: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val _macroTrackerRefresh: MutableSharedFlow<UiShortRecipe?> = MutableSharedFlow()

    /**
     * Conflated, so send never suspends and only the latest show or hide request is kept until
     * collected. Through receiveAsFlow each value reaches one collector, not all of them.
     */
    private val _macroTrackerShowNotificationDialog: Channel<Boolean> =
        Channel(Channel.CONFLATED)

    /** An event that occurs when the notification dialog must be shown or hidden. */
    val macroTrackerShowNotificationDialog: Flow<Boolean> =
        _macroTrackerShowNotificationDialog.receiveAsFlow()

    private val _messageAboutAddedMacroTrackerItem: MutableSharedFlow<Pair<RString, Long?>> =
        MutableSharedFlow()

    /**
     * Updates the [_macroTrackerData] with the new [NetworkMacroTrackerData] and emits a message
     * about the added item.
     */
    suspend fun macroTrackerItemHasBeenAdded(
        response: NetworkMacroTrackerResponse,
        groupName: String? = null,
    ) {
        _macroTrackerData.emit(
            value = Pair(
                response.data,
                response.meta?.lastItemAdded?.macroTrackerItemId
            )
        )

        // A message is sent only when the response reports a last added item. A group name takes
        // the place of the item title, and with neither the generic text is used.
        response.meta?.lastItemAdded?.let { lastItem ->
            val message = lastItem.title?.let { title ->
                RString.res(R.string.macro_tracker_updated_arg, groupName ?: title)
            } ?: RString.res(R.string.macro_tracker_updated)

            // With a group name the message names the group, so no single item id is sent along.
            if (groupName == null) {
                _messageAboutAddedMacroTrackerItem.emit(
                    value = Pair(message, lastItem.macroTrackerItemId)
                )
            } else {
                _messageAboutAddedMacroTrackerItem.emit(
                    value = Pair(message, null)
                )
            }
        }
    }

    suspend fun macroTrackerItemHasBeenRemoved(response: NetworkMacroTrackerResponse) {
        // Removal still passes on whatever last added id the response meta reports.
        _macroTrackerData.emit(
            value = Pair(
                response.data,
                response.meta?.lastItemAdded?.macroTrackerItemId
            )
        )
    }

    suspend fun macroTrackerItemHasBeenMoved(
        response: NetworkMacroTrackerResponse,
        macroTrackerItemId: Long?
    ) {
        // An explicit id from the caller wins over the one in the response meta.
        _macroTrackerData.emit(
            value = Pair(
                response.data,
                macroTrackerItemId ?: response.meta?.lastItemAdded?.macroTrackerItemId
            )
        )
    }

    suspend fun macroTrackerUpdate(macroTrackerData: NetworkMacroTrackerData) {
        _macroTrackerData.emit(
            value = Pair(
                macroTrackerData,
                null
            ),
        )
    }

    /**
     * No item id is sent, since scaling names no single item to point at.
     */
    suspend fun macroTrackerItemHasBeenScaled(response: NetworkMacroTrackerResponse) {
        _macroTrackerData.emit(
            value = Pair(
                response.data,
                null
            ),
        )
    }

    suspend fun preFillMealHasBeenAdded(response: NetworkMacroTrackerResponse) {
        _macroTrackerData.emit(
            value = Pair(
                response.data,
                null
            )
        )
    }

    /** Emits an event to refresh the macro tracker list. */
    suspend fun macroTrackerRefresh(recipe: UiShortRecipe?) {
        _macroTrackerRefresh.emit(
            value = recipe
        )
    }

    /** Emits an event to scroll the macro list to the water section. */
    suspend fun scrollToWaterSection() {
        _macroTrackerScroll.emit(true)
    }

    /** Emits an event to show the notification dialog. */
    suspend fun showNotificationDialog() {
        _macroTrackerShowNotificationDialog.send(true)
    }

    /** Emits an event to hide the notification dialog. */
    suspend fun hideNotificationDialog() {
        _macroTrackerShowNotificationDialog.send(false)
    }
}
