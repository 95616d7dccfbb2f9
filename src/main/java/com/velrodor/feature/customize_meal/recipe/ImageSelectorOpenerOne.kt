/*
 * Stateless callback that calls the fragment's openImageSelectorOrAksForPermissions each time it
 * runs.
 */
package com.velrodor.feature.customize_meal.recipe

internal class ImageSelectorOpenerOne(private val fragment: CustomizeRecipeFragment) : () -> Unit {
    override fun invoke() {
        fragment.openImageSelectorOrAksForPermissions()
    }
}
