/*
 * Chooses a card's colours: NORMAL is grey, ERROR is orange.
 */
package com.velrodor.base.ui.delegates.mymacros.infocard

enum class InfoCardType {
    NORMAL,
    ERROR
}
