/*
 * Lists every user event the promotion view model reacts to; all are payload-free singletons, so
 * its when matches them by identity.
 */
package com.velrodor.feature.recipes.getpromotion.interactor

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class GetPromotionAction : ViewAction {
    object OnOrderNowClicked: GetPromotionAction()
    object OnCancelClicked: GetPromotionAction()
    object OnRegisterCookbookClicked: GetPromotionAction()
    object OnBarcodeScannerFragmentResultReceived: GetPromotionAction()
    object OnSkipClicked: GetPromotionAction()
    object OnFirstSpanClicked: GetPromotionAction()
    object OnSecondSpanClicked: GetPromotionAction()
}
