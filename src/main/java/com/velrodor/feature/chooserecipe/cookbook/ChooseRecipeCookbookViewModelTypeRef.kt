@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.cookbook

import com.velrodor.feature.chooserecipe.cookbook.parent.ChooseRecipeCookbookViewModel
import org.kodein.type.TypeReference

/**
  * This class tells the Dependency Injection framework what type to look up to provide
  * [ChooseRecipeCookbookViewModel]
  */
internal class ChooseRecipeCookbookViewModelTypeRef :
  TypeReference<ChooseRecipeCookbookViewModel>()
