/*
 * Row model for one water entry; amount is shown in ounces with one decimal, and the two flags
 * shape the card.
 */
package com.velrodor.base.ui.delegates.macrotracker.water

import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.water.add.model.Container

data class UiMacroTrackerWater(

    override val itemId: Long,

    val amount: Float,

    val servingSize: String,

    val container: Container,

    val isFirst: Boolean,

    val isLast: Boolean

) : BaseDelegateItem
