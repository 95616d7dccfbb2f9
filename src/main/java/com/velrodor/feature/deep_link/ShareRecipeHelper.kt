package com.velrodor.feature.deep_link

import android.app.Application
import android.net.Uri
import com.velrodor.R
import com.velrodor.feature.main.model.DeepLinkPath

/**
 * Helper that checks whether shared recipe link data is valid and builds the link used
 * to share a recipe, either as a Wordpress recipe or with the recipe's own details.
 */
data class ShareRecipeHelper(private val application: Application) {
    /**
     * Valid only when a recipe id is present and the blog link is neither null nor empty. The
     * Wordpress id is not checked here.
     */
    fun sharedLinkIsValid(
        recipeId: Long?,
        blogLink: String?
    ): Boolean = if (recipeId == null) false else !blogLink.isNullOrEmpty()

    fun createLinkToShare(
        wordpressId: Long?,
        recipeId: Long?,
        blogLink: String?,
        title: String?,
        summary: String?,
        image: String?
    ): String {
        // Decides which parameters follow recipe_id: either the Wordpress id and blog link, or the
        // recipe's own title, summary and image, never both sets.
        val linkIsFromWordpress = isWordpressRecipe(wordpressId, recipeId, blogLink)

        // The link is built as https on the first deep link host and the share path.
        return Uri.Builder()
            .scheme(SCHEME)
            .authority(application.getString(R.string.deep_link_host_first))
            .path(application.getString(DeepLinkPath.SHARE.path))
            .appendQueryParameter(QUERY_RECIPE_ID, recipeId.toString())
            .apply {
                if (linkIsFromWordpress) appendQueryParameter(QUERY_WORDPRESS_ID, wordpressId.toString())
                if (linkIsFromWordpress) appendQueryParameter(QUERY_BLOG_LINK, blogLink)
                if (!linkIsFromWordpress) appendQueryParameter(QUERY_TITLE, title)
                // A null summary is sent as an empty value, so this parameter is always present.
                if (!linkIsFromWordpress) appendQueryParameter(QUERY_SUMMARY, summary ?: "")
                if (!linkIsFromWordpress) appendQueryParameter(QUERY_IMAGE, image)
            }
            .build()
            .toString()
    }

    /**
     * A recipe counts as a Wordpress recipe when both ids are present and it has a
     * non-empty blog link.
     */
    private fun isWordpressRecipe(
        wordpressId: Long?,
        recipeId: Long?,
        blogLink: String?
    ): Boolean =
        if (recipeId == null || wordpressId == null) false else !blogLink.isNullOrEmpty()

    companion object {
        private const val SCHEME = "https"

        const val QUERY_RECIPE_ID = "recipe_id"
        const val QUERY_WORDPRESS_ID = "wordpress_id"
        const val QUERY_TITLE = "title"
        const val QUERY_SUMMARY = "summary"
        const val QUERY_IMAGE = "image"
        const val QUERY_BLOG_LINK = "blog_link"
    }
}
