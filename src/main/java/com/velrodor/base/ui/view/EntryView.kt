/*
 * A horizontal or vertical row, depending on the LinearLayout orientation, that shows one entry as
 * a title and an image. Both are set from resources by the two setters after construction.
 */
package com.velrodor.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velrodor.databinding.ViewEntryBinding

class EntryView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewEntryBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupEntryName(@StringRes titleRes: Int) {
        binding.titleTv.setText(titleRes)
    }

    fun setupEntryImage(@DrawableRes entryRes: Int) {
        binding.entryIv.setImageResource(entryRes)
    }
}
