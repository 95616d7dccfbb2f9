/*
 * Shows tutorial tooltips on recipe-detail screens for fragments that display a recipe. The
 * favourites, macros and scaling bubbles each find the first UiBaseRecipeData entry in the
 * delegates adapter, scroll the RecyclerView to it, then look up a child view inside that row and
 * anchor a tooltip on it. The notes bubble anchors to the toolbar's right action instead. Each
 * bubble passes its BubbleTutorial to the caller's onBubbleDismissed when the tooltip is
 * dismissed, so the caller learns which element was shown.
 */
package com.velrodor.feature.recipedetails.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.velrodor.R
import com.velrodor.base.extension.animateToPosition
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.baserecipedata.UiBaseRecipeData
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.view.toolbar.CustomToolbar
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.tutorial.BubbleTutorial
import org.kodein.di.instance

abstract class BaseRecipeDetailsFragment<VB : ViewBinding, VC : ViewCommand, VA : ViewAction, VM : InteractionViewModel<VC, VA>> :
    InteractionFragment<VB, VC, VA, VM>() {

    // Shared with the hosting activity so saving state survives across recipe screens
    protected val saveRecipeViewModel: SaveRecipeActivityViewModel by activityViewModel()

    /**
     * Injected through Kodein. The bubble methods pass indices from its currentList straight to
     * the RecyclerView, so this must be the adapter that list displays.
     */
    protected val delegatesAdapter: DelegatesAdapter by instance()

    override fun hasBottomNavigation(): Boolean = false

    protected fun showPopupToolbarMenu(toolbar: CustomToolbar) {
        toolbar.openRightActionIconPopupMenu(R.menu.recipe_details_toolbar_menu)
    }

    protected fun showFavoritesBubble(
        recyclerView: RecyclerView,
        onBubbleDismissed: (BubbleTutorial) -> Unit
    ) {
        val uiBaseRecipeDataIndex = delegatesAdapter.currentList.indexOfFirst { delegateItem ->
            delegateItem is UiBaseRecipeData
        }
        // indexOfFirst returns -1 when no entry is a UiBaseRecipeData, for example while the list
        // is still empty. The bubble is then skipped, and onBubbleDismissed is never called.
        if (uiBaseRecipeDataIndex == -1) return

        val tutorialElement = BubbleTutorial.FAVORITES
        // The lookup runs in the callback after scrolling so the row can be laid out. If
        // findViewByPosition still returns null, or the row has no favouriteButton, the lambda
        // returns without showing anything.
        recyclerView.animateToPosition(uiBaseRecipeDataIndex, 0f) {
            val itemView =
                recyclerView.layoutManager?.findViewByPosition(uiBaseRecipeDataIndex) ?: return@animateToPosition
            val favoritesIcon = itemView.findViewById<View>(R.id.favouriteButton) ?: return@animateToPosition
            showTooltip(anchorView = favoritesIcon,
                textRes = tutorialElement.content,
                transparentOverlay = false,
                highlightShape = 0,
                onDismissListener = { onBubbleDismissed(tutorialElement) }
            )
        }
    }

    protected fun showNotesBubble(
        toolbar: CustomToolbar,
        onBubbleDismissed: (BubbleTutorial) -> Unit
    ) {
        val tutorialElement = BubbleTutorial.NOTES
        // Needs no list lookup, so it never returns early. On dismissal the toolbar's popup menu
        // is opened before the caller is notified.
        showTooltip(anchorView = toolbar.rightAction,
            textRes = tutorialElement.content,
            transparentOverlay = false,
            highlightShape = 0,
            onDismissListener = {
                showPopupToolbarMenu(toolbar)
                onBubbleDismissed(tutorialElement)
            }
        )
    }

    protected fun showMacrosBubble(
        recyclerView: RecyclerView,
        onBubbleDismissed: (BubbleTutorial) -> Unit
    ) {
        val uiBaseRecipeDataIndex = delegatesAdapter.currentList.indexOfFirst { delegateItem ->
            delegateItem is UiBaseRecipeData
        }
        if (uiBaseRecipeDataIndex == -1) return

        val tutorialElement = BubbleTutorial.MACROS_RECIPE_DETAILS
        recyclerView.animateToPosition(uiBaseRecipeDataIndex, 0f) {
            val itemView =
                recyclerView.layoutManager?.findViewByPosition(uiBaseRecipeDataIndex) ?: return@animateToPosition
            // Anchors to the row's cardView. Unlike the favourites bubble, highlightShape is not
            // passed here, so showTooltip's default applies.
            val macrosCardView = itemView.findViewById<View>(R.id.cardView) ?: return@animateToPosition
            showTooltip(anchorView = macrosCardView,
                textRes = tutorialElement.content,
                transparentOverlay = false,
                onDismissListener = { onBubbleDismissed(tutorialElement) }
            )
        }
    }

    protected fun showScalingBubble(
        recyclerView: RecyclerView,
        onBubbleDismissed: (BubbleTutorial) -> Unit
    ) {
        val uiBaseRecipeDataIndex = delegatesAdapter.currentList.indexOfFirst { delegateItem ->
            delegateItem is UiBaseRecipeData
        }
        if (uiBaseRecipeDataIndex == -1) return

        val tutorialElement = BubbleTutorial.SCALING
        // Follows the same scroll-then-anchor sequence, targeting servingsLayout. With the recipe
        // row at index 3, the list scrolls to position 3 with offset 0f, then looks up that
        // position's view.
        recyclerView.animateToPosition(uiBaseRecipeDataIndex, 0f) {
            val itemView =
                recyclerView.layoutManager?.findViewByPosition(uiBaseRecipeDataIndex) ?: return@animateToPosition
            val servingsView = itemView.findViewById<View>(R.id.servingsLayout) ?: return@animateToPosition
            showTooltip(anchorView = servingsView,
                textRes = tutorialElement.content,
                transparentOverlay = false,
                onDismissListener = { onBubbleDismissed(tutorialElement) }
            )
        }
    }
}
