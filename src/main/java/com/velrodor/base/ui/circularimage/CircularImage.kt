/*
 * Image view that reads its image, placeholder, error drawable, icon padding and background from
 * XML attributes, then loads images through Glide. Each load is centre-cropped and then cropped to
 * a circle. The placeholder and error ids are read from the attributes before the initial image
 * load, so that first request already uses them.
 */
package com.velrodor.base.ui.circularimage

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.velrodor.R
import com.velrodor.base.extension.getDrawable

class CircularImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttrs) {

    private var imageRes: Int = 0
    @DrawableRes var placeholderRes: Int = 0
    @DrawableRes var errorRes: Int = 0
    var iconPadding = 0

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CircularImage,
            0,
            0
        ).apply {
            // Indices into R.styleable.CircularImage
            this@CircularImage.imageRes = getResourceId(2, 0)
            // Each Glide request reads placeholderRes and errorRes when it is built. Changing them
            // later affects only later loadImage calls.
            placeholderRes = getResourceId(4, 0)
            errorRes = getResourceId(3, 0)
            iconPadding = getDimensionPixelSize(1, 0)
            val background = getResourceId(0, 0)
            if (this@CircularImage.imageRes != 0) loadImage(this@CircularImage.imageRes)
            if (background != 0) this@CircularImage.background = this@CircularImage.getDrawable(background)
            recycle()
        }
    }

    /**
     * Takes any model that Glide's load accepts, such as a drawable id or a URL string.
     */
    fun loadImage(any: Any) {
        Glide.with(this)
            .load(any)
            .centerCrop()
            .circleCrop()
            .placeholder(placeholderRes)
            .error(errorRes)
            .into(this)
    }
}
