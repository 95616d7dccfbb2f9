/*
 * A card for picking an image: it shows a placeholder with an add button until an image loads,
 * then swaps to change and delete buttons. Add and change taps only notify the registered
 * listeners, while delete resets the view itself before notifying. The file passed to
 * setImage(File) is kept for getCurrentImage, and the delete button clears it.
 */
package com.velrodor.base.ui.view.imageselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.card.MaterialCardView
import com.velrodor.R
import com.velrodor.base.extension.loadImage
import com.velrodor.base.extension.loadImageCenterCrop
import com.velrodor.databinding.ViewImageSelectorBinding
import java.io.File

class ImageSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttrs: Int = 0) :
    MaterialCardView(context, attrs, defStyleAttrs) {

    private val binding = ViewImageSelectorBinding.inflate(LayoutInflater.from(context),
        this, true)

    /**
     * Each listener is null until its setter runs, and a tap does nothing until then.
     */
    private var onDeleteListener: (() -> Unit)? = null
    private var onUpdateListener: (() -> Unit)? = null
    private var onAddListener: (() -> Unit)? = null
    /**
     * Set only by setImage(File) and cleared only by delete; setImage(String) leaves it as it was.
     */
    private var _currentImage: File? = null

    init {
        binding.addImageButton.setOnClickListener {
            onAddListener?.invoke()
        }
        binding.changeImageButton.setOnClickListener {
            onUpdateListener?.invoke()
        }
        binding.deleteImageButton.setOnClickListener {
            // The view state is reset before the listener runs, so the listener sees
            // getCurrentImage() return null.
            _currentImage = null
            binding.image.setImageResource(R.drawable.ic_recipe_background)
            binding.addImageButton.visibility = View.VISIBLE
            binding.changeImageButton.visibility = View.GONE
            binding.deleteImageButton.visibility = View.GONE

            onDeleteListener?.invoke()
        }
    }

    fun setImage(file: File) {
        // Stored before loading, so it is kept even if the load fails. The buttons change only on
        // success, leaving the add button visible otherwise.
        _currentImage = file
        binding.image.loadImageCenterCrop(file.absolutePath) { isSuccess ->
            if (isSuccess) {
                binding.addImageButton.visibility = View.GONE
                binding.changeImageButton.visibility = View.VISIBLE
                binding.deleteImageButton.visibility = View.VISIBLE
            }
        }
    }

    fun setOnClearImageClickListener(listener: () -> Unit) {
        onDeleteListener = listener
    }

    fun setOnAddImageClickListener(listener: () -> Unit) {
        onAddListener = listener
    }

    fun setOnUpdateImageClickListener(listener: () -> Unit) {
        onUpdateListener = listener
    }

    fun setImage(uri: String) {
        binding.image.loadImage(uri) { isSuccess ->
            if (isSuccess) {
                binding.addImageButton.visibility = View.GONE
                binding.changeImageButton.visibility = View.VISIBLE
                binding.deleteImageButton.visibility = View.VISIBLE
            }
        }
    }

    fun setAddImageButtonText(@StringRes res: Int) {
        binding.addImageButton.setText(res)
    }

    fun getCurrentImage(): File? {
        return _currentImage
    }

}
