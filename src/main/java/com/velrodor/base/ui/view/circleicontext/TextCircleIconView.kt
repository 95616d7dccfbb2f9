package com.velrodor.base.ui.view.circleicontext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.R
import com.velrodor.base.extension.getString
import com.velrodor.databinding.ViewTextCircleIconBinding

/**
 * A custom view that displays a circular icon with text.
 *
 * This view consists of a circular icon and a text description.
 * It allows setting a text description and an icon image, and handles click events.
 *
 * @constructor Creates a new instance of the TextCircleIconView.
 *
 * @param context The context of the view.
 * @param attributeSet The attribute set containing custom attributes.
 * @param defStyleAttr The default style attribute.
 */
class TextCircleIconView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Passing true attaches the inflated layout as children of this ConstraintLayout.
     */
    private val binding: ViewTextCircleIconBinding = ViewTextCircleIconBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * A callback function that is invoked when the view is clicked.
     */
    private var onClicked: (() -> Unit)? = null

    /**
     * The click listener is registered only when the view is created with attributes, such as when
     * inflated from XML.
     */
    init {
        attributeSet?.let { attrs ->
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextCircleIconView, 0, 0)
            // A resource id of 0 means the attribute is absent, so the layout's own icon and text
            // are kept.
            val imageResource = styledAttributes.getResourceId(R.styleable.TextCircleIconView_centerIcon, 0)
            val iconDescription = styledAttributes.getResourceId(R.styleable.TextCircleIconView_iconDescription, 0)
            if (imageResource != 0) binding.centerIcon.setImageResource(imageResource)
            if (iconDescription != 0) binding.description.text = getString(iconDescription)
            setOnClickListener {
                onClicked?.invoke()
            }
            // The TypedArray is recycled only after every value has been read, since it must not
            // be used afterwards.
            styledAttributes.recycle()
        }
    }

    /**
     * Sets the image resource for the circular icon.
     *
     * @param iconRes The resource ID of the image to be set for the circular icon.
     */
    fun setImage(iconRes: Int) {
        binding.centerIcon.setImageResource(iconRes)
    }

    /**
     * Sets the text description for the circular icon.
     *
     * @param textRes The resource ID of the text description to be set for the circular icon.
     */
    fun setText(textRes: Int) {
        binding.description.text = getString(textRes)
    }
}
