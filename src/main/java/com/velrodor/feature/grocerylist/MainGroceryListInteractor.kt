/*
 * Turns remove-product clicks into repository removal requests and translates the resulting fetch
 * states into main-screen commands. removeClicked feeds an item into the request LiveData, whose
 * states reach observeRemoveProductRequest through the observer registered in init.
 */
package com.velrodor.feature.grocerylist

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryItem
import com.velrodor.base.datasource.repository.GroceryListRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.ui.components.interactor.BaseInteractor
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.main.interaction.MainCommand

class MainGroceryListInteractor(
    groceryListRepository: GroceryListRepository,
) : BaseInteractor<MainCommand>() {

    /**
     * Each refresh(item) calls removeProduct with the item's type and id and maps the result back
     * to that same item, so a Success state carries the removed item.
     */
    private val removeProductRequest: InputFetchStateLiveData<NetworkGroceryItem, NetworkGroceryItem> =
        sources.singleWithArg { item: NetworkGroceryItem ->
            groceryListRepository.removeProduct(item.type, item.id).map { item }
        }


    init {
        observe(removeProductRequest, ::observeRemoveProductRequest)
    }


    fun removeClicked(item: NetworkGroceryItem) {
        removeProductRequest.refresh(item)
    }


    internal fun observeRemoveProductRequest(state: FetchState<NetworkGroceryItem>) {
        // Progress turns the progress indicator on, while success and error both turn it off, and
        // error also posts a resolved message.
        when (state) {
            is FetchState.Progress -> postDisposableCommands(MainCommand.SetProgress(true))
            is FetchState.Success -> postDisposableCommands(MainCommand.SetProgress(false))
            is FetchState.Error -> postDisposableCommands(
                MainCommand.SetProgress(false),
                MainCommand.ShowErrorMessage(ErrorMessageResolver.resolve(state.cause)),
            )
        }
    }
}
