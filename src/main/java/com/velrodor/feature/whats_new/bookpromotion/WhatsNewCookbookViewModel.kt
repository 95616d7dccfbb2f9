/*
 * Drives the cookbook what's-new screen by turning UI actions into one-off commands: open the
 * order page, open a QR code scanner, or move on to the macro tracker. It also holds a user-data
 * source whose fetch states go to observeUserData. A barcode scanner result therefore refreshes
 * the user record, stores it on success, and then leaves for the macro tracker whether the fetch
 * succeeded or failed.
 */
package com.velrodor.feature.whats_new.bookpromotion

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerType
import com.velrodor.feature.whats_new.bookpromotion.interaction.WhatsNewCookbookAction
import com.velrodor.feature.whats_new.bookpromotion.interaction.WhatsNewCookbookCommand

class WhatsNewCookbookViewModel(
  private val userDataStorage: UserDataStorage,
  private val appStorage: AppStorage,
  private val intentFactory: IntentFactory,
  private val userRepository: UserRepository
) : InteractionViewModel<WhatsNewCookbookCommand, WhatsNewCookbookAction>() {

  /**
   * Created with the view model and bound to observeUserData through observe; calling refresh on
   * this source is how a scanner result reaches userDataStorage.
   */
  private val userDataRepository: NoInputFetchStateLiveData<NetworkUser> = getSources().single {
    userRepository.getUserData()
  }.also { observe(it, ::observeUserData) }

  /**
   * Sets both what's-new flags as soon as the view model exists, before any action arrives.
   */
  init {
    appStorage.whatsNewFragmentHasBeenShown()
    appStorage.whatsNewCookBookHasBeenShown()
  }

  override fun onAction(action: WhatsNewCookbookAction) {
    when (action) {
      is WhatsNewCookbookAction.OnOrderNowClicked -> onOrderNowClicked()
      WhatsNewCookbookAction.OnRegisterCookbookClicked -> onRegisterCookbookClicked()
      WhatsNewCookbookAction.OnCancelClicked -> onCancelClicked()
      // Sets the general what's-new flag again on each screen start; the cookbook flag is set only
      // in init.
      WhatsNewCookbookAction.OnScreenStarted -> appStorage.whatsNewFragmentHasBeenShown()
      WhatsNewCookbookAction.OnBarcodeScannerFragmentResultReceived -> userDataRepository.refresh()
      WhatsNewCookbookAction.OnFirstSpanClicked -> onOrderNowClicked()
      WhatsNewCookbookAction.OnSecondSpanClicked -> onRegisterCookbookClicked()
    }
  }

  private fun onOrderNowClicked() {
    val intent = intentFactory.createCookbookPromotionIntentUrl()
    postDisposableCommands(WhatsNewCookbookCommand.OpenIntent(intent))
  }

  private fun onRegisterCookbookClicked() {
    postDisposableCommands(
      WhatsNewCookbookCommand.NavigateToQrCodeScanner(
        BarcodeScannerArgs(
          NavigationContext.Recipes,
          BarcodeScannerType.QR_CODE
        )
      )
    )
  }

  private fun onCancelClicked() {
    postDisposableCommands(WhatsNewCookbookCommand.NavigateToMacroTrackerFragment)
  }

  /**
   * Progress is ignored. Error skips storage, while Success saves the user data first, but both
   * end by posting the macro tracker navigation.
   */
  internal fun observeUserData(fetchState: FetchState<NetworkUser>) {
    when (fetchState) {
      is FetchState.Error -> onCancelClicked()
      is FetchState.Progress -> Unit
      is FetchState.Success -> {
        userDataStorage.saveUserData(fetchState.result.data)
        onCancelClicked()
      }
    }
  }
}
