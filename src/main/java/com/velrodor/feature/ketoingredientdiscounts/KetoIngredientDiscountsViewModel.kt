/*
 * Turns clicks on the keto discounts screen into commands the view model posts for its view. On
 * creation it posts a command that sets up the description from the stored email. A cancel click
 * posts navigate-up, and the go-to button posts a browser intent that the intent factory builds
 * with the MORE source.
 */
package com.velrodor.feature.ketoingredientdiscounts

import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.IntentSource
import com.velrodor.feature.ketoingredientdiscounts.interaction.KetoIngredientDiscountsAction
import com.velrodor.feature.ketoingredientdiscounts.interaction.KetoIngredientDiscountsCommand

class KetoIngredientDiscountsViewModel(
    private val intentFactory: IntentFactory,
    userDataStorage: UserDataStorage
) : InteractionViewModel<KetoIngredientDiscountsCommand, KetoIngredientDiscountsAction>() {

    /**
     * The email is read only once here, at construction, so a later change in storage does not
     * update the description.
     */
    init {
        postDisposableCommands(KetoIngredientDiscountsCommand.SetupDescription(userDataStorage.email))
    }

    override fun onAction(action: KetoIngredientDiscountsAction) {
        when (action) {
            KetoIngredientDiscountsAction.OnCancelImageClicked -> postDisposableCommands(KetoIngredientDiscountsCommand.NavigateUp)
            KetoIngredientDiscountsAction.OnGoToButtonClicked -> postDisposableCommands(
                KetoIngredientDiscountsCommand.LaunchIntent(
                    intentFactory.createBrowserIntent(
                        "https://www.ketostore.example/",
                        IntentSource.MORE
                    )
                )
            )
        }
    }
}
