/*
 * Left and right choices; ordinals 0 and 1 double as page indices.
 */
package com.velrodor.base.ui.view.buttonswitch

enum class SelectedButton {
    LEFT, RIGHT
}
