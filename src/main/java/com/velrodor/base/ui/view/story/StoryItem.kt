/*
 * Holds one story page's image, title and description resources and its layout options.
 */
package com.velrodor.base.ui.view.story

import android.widget.ImageView

data class StoryItem(
    val image: Int,
    val title: Int,
    val description: Int,
    val setImageMargin: Boolean,
    val noMarginScaleType: ImageView.ScaleType? = null,
)
