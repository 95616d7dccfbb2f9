/*
 * Identical delegating callback: each call runs openImageSelectorOrAksForPermissions on the
 * fragment.
 */
package com.velrodor.feature.customize_meal.food

internal class ImageSelectorCallbackSecond(
    private val fragment: CustomizeFoodFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openImageSelectorOrAksForPermissions()
    }
}
