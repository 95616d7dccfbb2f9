/*
 * Shows a list item as a pie chart of net carbs, fat and protein, and turns swipes on the chart
 * into adapter events. bind builds three entries with matching colours, or a grey placeholder when
 * the three values sum to zero. It then styles the legend and chart and attaches a swipe listener.
 * The delegate keeps the last bound day so that the two-second animation plays only on the first
 * bind or when the day changes.
 */
package com.velrodor.base.ui.delegates.charts.piechart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getFont
import com.velrodor.base.extension.getInt
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemPieChartBinding
import kotlin.math.roundToInt

class PieChartDelegate : EventAdapterDelegate<UiPieChart, PieChartDelegateEvent, ItemPieChartBinding>(UiPieChart::class, PieChartDelegateEvent::class) {

    // region properties
    private var isFirstBind = true
    /**
     * Day of the most recently bound item. bind compares it to decide whether to animate, then
     * overwrites it.
     */
    var date: String? = null
    // endregion

    // region inherited methods
    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemPieChartBinding {
        return ItemPieChartBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(item: UiPieChart, holder: BaseAdapterDelegate.BindingViewHolder<ItemPieChartBinding>) {
        with(holder.binding) {
            with(pieChart) {
                val content: View = this
                // The item holds dimension resource ids, which are turned into pixels here.
                updateMargin(top = getDimenPixel(item.marginTop), bottom = getDimenPixel(item.marginBottom))

                // A zero sum picks the placeholder. For example, 0, 0, 0 gives one slice of 100
                // and two empty slices. Values of 40, 35 and 25 give three slices whose labels
                // begin with 40%, 35% and 25%.
                val pieEntries = if (item.netCarbs + item.fat + item.protein != 0F) setupPieEntries(item.netCarbs, item.fat, item.protein, content) else setupEmptyPieEntries(content)
                // The same zero-sum test as the entries keeps the three colours matched by index
                // to the three slices.
                val pieColor = if (item.netCarbs + item.fat + item.protein != 0F) setupPieColors(content) else setupEmptyPieColors(content)
                val pieDataSets = PieDataSet(pieEntries, "")
                pieDataSets.colors = pieColor
                pieDataSets.sliceSpace = content.getInt(R.integer.pie_chart_slice_space).toFloat()
                // Slice values are not drawn because the legend labels already carry the rounded
                // numbers.
                pieDataSets.setDrawValues(false)
                val pieData = PieData(pieDataSets)
                legend.apply {
                    isWordWrapEnabled = true
                    form = Legend.LegendForm.CIRCLE
                    horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                    verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                    textColor = content.getColor(R.color.grey_900)
                    typeface = content.getFont(R.font.open_sans_semi_bold)
                    textSize = content.getInt(R.integer.pie_chart_legend_text_size).toFloat()
                    formSize = content.getInt(R.integer.pie_chart_legend_form_size).toFloat()
                    xEntrySpace = content.getInt(R.integer.pie_chart_legend_entry_space).toFloat()
                }

                data = pieData
                invalidate()
                holeRadius = content.getInt(R.integer.pie_chart_hole_radius).toFloat()
                description.isEnabled = false
                setDrawEntryLabels(false)
                isRotationEnabled = false
                isHighlightPerTapEnabled = false
                // The chart animates on the first bind and whenever the day differs from the last
                // one bound. Rebinding the same day redraws it without animation.
                if (isFirstBind || item.day != date) {
                    animateY(2000)
                }
                isFirstBind = false
                date = item.day
                // Each bind installs a fresh listener that replaces the previous one. Swipes are
                // passed on as delegate events, not handled here.
                setOnTouchListener(object : OnSwipeTouchListener(holder.binding.root.context) {
                    override fun onSwipeRight() {
                        addEvent(PieChartDelegateEvent.OnRightSwiped)
                    }

                    override fun onSwipeLeft() {
                        addEvent(PieChartDelegateEvent.OnLeftSwiped)
                    }
                })
            }
            // Divider visibility comes straight from the item.
            divider.isVisible = item.dividerIsVisible
        }
    }
    // endregion

    // region helper methods
    private fun setupPieColors(view: View): ArrayList<Int> {
        val pieColor = ArrayList<Int>()
        pieColor.add(view.getColor(R.color.colorPrimaryDark))
        pieColor.add(view.getColor(R.color.pink_a200))
        pieColor.add(view.getColor(R.color.cyan_400))

        return pieColor
    }

    /**
     * The same grey three times keeps the placeholder one colour whichever slice is drawn.
     */
    private fun setupEmptyPieColors(view: View): ArrayList<Int> {
        val pieColor = ArrayList<Int>()
        pieColor.add(view.getColor(R.color.grey_200))
        pieColor.add(view.getColor(R.color.grey_200))
        pieColor.add(view.getColor(R.color.grey_200))

        return pieColor
    }

    /**
     * Labels round to the nearest whole number, while the slice keeps the exact value. For
     * example, 33.6 is labelled 34%.
     */
    private fun setupPieEntries(first: Float, second: Float, third: Float, view: View): ArrayList<PieEntry> {
        val pieEntries = ArrayList<PieEntry>()
        pieEntries.add(PieEntry(first, "${first.roundToInt()}% ${view.getString(R.string.net_carbs).toTitleCase()}"))
        pieEntries.add(PieEntry(second, "${second.roundToInt()}% ${view.getString(R.string.fat).toTitleCase()}"))
        pieEntries.add(PieEntry(third, "${third.roundToInt()}% ${view.getString(R.string.protein).toTitleCase()}"))

        return pieEntries
    }

    // Full placeholder ring when there is nothing to show
    private fun setupEmptyPieEntries(view: View): ArrayList<PieEntry> {
        val pieEntries = ArrayList<PieEntry>()
        // Only the first entry has a size, yet the legend still lists all three at 0%.
        pieEntries.add(PieEntry(100F, "0% ${view.getString(R.string.net_carbs).toTitleCase()}"))
        pieEntries.add(PieEntry(0F, "0% ${view.getString(R.string.fat).toTitleCase()}"))
        pieEntries.add(PieEntry(0F, "0% ${view.getString(R.string.protein).toTitleCase()}"))

        return pieEntries
    }
    // endregion
}
