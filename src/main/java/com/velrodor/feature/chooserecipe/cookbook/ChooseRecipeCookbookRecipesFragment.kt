package com.velrodor.feature.chooserecipe.cookbook

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeViewModel
import com.velrodor.feature.chooserecipe.cookbook.parent.ChooseRecipeCookbookViewModel
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI

/**
 * Each view model below is scoped to this fragment, created on first access, and resolved through
 * Kodein as a factory binding with no tag.
 */
class ChooseRecipeCookbookRecipesFragment : Fragment(), DIAware {
  override val di: DI by closestDI()
  private val chooseRecipeViewModel: ChooseRecipeViewModel by viewModels(
    factoryProducer = ParentViewModelFactoryLambda(this, null)
  )
  private val viewModel: ChooseRecipeCookbookViewModel by viewModels(
    factoryProducer = ParentCookbookViewModelFactoryLambda(this, null)
  )
  private val cookbookRecipesViewModel: ChooseRecipeCookbookRecipesViewModel by viewModels(
    factoryProducer = CookbookRecipesViewModelFactoryLambda(this, null)
  )
}
