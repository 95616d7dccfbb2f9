package com.velrodor.feature.choosesubscription.parent.adapter

/**
 * Declaration order sets pager positions: PLUS is 0 and PREMIUM is 1. of() throws for any other
 * index.
 */
enum class ChooseSubscriptionPage {
    PLUS,
    PREMIUM;

    companion object {

        /**
         * @param index The index of the page
         *
         * @return The page at that index.
         */
        fun of(index: Int): ChooseSubscriptionPage = values()[index]
    }
}
