/*
 * Bundles the variants a chooser lists, its current and basic variant, and a flag that hides its
 * button.
 */
package com.velrodor.base.ui.view.variantchooser

import com.velrodor.base.datasource.model.recipe.NetworkAvailableMealVariant

data class UiVariantChooser(
    val variants: List<NetworkAvailableMealVariant>,
    val currentVariant: NetworkAvailableMealVariant?,
    val basicVariant: NetworkAvailableMealVariant?,
    val hideVariantChooserButton: Boolean,
)
