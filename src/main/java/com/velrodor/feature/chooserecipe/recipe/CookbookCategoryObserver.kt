/*
 * Pipes the parent view model's cookbook category flow into fragment actions and never returns
 * normally.
 */
package com.velrodor.feature.chooserecipe.recipe

internal suspend fun observeCookbookCategory(fragment: ChooseRecipeRecipesFragment): Nothing = fragment.parentViewModel.enterCookbookCategory.collect(CookbookCategoryCollector(fragment))
