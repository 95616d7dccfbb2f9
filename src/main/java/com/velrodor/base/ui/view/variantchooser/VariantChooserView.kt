/*
 * Renders a variant chooser from a UiVariantChooser and reports the user's choices through two
 * callbacks. Click listeners are attached only in setup, so taps do nothing until setup has run.
 * Tapping the layout or the text opens a popup of all variants, and the pick goes to
 * onVariantSelected. The use-variant button sends the current variant to onVariantChange.
 */
package com.velrodor.base.ui.view.variantchooser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.datasource.model.recipe.NetworkAvailableMealVariant
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getString
import com.velrodor.base.util.PopupMenuCreator
import com.velrodor.databinding.ViewVariantChooserBinding

class VariantChooserView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewVariantChooserBinding.inflate(LayoutInflater.from(context), this, true)
    private var item: UiVariantChooser? = null

    /**
     * Called with the current variant when the use-variant button is tapped; while null, taps are
     * ignored.
     */
    var onVariantChange: ((NetworkAvailableMealVariant) -> Unit)? = null
    /**
     * Called with the variant picked in the popup; the view does not change its own text on a
     * pick.
     */
    var onVariantSelected: ((NetworkAvailableMealVariant) -> Unit)? = null

    fun setup(item: UiVariantChooser) {
        this.item = item
        // Uses equals, so a current variant equal to the basic one takes the else branch, which
        // hides the button and info box and shows the basic name.
        if (item.currentVariant != null && item.currentVariant != item.basicVariant) {
            binding.apply {
                useVariantButton.isVisible = !item.hideVariantChooserButton
                useVariantInfoBox.isVisible = !item.hideVariantChooserButton
                useVariantInfoBox.text = getString(R.string.use_variant_info, item.currentVariant.name)
                variantText.text = item.currentVariant.name
            }
        } else {
            binding.apply {
                useVariantButton.isVisible = false
                useVariantInfoBox.isVisible = false
                // If basicVariant is null too, the text becomes empty.
                variantText.text = item.basicVariant?.name
            }
        }

        binding.apply {
            // Each setup call replaces these listeners, so they use the latest item's variants.
            variantLayout.setOnClickListener {
                openPopup(binding, item.variants)
            }
            variantText.setOnClickListener {
                openPopup(binding, item.variants)
            }
            useVariantButton.setOnClickListener {
                item.currentVariant?.let {
                    onVariantChange?.invoke(it)
                }
            }
        }
    }

    // Shows the variants as a popup anchored to the variant layout; the selected index maps back to a variant.
    private fun openPopup(binding: ViewVariantChooserBinding, variants: List<NetworkAvailableMealVariant>) {
        val items = variants.map { PopupMenuCreator.PopupMenuItemDynamicTitle(it.name) }
        PopupMenuCreator.createWithStringTitle(
            binding.context, binding.variantLayout, items
        ) { action ->
            val variant = variants.getOrNull(action)
            if (variant != null) {
                onVariantSelected?.invoke(variant)
            }
        }
    }
}
