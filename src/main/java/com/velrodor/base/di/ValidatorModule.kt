/*
 * Registers the app's form input validators in a Kodein DI module so that screens can obtain them
 * by type. Each binding is keyed by the class its lambda returns, so asking for
 * SignInInputValidator resolves the binding on the first line. The module has no effect until a DI
 * container imports it.
 */
package com.velrodor.base.di

import com.velrodor.feature.addgroceryitem.add.validation.AddGroceryItemInputValidator
import com.velrodor.feature.addingredient.validation.AddIngredientInputValidator
import com.velrodor.feature.addstep.validation.AddStepInputValidator
import com.velrodor.feature.calculatemymacros.steps.diet_type.validation.DietTypeStepInputValidator
import com.velrodor.feature.calculatemymacros.steps.user_properties.validation.UserPropertiesStepInputValidator
import com.velrodor.feature.contactform.validator.ContactFormValidator
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipeDetailsValidator
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepValidator
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryValidator
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeValidator
import com.velrodor.feature.customize_meal.food.validation.CustomizeFoodInputValidator
import com.velrodor.feature.customize_meal.recipe.validation.CustomizeRecipeInputValidator
import com.velrodor.feature.group.add_or_edit.validation.AddOrEditGroupInputValidator
import com.velrodor.feature.mealprepedit.form.MealPrepEditInputValidator
import com.velrodor.feature.sendemail.form.validation.SendEmailInputValidator
import com.velrodor.feature.signin.validation.SignInInputValidator
import com.velrodor.feature.signup.validation.SignUpInputValidator
import com.velrodor.feature.support.validator.SupportValidator
import com.velrodor.feature.updateprofile.validation.UpdateProfileInputValidator

import org.kodein.di.DI
import org.kodein.di.bindProvider

object ValidatorModule {
    /**
     * The string names this group of bindings, and containers import the module through this val.
     */
    val module = DI.Module("validatorModule") {
        // bindProvider runs its lambda on every retrieval, so each injection site gets a new
        // validator and no two sites share state. The order of these bindings does not change what
        // is resolved.
        bindProvider { SignInInputValidator() }
        bindProvider { AddIngredientInputValidator() }
        bindProvider { AddStepInputValidator() }
        bindProvider { AddGroceryItemInputValidator() }
        bindProvider { SignUpInputValidator() }
        bindProvider { MealPrepEditInputValidator() }
        bindProvider { SendEmailInputValidator() }
        bindProvider { UpdateProfileInputValidator() }
        bindProvider { DietTypeStepInputValidator() }
        bindProvider { ContactFormValidator() }
        bindProvider { SupportValidator() }
        bindProvider { AddOrEditGroupInputValidator() }
        bindProvider { CreateRecipeSummaryValidator() }
        bindProvider { CreateRecipeDetailsValidator() }
        bindProvider { CreateRecipeTimeValidator() }
        bindProvider { CreateRecipePrepValidator() }
        bindProvider { UserPropertiesStepInputValidator() }
        bindProvider { CustomizeFoodInputValidator() }
        // Each validator type is bound only once here. If another imported module binds the same
        // type again, Kodein rejects it as an override unless the container allows overriding.
        bindProvider { CustomizeRecipeInputValidator() }
    }
}
