package com.velrodor.feature.main.model

import androidx.annotation.StringRes
import com.velrodor.R

/**
 * Deep link paths the app can handle.
 *
 * @param path String resource holding the path prefix of the deep link
 */
enum class DeepLinkPath(@StringRes val path: Int) {
    /**
     * A resource id, not text; resolve it via Resources before matching.
     */
    GET_COOKBOOK(R.string.deep_link_path_prefix_get_cookbook),
    SHARE(R.string.deep_link_path_prefix_share),
}
