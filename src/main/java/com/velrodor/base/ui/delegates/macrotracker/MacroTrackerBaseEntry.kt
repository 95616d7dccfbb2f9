/*
 * Default methods that style rows of a macro tracker list so consecutive rows read as one block:
 * rounded top corners only on the first row, rounded bottom corners, the add button and extra
 * spacing only on the last. Each method sets both states, so it can run on every bind.
 */
package com.velrodor.base.ui.delegates.macrotracker

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.updateMargin

interface MacroTrackerBaseEntry {

    fun setupAddMealButton(
        view: ImageView,
        itemIsLast: Boolean,
        onAddButtonClicked: () -> Unit
    ) {
        // Both branches set visibility and listener, so a view once bound as the last row loses
        // its button and click callback when bound again as a non-last row.
        if (itemIsLast) {
            view.visibility = View.VISIBLE
            view.setOnClickListener { onAddButtonClicked() }
        } else {
            view.visibility = View.GONE
            view.setOnClickListener(null)
        }
    }

    fun setupCardView(
        view: MaterialCardView,
        itemIsFirst: Boolean,
        itemIsLast: Boolean
    ) {
        // Each corner gets the margin_6 pixel size as radius when its flag holds, else takeIf
        // yields null and the elvis gives 0f; a row that is both first and last gets four rounded
        // corners, a middle row none.
        val shapeBuilder = view.shapeAppearanceModel.toBuilder().apply {
            setTopLeftCorner(
                CornerFamily.ROUNDED,
                view.getDimenPixel(R.dimen.margin_6).toFloat().takeIf { itemIsFirst } ?: 0f)
            setTopRightCorner(
                CornerFamily.ROUNDED,
                view.getDimenPixel(R.dimen.margin_6).toFloat().takeIf { itemIsFirst } ?: 0f)
            setBottomLeftCorner(
                CornerFamily.ROUNDED,
                view.getDimenPixel(R.dimen.margin_6).toFloat().takeIf { itemIsLast } ?: 0f)
            setBottomRightCorner(
                CornerFamily.ROUNDED,
                view.getDimenPixel(R.dimen.margin_6).toFloat().takeIf { itemIsLast } ?: 0f)
        }.build()
        // toBuilder starts from the current model, so other shape settings survive; only the built
        // copy assigned here takes effect.
        view.shapeAppearanceModel = shapeBuilder
    }

    fun setupLayout(
        rootLayout: LinearLayout,
        cardView: MaterialCardView,
        backgroundCardLayout: MaterialCardView,
        itemIsFirst: Boolean,
        itemIsLast: Boolean
    ) {
        // Last row gets bottom margins margin_6 on the root, margin_2 on the card and margin_26
        // under the background; other rows reset the first two to 0 and use margin_2. The
        // background's top is margin_6 for the first row, margin_4 otherwise, in both branches.
        if (itemIsLast) {
            rootLayout.updateMargin(
                bottom = rootLayout.getDimenPixel(R.dimen.margin_6)
            )
            cardView.updateMargin(
                bottom = cardView.getDimenPixel(R.dimen.margin_2)
            )
            backgroundCardLayout.updateMargin(
                top = backgroundCardLayout.getDimenPixel(
                    if (itemIsFirst) R.dimen.margin_6 else R.dimen.margin_4
                ),
                bottom = backgroundCardLayout.getDimenPixel(R.dimen.margin_26)
            )
        } else {
            rootLayout.updateMargin(bottom = 0)
            cardView.updateMargin(bottom = 0)
            backgroundCardLayout.updateMargin(
                top = backgroundCardLayout.getDimenPixel(
                    if (itemIsFirst) R.dimen.margin_6 else R.dimen.margin_4
                ),
                bottom = backgroundCardLayout.getDimenPixel(R.dimen.margin_2)
            )
        }
    }
}
