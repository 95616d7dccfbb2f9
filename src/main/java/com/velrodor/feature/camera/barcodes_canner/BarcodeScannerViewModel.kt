/*
 * Runs a camera scanner screen in one of two modes, chosen by the start arguments. In barcode
 * mode, a scanned or typed code looks up a food item and opens its recipe details. In QR mode, the
 * code's p query parameter activates a promotion. onAction starts one of the fetch-state requests
 * built in the field initialisers, and each request's result comes back to its matching observe
 * method, which updates uiState and posts one-off commands to the fragment. Both ways of
 * activating a promotion end by reloading the user, saving it and navigating up.
 */
package com.velrodor.feature.camera.barcodes_canner

import android.net.Uri
import com.google.mlkit.vision.barcode.common.Barcode
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.fooditems.NetworkFoodItemsResponse
import com.velrodor.base.datasource.model.promotion.NetworkPromotionQuestionAnswer
import com.velrodor.base.datasource.model.promotion.NetworkPromotionRandomQuestionResponse
import com.velrodor.base.datasource.model.promotion.Question
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.shortrecipe.NetworkShortRecipeData
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.FoodRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.camera.barcodes_canner.interaction.BarcodeScannerAction
import com.velrodor.feature.camera.barcodes_canner.interaction.BarcodeScannerCommand
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerPromotionResponse
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerType
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerUiState
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.searchmeals.kids.model.SearchMealsType
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The three repositories, UserDataStorage and IntentFactory are the only outside collaborators,
 * and each field request below wraps one repository call.
 */
