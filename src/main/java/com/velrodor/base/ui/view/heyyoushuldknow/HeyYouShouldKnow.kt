/*
 * An expandable hint card: tapping the arrow toggles the expandable layout and flips the arrow
 * image, and a button forwards taps to onCalculateMyMacrosButtonClicked.
 */
package com.velrodor.base.ui.view.heyyoushuldknow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.R
import com.velrodor.databinding.ViewHeyYouShouldKnowBinding

class HeyYouShouldKnow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttrs: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttrs) {

    private val binding =
        ViewHeyYouShouldKnowBinding.inflate(LayoutInflater.from(context), this, true)

    var onCalculateMyMacrosButtonClicked: (() -> Unit)? = null

    /**
     * Takes a string resource id, not text.
     */
    fun setupContent(@StringRes content: Int) {
        binding.contentTv.setText(content)
    }

    init {
        binding.arrowImage.setOnClickListener {
            binding.expandableLayout.toggle()
            // Reads isExpanded after toggle(), so the arrow is chosen from the state the toggle
            // leaves: expanded shows the top arrow, collapsed shows the bottom one.
            binding.arrowImage.setImageResource (
                if (binding.expandableLayout.isExpanded) R.drawable.ic_arrow_top
                else R.drawable.ic_arrow_bottom)
        }
        binding.calculateMyMacros.setOnClickListener {
            onCalculateMyMacrosButtonClicked?.invoke()
        }
    }

}
