/*
 * Registers twenty Kodein provider bindings, one for each delegate manager type, in a named
 * module. The module's builder block forwards to the delegateManagerBindings extension. For each
 * type, that extension hands the binding's resolution context to a matching factory function, and
 * what the factory returns is what a lookup of that type receives. Because these are provider
 * bindings, nothing is built when the module is imported, only when an instance is requested.
 */
package com.velrodor.base.di

import com.velrodor.feature.chooserecipe.recipe.RecipePageDelegateManager
import com.velrodor.feature.choosesubscription.children.plus.PlusSubscriptionDelegateManager
import com.velrodor.feature.choosesubscription.children.premium.PremiumSubscriptionDelegateManager
import com.velrodor.feature.choosesubscription.parent.SubscriptionFeatureDelegateManager
import com.velrodor.feature.common.manager.IngredientDelegateManager
import com.velrodor.feature.common.manager.InstructionStepDelegateManager
import com.velrodor.feature.common.manager.NutritionDelegateManager
import com.velrodor.feature.grocerylist.GroceryListDelegateManager
import com.velrodor.feature.macroshelp.MacrosHelpDelegateManager
import com.velrodor.feature.macrotracker.MacroTrackerDelegateManager
import com.velrodor.feature.managesubscription.ManageSubscriptionDelegateManager
import com.velrodor.feature.mealplan.MealPlanDelegateManager
import com.velrodor.feature.more.util.MoreDelegateManager
import com.velrodor.feature.mymacros.MyMacrosDelegateManager
import com.velrodor.feature.recipe_reviews.RecipeReviewsDelegateManager
import com.velrodor.feature.recipedetails.changeservingsize.ChangeServingSizeDelegateManager
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.MacroTrackerItemDetailsDelegateManager
import com.velrodor.feature.recipedetails.mealdetails.MealDetailsDelegateManager
import com.velrodor.feature.recipedetails.parent.RecipeDetailsDelegateManager
import com.velrodor.feature.recipedetails.scalerecipeyield.ScaleRecipeYieldDelegateManager
import com.velrodor.feature.totalmacros.TotalMacrosDelegateManager

import org.kodein.di.DI
import org.kodein.di.bindProvider

/**
 * Kodein tracks imported modules by name, so importing this module twice into one container throws
 * unless importOnce is used.
 */
internal object DelegateManagerModule {
  // Each delegate manager is bound as a provider, so every lookup yields a new instance
  val module = DI.Module(name = "delegateManagerModule") {
    // Putting the bindings in an extension lets the same set be added to any DI.Builder, not only
    // this module.
    delegateManagerBindings()
  }
}

/**
 * The delegate manager bindings. Each creator resolves its manager's own constructor arguments.
 */
internal fun DI.Builder.delegateManagerBindings() {
    // Each type is bound once here; binding any of these types again in the same container throws
    // unless overriding is allowed.
    bindProvider<MealPlanDelegateManager> {
      // Inside the creator, this is Kodein's no-argument binding context, and the factory's result
      // must be a MealPlanDelegateManager for the binding to compile.
      MealPlanDelegateManagerProvider(this)
    }

    bindProvider<RecipeDetailsDelegateManager> {
      RecipeDetailsDelegateManagerProvider(this)
    }

    bindProvider<TotalMacrosDelegateManager> {
      TotalMacrosDelegateManagerProvider(this)
    }

    bindProvider<RecipePageDelegateManager> {
      RecipePageDelegateManagerProvider(this)
    }

    bindProvider<GroceryListDelegateManager> {
      GroceryListDelegateManagerProvider(this)
    }

    bindProvider<IngredientDelegateManager> {
      IngredientDelegateManagerProvider(this)
    }

    bindProvider<InstructionStepDelegateManager> {
      InstructionStepDelegateManagerProvider(this)
    }

    bindProvider<NutritionDelegateManager> {
      NutritionDelegateManagerProvider(this)
    }

    bindProvider<MoreDelegateManager> {
      MoreDelegateManagerProvider(this)
    }

    bindProvider<MyMacrosDelegateManager> {
      MyMacrosDelegateManagerProvider(this)
    }

    bindProvider<MacrosHelpDelegateManager> {
      MacrosHelpDelegateManagerProvider(this)
    }

    // Premium and plus managers are distinct bound types, so each is retrieved by its own exact
    // type rather than through any shared supertype.
    bindProvider<PremiumSubscriptionDelegateManager> {
      PremiumSubscriptionDelegateManagerProvider(this)
    }

    bindProvider<PlusSubscriptionDelegateManager> {
      PlusSubscriptionDelegateManagerProvider(this)
    }

    bindProvider<ManageSubscriptionDelegateManager> {
      ManageSubscriptionDelegateManagerProvider(this)
    }

    bindProvider<MealDetailsDelegateManager> {
      MealDetailsDelegateManagerProvider(this)
    }

    bindProvider<ScaleRecipeYieldDelegateManager> {
      ScaleRecipeYieldDelegateManagerProvider(this)
    }

    bindProvider<ChangeServingSizeDelegateManager> {
      ChangeServingSizeDelegateManagerProvider(this)
    }

    bindProvider<MacroTrackerDelegateManager> {
      MacroTrackerDelegateManagerProvider(this)
    }

    bindProvider<MacroTrackerItemDetailsDelegateManager> {
      MacroTrackerItemDetailsDelegateManagerProvider(this)
    }

    bindProvider<SubscriptionFeatureDelegateManager> {
      SubscriptionFeatureDelegateManagerProvider(this)
    }

    // A lookup of any delegate manager type without a bindProvider entry in this list fails with
    // Kodein's not-found exception.
    bindProvider<RecipeReviewsDelegateManager> {
      RecipeReviewsDelegateManagerProvider(this)
    }
}
