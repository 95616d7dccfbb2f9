/*
 * Displays one subscription option with its name, price, description and an optional free-trial
 * note. Taps on either the whole view or its inner button go to a single listener stored by
 * setOnSubscriptionClickListener.
 */
package com.velrodor.base.ui.view.signuppremium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velrodor.databinding.ViewSubscriptionBinding

class SubscriptionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding = ViewSubscriptionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until a listener is set, so taps before then do nothing. A later call replaces the
     * earlier listener.
     */
    private var onClicked: (() -> Unit)? = null

    init {
        setOnClickListener { onClicked?.let { it() } }
        binding.button.setOnClickListener { onClicked?.let { it() } }
    }

    fun setName(value: String, isFreeTrialAvailable: Boolean) {
        binding.apply {
            name.text = value
            // Hides the free-trial description when the flag is false.
            freeTrialDescription.isVisible = isFreeTrialAvailable
        }
    }

    fun setPrice(value: String) {
        binding.price.text = value
    }

    fun setDescription(value: String) {
        binding.description.text = value
    }

    fun setOnSubscriptionClickListener(listener: () -> Unit) {
        this.onClicked = listener
    }
}
