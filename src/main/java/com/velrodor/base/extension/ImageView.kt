/*
 * Glide wrappers that load a URL into an ImageView. Each shows a placeholder while loading and an
 * error drawable on failure, and some add a crop, a rounded-corner transform or a load callback.
 * Placeholders are either a bundled drawable or a BitmapDrawable built by the caller, for example
 * from decodeBlurHash. Each call starts a new Glide request for the view, replacing any request
 * still pending on it.
 */
package com.velrodor.base.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velrodor.R
import com.velrodor.base.util.BlurHashDecoder

/**
 * With no placeholderRes, the meal placeholder is used for both the loading and error states. A
 * null url, with no fallback set, also ends in the error drawable.
 */
fun ImageView.loadImage(url: String?, @DrawableRes placeholderRes: Int? = null) {
    Glide.with(this)
        .load(url)
        .placeholder(placeholderRes ?: R.drawable.ic_placeholder_meal_cell)
        .error(placeholderRes ?: R.drawable.ic_placeholder_meal_cell)
        .into(this)
}

/**
 * The caller's blur-hash bitmap shows only while loading; failures switch to the meal placeholder.
 */
fun ImageView.loadImage(
    url: String?,
    blurHash: BitmapDrawable,
) {
    Glide.with(this)
        .load(url)
        .placeholder(blurHash)
        .error(R.drawable.ic_placeholder_meal_cell)
        .into(this)
}

/**
 * Crops the image to fill the view and reports success or failure through the optional onLoaded
 * callback; the recipe background is the default placeholder.
 */
fun ImageView.loadImageCenterCrop(
    url: String?,
    @DrawableRes placeholderRes: Int? = null,
    onLoaded: ((loaded: Boolean) -> Unit)? = null,
) {
    Glide.with(this)
        .load(url)
        .centerCrop()
        .placeholder(placeholderRes ?: R.drawable.ic_recipe_background)
        .error(placeholderRes ?: R.drawable.ic_recipe_background)
        .listener(object : RequestListener<Drawable> {
            // Returning false from both callbacks keeps Glide's default handling, so the error or
            // loaded drawable is still set on the view; onLoaded only observes the outcome.
            override fun onLoadFailed(
                e: GlideException?, model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                onLoaded?.invoke(false)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                onLoaded?.invoke(true)
                return false
            }
        })
        .into(this)
}

/**
 * Same as loadImageCenterCrop but with a ready-made bitmap placeholder; the error drawable is
 * always the recipe background.
 */
fun ImageView.loadImageCenterCropBitmap(
    url: String?,
    placeholderRes: BitmapDrawable,
    onLoaded: ((loaded: Boolean) -> Unit)? = null,
    ) {
    Glide.with(this)
        .load(url)
        .centerCrop()
        .placeholder(placeholderRes)
        .error(R.drawable.ic_recipe_background)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                onLoaded?.invoke(false)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                onLoaded?.invoke(true)
                return false
            }
        })
        .into(this)
}

/**
 * Overload for a non-null url whose required action gets true on success and false on failure,
 * while the view is still updated as usual.
 */
fun ImageView.loadImage(
    url: String,
    action: (loaded: Boolean) -> Unit,
) {
    Glide.with(this)
        .load(url)
        .placeholder(R.drawable.ic_placeholder_meal_cell)
        .error(R.drawable.ic_placeholder_meal_cell)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean,
            ) = run {
                action(false)
                false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ) = run {
                action(true)
                false
            }
        })
        .into(this)
}

/**
 * GranularRoundedCorners takes its radii in the order top-left, top-right, bottom-right,
 * bottom-left, so only the right-hand corners get background_radius.
 */
fun ImageView.loadRoundedRightSideCornersImage(url: String?) {
    Glide.with(this)
        .load(url)
        .placeholder(R.drawable.ic_placeholder_meal_cell)
        .error(R.drawable.ic_placeholder_meal_cell)
        .transform(
            GranularRoundedCorners(
                0f,
                getDimenPixel(R.dimen.background_radius).toFloat(),
                getDimenPixel(R.dimen.background_radius).toFloat(),
                0f
            )
        )
        .into(this)
}

/**
 * Same right-side rounding as the overload above, with a caller-supplied bitmap shown while
 * loading.
 */
fun ImageView.loadRoundedRightSideCornersImage(url: String?, bitmapDrawable: BitmapDrawable) {
    Glide.with(this)
        .load(url)
        .placeholder(bitmapDrawable)
        .error(R.drawable.ic_placeholder_meal_cell)
        .transform(
            GranularRoundedCorners(
                0f,
                getDimenPixel(R.dimen.background_radius).toFloat(),
                getDimenPixel(R.dimen.background_radius).toFloat(),
                0f
            )
        )
        .into(this)
}

fun ImageView.loadRoundedCornersImage(
    url: String?,
    @DimenRes radius: Int = R.dimen.background_radius,
) {
    val radiusPx = getDimenPixel(radius).toFloat()
    // CenterCrop runs before rounding, so the corners are cut on the cropped image that exactly
    // fills the view rather than on the unscaled source.
    Glide.with(this)
        .load(url)
        .placeholder(R.drawable.ic_placeholder_meal_cell)
        .error(R.drawable.ic_placeholder_meal_cell)
        .transform(
            CenterCrop(),
            GranularRoundedCorners(radiusPx, radiusPx, radiusPx, radiusPx)
        )
        .into(this)
}

/**
 * circleCrop clips only the loaded image to a circle; the placeholder and the error drawable are
 * not cropped.
 */
fun ImageView.loadCircleImage(url: String?) {
    Glide.with(this)
        .load(url)
        .circleCrop()
        .placeholder(R.drawable.ic_placeholder_meal_cell)
        .error(R.drawable.ic_placeholder_meal_cell)
        .into(this)
}

/**
 * The placeholder is nullable, so passing null shows nothing while loading.
 */
fun ImageView.loadCircleImage(url: String?, placeholder: RoundedBitmapDrawable?) {
    Glide.with(this)
        .load(url)
        .circleCrop()
        .placeholder(placeholder)
        .error(R.drawable.ic_placeholder_meal_cell)
        .into(this)
}

/**
 * A null or blank hash gives null without decoding. Otherwise the hash is decoded at
 * image_detail_width pixels on both sides, so the bitmap is square.
 */
fun Context.decodeBlurHash(hash: String?): Bitmap? {
    return if (hash.isNullOrBlank()) null else BlurHashDecoder.decode(
        hash,
        resources.getDimensionPixelSize(R.dimen.image_detail_width),
        resources.getDimensionPixelSize(R.dimen.image_detail_width)
    )
}
