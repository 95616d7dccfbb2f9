/*
 * Request body that Gson writes as a JSON object with one blog_link field.
 */
package com.velrodor.base.datasource.model.recipe

import com.google.gson.annotations.SerializedName

data class RecipeByBlogLinkBody(
    @SerializedName(BLOG_LINK) val blogLink: String,
) {
    companion object {
        private const val BLOG_LINK = "blog_link"
    }
}
