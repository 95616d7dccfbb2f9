/*
 * Zero-argument callback that forwards each invocation to the fragment's
 * openImageSelectorOrAksForPermissions.
 */
package com.velrodor.feature.customize_meal.food

internal class ImageSelectorCallbackFirst(
    private val fragment: CustomizeFoodFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openImageSelectorOrAksForPermissions()
    }
}
