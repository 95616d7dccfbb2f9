package com.velrodor.base.ui.delegates.mealoptions

import com.velrodor.base.ui.list.delegate.DelegateEvent

/**
 * The closed set of taps a meal options row can report. Each one is a stateless singleton, so a
 * consumer can match them with an exhaustive when.
 */
sealed class MealOptionsDelegateEvent : DelegateEvent {

    object OnCreateLeftoversIconClicked : MealOptionsDelegateEvent()

    object OnCustomizeIconClicked : MealOptionsDelegateEvent()

    object OnChangeDateIconClicked : MealOptionsDelegateEvent()

    object OnDeleteIconClicked : MealOptionsDelegateEvent()

    object OnEditIconClicked : MealOptionsDelegateEvent()
}
