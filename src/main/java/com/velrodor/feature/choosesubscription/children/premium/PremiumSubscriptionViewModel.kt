/*
 * Backs the premium subscription screen by turning user actions into one-off commands for the view
 * and by passing on scroll and bottom-view signals from the shared subscription helper. At
 * construction it starts collecting both helper flows in the ViewModel's coroutine scope, so those
 * commands can arrive before any action does. The FAQ list is only submitted once the screen
 * reports that it has started, and the delegate manager builds it. The advantages and reviews
 * lists are fixed content that the screen reads directly.
 */
package com.velrodor.feature.choosesubscription.children.premium

import androidx.lifecycle.viewModelScope

import com.velrodor.R
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.choosesubscription.children.advantage.model.SubscriptionAdvantageArgs
import com.velrodor.feature.choosesubscription.children.helper.SubscriptionHelper
import com.velrodor.feature.choosesubscription.children.premium.interaction.PremiumSubscriptionAction
import com.velrodor.feature.choosesubscription.children.premium.interaction.PremiumSubscriptionCommand
import com.velrodor.feature.choosesubscription.children.review.model.SubscriptionReviewArgs

import kotlinx.coroutines.launch

/**
 * Both the FAQ source and the helper whose flows it listens to are supplied by the caller, not
 * created here.
 */
class PremiumSubscriptionViewModel(
    private val delegateManager: PremiumSubscriptionDelegateManager,
    private val subscriptionHelper: SubscriptionHelper
) : InteractionViewModel<PremiumSubscriptionCommand, PremiumSubscriptionAction>() {

    /**
     * Each collector runs in its own coroutine, because collect suspends until its flow ends and
     * would otherwise hold back the other one. Both are cancelled along with viewModelScope when
     * the ViewModel is cleared.
     */
    init {
        observeSubscriptionScroll()
        observeShowTryPremiumBottomView()
    }

    /**
     * Each action maps to exactly one command, with no state kept between calls. For example, a
     * header whose itemId is 3 produces AnimateToPosition(3).
     */
    override fun onAction(action: PremiumSubscriptionAction) {
        when (action) {
            is PremiumSubscriptionAction.OnHeaderClicked -> postDisposableCommands(
                PremiumSubscriptionCommand.AnimateToPosition(action.item.itemId.toInt())
            )
            PremiumSubscriptionAction.OnBackClicked -> postDisposableCommands(
                PremiumSubscriptionCommand.NavigateBack
            )
            // The FAQ list is rebuilt and sent again on every start, so coming back to the screen
            // submits a fresh list.
            PremiumSubscriptionAction.OnScreenStarted -> postDisposableCommands(
                PremiumSubscriptionCommand.SubmitList(delegateManager.getDelegates())
            )
        }
    }

    private fun observeSubscriptionScroll() {
        viewModelScope.launch {
            // Null emissions are skipped, so only a non-null feature triggers a scroll command.
            subscriptionHelper.scrollTo.collect { feature ->
                feature?.let {
                    postDisposableCommands(
                        PremiumSubscriptionCommand.ScrollToSubscriptionFeature(it)
                    )
                }
            }
        }
    }

    private fun observeShowTryPremiumBottomView() {
        viewModelScope.launch {
            // Any non-null value posts ShowTryPremium, whatever that value is; only null is
            // ignored.
            subscriptionHelper.showPremiumBottomView.collect { showBottomView ->
                showBottomView?.let {
                    postDisposableCommands(PremiumSubscriptionCommand.ShowTryPremium)
                }
            }
        }
    }

    /**
     * Returns eleven fixed advantage entries in display order, each made of a drawable, a title
     * string and two content strings. The fourth entry passes null for its first content string,
     * so whatever shows these entries has to handle a missing one.
     */
    fun getAdvantages() = listOf(
        SubscriptionAdvantageArgs(
            R.drawable.custom_meal_plans_every_week,
            R.string.custom_meal_plans_every_week,
            R.string.custom_meal_plans_every_week_first_content,
            R.string.custom_meal_plans_every_week_second_content
        ),
        SubscriptionAdvantageArgs(
            R.drawable.fully_customizable,
            R.string.fully_customizable,
            R.string.fully_customizable_first_content,
            R.string.fully_customizable_second_content
        ),
        SubscriptionAdvantageArgs(
            R.drawable.mouthwatering_easy_keto_recipes,
            R.string.mouthwatering_easy_keto_recipes,
            R.string.mouthwatering_easy_keto_recipes_first_content,
            R.string.mouthwatering_easy_keto_recipes_second_content
        ),
        SubscriptionAdvantageArgs(
            R.drawable.add_individual_foods,
            R.string.add_individual_foods,
            null,
            R.string.add_individual_foods_second_content
        ),
        SubscriptionAdvantageArgs(
            R.drawable.fit_your_macros_effortlessly,
            R.string.fit_your_macros_effortlessly,
            R.string.fit_your_macros_effortlessly_first_content,
            R.string.fit_your_macros_effortlessly_second_content
        ),
        SubscriptionAdvantageArgs(
            R.drawable.generate_grocery_lists_in_seconds,
            R.string.generate_grocery_lists_in_seconds,
            R.string.generate_grocery_lists_in_seconds_first_content,
            R.string.generate_grocery_lists_in_seconds_second_content
        ),
        SubscriptionAdvantageArgs(
            R.drawable.use_leftovers_your_way,
            R.string.use_leftovers_your_way,
            R.string.use_leftovers_your_way_first_content,
            R.string.use_leftovers_your_way_second_content
        ),
        SubscriptionAdvantageArgs(
            R.drawable.meal_prep_to_save_time,
            R.string.meal_prep_to_save_time,
            R.string.meal_prep_to_save_time_first_content,
            R.string.meal_prep_to_save_time_second_content
        ),
        SubscriptionAdvantageArgs(
            R.drawable.tailor_plans_to_just_you_or_your_family,
            R.string.tailor_plans_to_just_you_or_your_family,
            R.string.tailor_plans_to_just_you_or_your_family_first_content,
            R.string.tailor_plans_to_just_you_or_your_family_second_content
        ),
        SubscriptionAdvantageArgs(
            R.drawable.access_from_any_device,
            R.string.access_from_any_device,
            R.string.access_from_any_device_first_content,
            R.string.access_from_any_device_second_content
        ),
        SubscriptionAdvantageArgs(
            R.drawable.download_plans_to_save_or_print,
            R.string.download_plans_to_save_or_print,
            R.string.download_plans_to_save_or_print_first_content,
            R.string.download_plans_to_save_or_print_second_content
        )
    )

    /**
     * Returns five fixed review entries, each made of a drawable, an author string and a content
     * string. The third and fifth share the generic profile drawable instead of a dedicated image.
     */
    fun getReviews() = listOf(
        SubscriptionReviewArgs(
            R.drawable.josee,
            R.string.first_premium_review_author,
            R.string.first_premium_review_content
        ),
        SubscriptionReviewArgs(
            R.drawable.mallory,
            R.string.second_premium_review_author,
            R.string.second_premium_review_content
        ),
        SubscriptionReviewArgs(
            R.drawable.ic_profile,
            R.string.third_premium_review_author,
            R.string.third_premium_review_content
        ),
        SubscriptionReviewArgs(
            R.drawable.ashley,
            R.string.fourth_premium_review_author,
            R.string.fourth_premium_review_content
        ),
        SubscriptionReviewArgs(
            R.drawable.ic_profile,
            R.string.fifth_premium_review_author,
            R.string.fifth_premium_review_content
        )
    )
}
