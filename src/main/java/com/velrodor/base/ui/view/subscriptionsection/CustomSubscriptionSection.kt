/*
 * A ConstraintLayout that shows a titled list of subscription features. setupSection must run
 * first. It stores the section type, sets the title and maps the type's features into UI items for
 * the RecyclerView adapter. Later, getItemYPos uses the stored type to find a feature's row, and
 * it returns 0 until setup has run.
 */
package com.velrodor.base.ui.view.subscriptionsection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.base.extension.context
import com.velrodor.base.ui.delegates.subscriptionfeatureitem.SubscriptionFeatureDelegate
import com.velrodor.base.ui.delegates.subscriptionfeatureitem.SubscriptionFeatureType
import com.velrodor.base.ui.delegates.subscriptionfeatureitem.SubscriptionSectionType
import com.velrodor.base.ui.delegates.subscriptionfeatureitem.UiSubscriptionFeature
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.databinding.ViewCustomSubscriptionSectionBinding

class CustomSubscriptionSection @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

  private val binding: ViewCustomSubscriptionSectionBinding =
    ViewCustomSubscriptionSectionBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Stays null until setupSection runs, which makes getItemYPos fall through to 0.
   */
  private var subscriptionSectionType: SubscriptionSectionType? = null

  fun setupSection(
    type: SubscriptionSectionType,
    isCrossedOut: Boolean = false,
    onClick: (UiSubscriptionFeature) -> Unit,
    isPremium: Boolean = false
  ) {
    subscriptionSectionType = type
    binding.title.text = binding.context.getString(type.title)
    setupRecycler(createSection(type.features, isCrossedOut, isPremium), onClick)
  }

  // Y position of the item's row, measured from the divider relative to this section's root.
  fun getItemYPos(item: UiSubscriptionFeature): Float {
    subscriptionSectionType?.run {
      // indexOf returns -1 when the feature is not in this section; getChildAt then gives null, so
      // the method returns 0.
      val index = features.indexOf(item.type)
      binding.recyclerViewSubs.getChildAt(index)?.let {
        return binding.divider.y - binding.root.y + it.y
      }
    }
    return 0f
  }

  private fun setupRecycler(
    input: List<UiSubscriptionFeature>,
    onClick: (UiSubscriptionFeature) -> Unit
  ) {
    binding.recyclerViewSubs.adapter = BaseListAdapter(
      SubscriptionFeatureDelegate(onClick)
    ).apply {
      submitList(input)
    }
    binding.recyclerViewSubs.setHasFixedSize(true)
  }

  /**
   * Each item's id is its feature's enum ordinal (the third constant gets id 2), and every item
   * shares the same crossed-out and premium flags.
   */
  private fun createSection(
    input: List<SubscriptionFeatureType>,
    isCrossedOut: Boolean,
    isPremium: Boolean
  ): List<UiSubscriptionFeature> =
    input.map { UiSubscriptionFeature(it.ordinal.toLong(), isCrossedOut, it, isPremium) }


}
