package com.velrodor.base.datasource.preferences

/**
 * Keeps two tab indexes in memory only, each starting at 0.
 */
class RecipesTabStorage {
  
  var recipesTabIndex: Int = 0
  var chooseRecipeTabIndex: Int = 0
}
