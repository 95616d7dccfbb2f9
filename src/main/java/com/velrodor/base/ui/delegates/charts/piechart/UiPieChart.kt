/*
 * Carries one pie chart row: the three macro values, the day that decides animation, margin
 * dimension resources (margin_18 and margin_36 by default) and whether the divider shows.
 */
package com.velrodor.base.ui.delegates.charts.piechart

import androidx.annotation.DimenRes
import com.velrodor.R
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiPieChart(override val itemId: Long,
                      val netCarbs: Float,
                      val fat: Float,
                      val protein: Float,
                      val day: String?,
                      @DimenRes val marginTop: Int = R.dimen.margin_18,
                      @DimenRes val marginBottom: Int = R.dimen.margin_36,
                      val dividerIsVisible: Boolean) : BaseDelegateItem
