/*
 * Stateless callback that forwards each invocation to the fragment's
 * openImageSelectorOrAksForPermissions.
 */
package com.velrodor.feature.customize_meal.recipe

internal class ImageSelectorOpenerTwo(private val fragment: CustomizeRecipeFragment) : () -> Unit {
    override fun invoke() {
        fragment.openImageSelectorOrAksForPermissions()
    }
}
