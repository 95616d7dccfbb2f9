/*
 * Feeds the parent's refresh flow to the refresh collector, suspending until cancelled.
 */
package com.velrodor.feature.chooserecipe.cookbook

internal suspend fun ChooseRecipeCookbookRecipesFragment.observeRefreshCookbook(): Nothing =
    parentViewModel.refreshCookbook.collect(
        ChooseRecipeCookbookRecipesRefreshCollector(this)
    )
