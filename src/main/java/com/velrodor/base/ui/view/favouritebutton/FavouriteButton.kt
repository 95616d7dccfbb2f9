/*
 * Shows an icon whose drawable follows isFavourite and forwards icon taps to the
 * setOnClickListener callback. Setting inProgress swaps the icon for a progress bar, and taps are
 * ignored while it shows.
 */
package com.velrodor.base.ui.view.favouritebutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.R
import com.velrodor.base.extension.getDrawable
import com.velrodor.databinding.ViewFavouriteButtonBinding

class FavouriteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                defStyleAttrs: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttrs) {

    private val binding =
        ViewFavouriteButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is a callback property, not a View method. It stays null until assigned, and until then
     * taps do nothing.
     */
    var setOnClickListener: (() -> Unit)? = null

    /**
     * Only the setter changes the drawable, so the initial false shows whatever icon the layout
     * declares until the first assignment.
     */
    var isFavourite: Boolean = false
        set(isFavourite) {
            field = isFavourite
            with(binding.icon) {
                if (isFavourite) {
                    setImageDrawable(binding.getDrawable(R.drawable.ic_favorite))
                } else if (!isFavourite) {
                    setImageDrawable(binding.getDrawable(R.drawable.ic_no_favorite))
                }
            }
        }

    var isVisible: Boolean
        get() = binding.root.visibility == View.VISIBLE
        set(visibility) {
            // GONE rather than INVISIBLE, so a hidden button takes no space in its parent.
            binding.root.visibility =
                if (visibility) View.VISIBLE
                else View.GONE
        }

    var inProgress: Boolean
        get() = binding.progressBar.visibility == View.VISIBLE
        set(inProgress) {
            // The progress bar and the icon are always shown opposite each other. The getter reads
            // only the progress bar.
            binding.progressBar.visibility =
                if (inProgress) View.VISIBLE
                else View.GONE
            binding.icon.visibility =
                if (inProgress) View.GONE
                else View.VISIBLE
        }


    init {
        with(binding.icon) {
            setOnClickListener {
                if (!inProgress) setOnClickListener?.invoke()
            }
        }
    }

}
