/*
 * Commands the view model posts to the screen: launch an intent, navigate up, or set up the
 * description from an email.
 */
package com.velrodor.feature.ketoingredientdiscounts.interaction

import android.content.Intent
import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class KetoIngredientDiscountsCommand : ViewCommand {
    data class LaunchIntent(val intent: Intent) : KetoIngredientDiscountsCommand()
    object NavigateUp : KetoIngredientDiscountsCommand()
    data class SetupDescription(val email: String) : KetoIngredientDiscountsCommand()
}
