/*
 * Holds two one-shot favourite status streams that SaveRecipeActivityViewModel posts to and other
 * observers read.
 */
package com.velrodor.feature.main.viewmodel

import com.velrodor.base.flow.livedata.SingleLiveEvent

class SaveRecipeStatusPublisher {

    val addRecipeToFavouritesStatus =
        SingleLiveEvent<SaveRecipeActivityViewModel.FavouriteStatus>()
    val removeRecipeFromFavouritesStatus =
        SingleLiveEvent<SaveRecipeActivityViewModel.FavouriteStatus>()
}