class BarcodeScannerViewModel(
    foodRepository: FoodRepository,
    promotionsRepository: PromotionsRepository,
    private val intentFactory: IntentFactory,
    private val userRepository: UserRepository,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<BarcodeScannerCommand, BarcodeScannerAction>() {

    /**
     * Refreshed only after a promotion is activated. Its success handler is what finally saves the
     * user and leaves the screen.
     */
    private val userDataRequest: NoInputFetchStateLiveData<NetworkUser> =
        sources.single { userRepository.getUserData() }.also { observe(it, ::observeUserData) }
    /**
     * The scanned or typed barcode is the request argument. Results go to
     * observeGetFoodItemRequest.
     */
    private val getFoodItemRequest: InputFetchStateLiveData<NetworkFoodItemsResponse, String> =
        sources.singleWithArg { barcode: String -> foodRepository.getFoodItemUsingBarcode(barcode) }
            .also { observe(it, ::observeGetFoodItemRequest) }
    /**
     * The argument is the promotion code taken from a scanned QR URL.
     */
    private val promotionRequest: InputFetchStateLiveData<NetworkRecipeResponse, String> =
        sources.singleWithArg { param: String -> promotionsRepository.activatePromotion(param) }
            .also { observe(it, ::observePromotionRequest) }
    /**
     * The argument is the uuid of the first promotion in UserDataStorage. It is refreshed once on
     * start in QR mode.
     */
    private val promotionQuestionRequest: InputFetchStateLiveData<NetworkPromotionRandomQuestionResponse, String> =
        sources.singleWithArg { promotionUuid: String -> promotionsRepository.getRandomQuestion(promotionUuid) }
            .also { observe(it, ::observePromotionRandomQuestion) }
    /**
     * The pair holds the promotion uuid and the user's answer, unpacked into the two arguments of
     * activatePromotionWIthQuestion.
     */
    private val activatePromotionQuestionRequest: InputFetchStateLiveData<Unit, Pair<String, NetworkPromotionQuestionAnswer>> =
        sources.singleWithArg { body: Pair<String, NetworkPromotionQuestionAnswer> ->
            promotionsRepository.activatePromotionWIthQuestion(body.first, body.second)
        }.also { observe(it, ::observePromotionActivateWithQuestion) }

    /**
     * Only this view model writes the state. The fragment reads the read-only view for isLoading,
     * isQuestionAvailable and lastScannedBarcode.
     */
    private val _uiState = MutableStateFlow(BarcodeScannerUiState())
    val uiState: StateFlow<BarcodeScannerUiState> = _uiState.asStateFlow()


    /**
     * Set by OnScreenStarted. Reading it earlier, as onBarcodeFound, the search and
     * trouble-scanning actions and navigation do, throws UninitializedPropertyAccessException.
     */
    private lateinit var args: BarcodeScannerArgs
    /**
     * Holds the barcode of the pending food lookup so the create-custom-food choice can pass it
     * back. It is cleared after a successful lookup or once it has been handed back.
     */
    private var _barcode: String? = null
    /**
     * Stays null until observePromotionRandomQuestion succeeds.
     */
    private var question: Question? = null

    /**
     * Maps each UI action to a request refresh or to one-off commands. Actions not listed fall
     * into the empty else branch.
     */
    override fun onAction(action: BarcodeScannerAction) {
        when (action) {
            is BarcodeScannerAction.OnScreenStarted -> {
                // Must be stored before anything else, because the QR branch below and every later
                // action read args.type or args.navigationContext.
                args = action.args
                when(args.type){
                    BarcodeScannerType.QR_CODE -> {
                        // With no stored promotions, no question is fetched, so question stays
                        // null and the QR trouble-scanning action does nothing.
                        userDataStorage.promotions.firstOrNull()?.let {
                            promotionQuestionRequest.refresh(it.uuid)
                        }
                    }
                    else ->{}
                }
            }
            is BarcodeScannerAction.OnBarcodeFound -> {
                onBarcodeFound(action.barcode)
            }
            BarcodeScannerAction.OnCancelButtonClicked -> {
                postDisposableCommands(BarcodeScannerCommand.NavigateUp)
            }
            BarcodeScannerAction.OnSettingsButtonClicked -> {
                val intent = intentFactory.createAppSettingsIntent()
                postDisposableCommands(
                    BarcodeScannerCommand.LaunchIntent(intent),
                    BarcodeScannerCommand.NavigateUp
                )
            }
            BarcodeScannerAction.OnCloseIconClicked -> {
                postDisposableCommands(BarcodeScannerCommand.NavigateUp)
            }
            BarcodeScannerAction.OnSearchButtonClicked -> {
                // The local args shadows the field only after its declaration, so
                // args.navigationContext on the right still reads the screen arguments.
                val args = SearchMealsArgs(args.navigationContext, SearchMealsType.FOODS, false, "barcodeScanner")
                postDisposableCommands(BarcodeScannerCommand.NavigateToSearchMealsFragment(args))
            }
            BarcodeScannerAction.OnDialogAboutProductNotFoundDismissed -> {
                // Dismissing the not-found dialog resumes scanning, because onBarcodeFound stopped
                // the analyser before the lookup.
                postDisposableCommands(BarcodeScannerCommand.StartCameraXAnalyser)
            }
            BarcodeScannerAction.OnDialogCreateCustomFoodClicked -> {
                onDialogCreateCustomFoodClicked()
            }
            is BarcodeScannerAction.OnBarcodeDialogInputResult -> {
                onBarcodeDialogInputResult(action.barcode)
            }
            BarcodeScannerAction.OnHavingTroubleScanningClick -> {
                when(args.type){
                    BarcodeScannerType.BARCODE -> {
                        postDisposableCommands(BarcodeScannerCommand.OpenBarcodeDialogInput)
                    }
                    BarcodeScannerType.QR_CODE -> {
                        // Offers the manual answer dialog only once a random question has loaded.
                        question?.let {
                            postDisposableCommands(BarcodeScannerCommand.OpenQrCodeDialogInput(it.question, it.uuid))
                        }
                    }
                    else ->{}
                }
            }
            is BarcodeScannerAction.OnQrCodeDialogInputResult -> {
                onQrCodeDialogInputResult(action.answer, action.questionUuid)
            }
            else -> { }
        }
    }

    /**
     * A null rawValue is ignored. The analyser is stopped before any request starts, so frames
     * decoded while the request is in flight do not start a second one.
     */
    private fun onBarcodeFound(barcode: Barcode){
        barcode.rawValue?.let {
            // Skips a code equal to the last one handled. For example, scanning the same code
            // twice in a row starts only one lookup until a success handler resets
            // lastScannedBarcode to null.
            if(_uiState.value.lastScannedBarcode != barcode.rawValue){
                _uiState.value.lastScannedBarcode = barcode.rawValue
                postDisposableCommands(BarcodeScannerCommand.StopCameraXAnalyser)
                when (args.type) {
                    BarcodeScannerType.BARCODE -> {
                        _barcode = it
                        getFoodItemRequest.refresh(it)
                    }
                    BarcodeScannerType.QR_CODE -> {
                        // For example, a URL whose query is p=SUMMER yields SUMMER.
                        val promoCode = getPromotionCodeFromUrl(it)
                        promotionRequest.refresh(promoCode)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Uri.parse never fails on text. Plain text without a scheme counts as hierarchical but has no
     * p parameter, and an opaque URI skips the lookup; both return an empty string.
     */
    private fun getPromotionCodeFromUrl(url: String): String {
        val uri: Uri = Uri.parse(url)
        val discountCode = if (uri.isHierarchical) uri.getQueryParameter("p") else null
        return discountCode ?: ""
    }
    private fun navigateToRecipeDetailsFragment(data: NetworkShortRecipeData) {
        // browsingContext = true is passed for every food item reached from the scanner.
        val arg = RecipeDetailsArgs.create(args.navigationContext, data, browsingContext = true)

        postDisposableCommands(BarcodeScannerCommand.NavigateToRecipeDetailsFragment(arg))
    }

    /**
     * The result carries no promotion and the pending barcode, so the previous screen can prefill
     * a custom food. _barcode is cleared only after the command is built, so the value is captured
     * first.
     */
    private fun onDialogCreateCustomFoodClicked(){
        postDisposableCommands(
            BarcodeScannerCommand.SaveFragmentResult(null, _barcode),
            BarcodeScannerCommand.NavigateUp
        )
        _barcode = null
    }

    private fun onBarcodeDialogInputResult(barcode: String){
        // Manual entry bypasses the lastScannedBarcode check, so the same code can be requested
        // again.
        if(barcode.isNotBlank() && isValidGtin(barcode)){
            _barcode = barcode
            getFoodItemRequest.refresh(barcode)
        }
        else{
            postDisposableCommands(
                BarcodeScannerCommand.ShowSnackbar("Barcode is invalid".toStrRes())
            )
        }
    }

    /**
     * Blank input is ignored without feedback. If no promotion is stored, the uuid falls back to
     * an empty string.
     */
    private fun onQrCodeDialogInputResult(answer: String, questionUuid: String){
        if(answer.isNotBlank() && questionUuid.isNotBlank()){
            val questionAnswer = NetworkPromotionQuestionAnswer(answer, questionUuid)
            val promotionUuid = userDataStorage.promotions.firstOrNull()?.uuid ?: ""
            activatePromotionQuestionRequest.refresh(promotionUuid to questionAnswer)
        }
    }

    // GTIN check digit: digits weighted alternately 3 and 1, sum must be a multiple of 10
    private fun isValidGtin(code: String): Boolean {
        // Accepts only 8, 12, 13 or 14 digits. For example, 9 to 11 digits or any letter returns
        // false before the sum is computed.
        if (!Regex("^(\\d{8}|\\d{12,14})$").matches(code)) return false
        // Left padding puts the check digit at index 13, so it weighs 1 whatever the length. For
        // example, 96385074 pads to 00000096385074, which gives 27+6+9+8+15+0+21+4 = 90, a valid
        // code.
        val padded = code.padStart(14, '0') // normalize length

        val sum = padded.mapIndexed { i, c ->
            (c - '0') * if (i % 2 == 0) 3 else 1
        }.sum()

        return sum % 10 == 0
    }

    /**
     * Receives every state of promotionRequest.
     */
    fun observePromotionRequest(value: FetchState<NetworkRecipeResponse>) {
        when (value) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(
                    isLoading = true
                )
            }
            is FetchState.Success -> {
                // Success leaves isLoading set, because the user reload that follows clears it in
                // observeUserData.
                postDisposableCommands(
                    BarcodeScannerCommand.SaveFragmentResult(
                        BarcodeScannerPromotionResponse(value.result,null), null)
                )
                userDataRequest.refresh()
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(
                    isLoading = false
                )
                // The error message travels back inside the fragment result before the screen
                // closes.
                postDisposableCommands(
                    BarcodeScannerCommand.SaveFragmentResult(
                        BarcodeScannerPromotionResponse(
                            null, value.cause.message
                        ), null),
                    BarcodeScannerCommand.NavigateUp)
            }
            else -> {}
        }
    }
    /**
     * Receives every state of getFoodItemRequest, whether the lookup came from a scan or from
     * manual entry.
     */
    fun observeGetFoodItemRequest(value: FetchState<NetworkFoodItemsResponse>){
        when (value) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(
                    isLoading = true
                )
            }
            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    lastScannedBarcode = null //lets the same code be scanned again
                )
                _barcode = null
                navigateToRecipeDetailsFragment(value.result.data)
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(
                    isLoading = false
                )
                // A 404 from NetworkException opens the not-found dialog, whose buttons either
                // resume scanning or create a custom food. Any other failure resumes scanning
                // right away and shows the resolved message.
                val isNotFound = if (value.cause is NetworkException) {
                    (value.cause as NetworkException).code == 404
                } else false
                if (isNotFound) {
                    postDisposableCommands(BarcodeScannerCommand.ShowDialogAboutProductNotFound)
                }
                else{
                    postDisposableCommands(
                        BarcodeScannerCommand.StartCameraXAnalyser,
                        BarcodeScannerCommand.ShowSnackbar(ErrorMessageResolver.resolve(value.cause))
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Reached only after a promotion activation succeeds, so its success both saves the refreshed
     * user and closes the scanner.
     */
    fun observeUserData(value: FetchState<NetworkUser>){
        when (value) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(
                    isLoading = true
                )
            }
            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    lastScannedBarcode = null //lets the same code be scanned again
                )
                // Saving the user before NavigateUp means the stored user data is already updated
                // when the scanner closes.
                userDataStorage.saveUserData(value.result.data)
                postDisposableCommands(BarcodeScannerCommand.NavigateUp)
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(
                    isLoading = false
                )
                val isNotFound = if (value.cause is NetworkException) {
                    (value.cause as NetworkException).code == 404
                } else false
                if (isNotFound) {
                    postDisposableCommands(BarcodeScannerCommand.ShowDialogAboutProductNotFound)
                }
                else{
                    postDisposableCommands(
                        BarcodeScannerCommand.StartCameraXAnalyser,
                        BarcodeScannerCommand.ShowSnackbar(ErrorMessageResolver.resolve(value.cause))
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Progress and errors are ignored, so a failed fetch leaves question null and
     * isQuestionAvailable unchanged.
     */
    fun observePromotionRandomQuestion(value: FetchState<NetworkPromotionRandomQuestionResponse>){
        when (value) {
            is FetchState.Progress -> {
            }
            is FetchState.Success -> {
                // Kept for the trouble-scanning action, which passes its text and uuid to the
                // answer dialog.
                question = value.result.data.question
                _uiState.value = _uiState.value.copy(
                    isQuestionAvailable = true
                )
            }
            is FetchState.Error -> {
            }
            else -> {}
        }
    }

    /**
     * Receives the states of an activation made by answering the question instead of scanning.
     */
    fun observePromotionActivateWithQuestion(value: FetchState<Unit>){
        when (value) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(
                    isLoading = true
                )
            }
            is FetchState.Success -> {
                // As after a scanned code: the screens waiting on the scanner learn of the unlock.
                postDisposableCommands(BarcodeScannerCommand.SaveFragmentResult(BarcodeScannerPromotionResponse(null, null), null))
                // The reload ends in observeUserData, which clears isLoading, saves the user and
                // navigates up.
                userDataRequest.refresh()
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(
                    isLoading = false
                )
                // Failure restarts the analyser so the user can still scan, and shows the resolved
                // error.
                postDisposableCommands(
                    BarcodeScannerCommand.StartCameraXAnalyser,
                    BarcodeScannerCommand.ShowSnackbar(ErrorMessageResolver.resolve(value.cause))
                )
            }
            else -> {}
        }
    }
}
