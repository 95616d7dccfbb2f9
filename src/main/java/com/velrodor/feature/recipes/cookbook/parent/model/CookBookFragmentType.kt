/*
 * Cookbook pages, where index is the page's position in the pager adapter.
 */
package com.velrodor.feature.recipes.cookbook.parent.model

enum class CookBookFragmentType(val index: Int) {
    COOKBOOK_LIST(0),
    COOKBOOK_LOCKED(1)
}
