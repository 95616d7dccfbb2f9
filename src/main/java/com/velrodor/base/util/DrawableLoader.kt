/*
 * Loads a list of image urls with Glide, optionally circle-cropped, and returns them together in
 * one callback keyed by id. Each request writes its drawable into a shared map and bumps a shared
 * counter, and onLoaded runs when the counter equals the list size.
 */
package com.velrodor.base.util

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableLoader {

    data class InitialData(val id: Long, val url: String)

    /**
     * With an empty list no request starts, so onLoaded is not called; a request that never
     * delivers a resource also leaves the counter short of the size.
     */
    fun load(context: Context, dataList: List<InitialData>, circleCrop: Boolean = false, onLoaded: (Map<Long, Drawable>) -> Unit) {
        val loadedDrawables = mutableMapOf<Long, Drawable>()
        var loadedCounter = 0
        dataList.forEach { data ->
            Glide
                .with(context)
                .asDrawable()
                .load(data.url)
                .let {
                    if (circleCrop) {
                        it.circleCrop()
                    } else {
                        it
                    }
                }
                .into(object: CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Duplicate ids overwrite one key but each still counts, so three entries
                        // with two distinct ids give a two-entry map once the counter reaches 3.
                        loadedDrawables[data.id] = resource
                        loadedCounter += 1

                        if (loadedCounter == dataList.size) {
                            onLoaded(loadedDrawables)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Do Nothing.
                    }
                })
        }
    }
}
