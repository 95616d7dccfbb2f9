/*
 * Shows an anchored popup menu built from a list of items, each with a title and an optional
 * tinted icon, and reports a click back as the item's list position. Both public methods follow
 * the same steps: nudge the anchor, build the menu entries, attach the click callback, force icons
 * visible with horizontal insets, show, then put the anchor back. They differ only in whether
 * titles are string resource ids or ready-made strings. showIcon runs before show, so the icon
 * changes are in place when the menu appears.
 */
package com.velrodor.base.util

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.velrodor.R
import com.velrodor.base.extension.dpToPx

object PopupMenuCreator {

    fun create(
        context: Context,
        anchorView: View,
        items: List<PopupMenuItem>,
        @ColorRes iconTint: Int = R.color.grey_900,
        @DimenRes iconInset: Int = R.dimen.margin_12,
        @StyleRes style: Int = R.style.PopupMenuStyle,
        onMenuItemClickListener: (id: Int) -> Unit,
    ) {
        // This hack is done to shift down the popup menu.
        val oldX = anchorView.x
        // The original x and y are kept so the temporary offset below, dpToPx(context, 24) across
        // and dpToPx(context, 2) down, can be undone after show; the popup takes its position from
        // the moved anchor.
        val oldY = anchorView.y
        anchorView.apply {
            x += dpToPx(context, 24)
            y += dpToPx(context, 2)
        }

        val popupMenu = PopupMenu(ContextThemeWrapper(context, style), anchorView)
        // The list index serves as both item id and order, so entries appear in list order and the
        // callback receives the position: with items [Edit, Delete], tapping Delete passes 1.
        items.forEachIndexed { index, item ->
            popupMenu.menu.add(Menu.NONE, index, index, item.title).apply {
                item.image?.let { image ->
                    icon = AppCompatResources.getDrawable(context, image)?.apply {
                        // mutate gives this drawable its own state, so the tint does not spread to
                        // other uses of the same icon resource.
                        mutate()
                        setTint(ContextCompat.getColor(context, iconTint))
                    }
                }
            }
        }
        popupMenu.setOnMenuItemClickListener { menuItem ->
            onMenuItemClickListener.invoke(menuItem.itemId)
            // Returning true marks the click as handled.
            true
        }
        showIcon(popupMenu, context.resources.getDimensionPixelSize(iconInset))
        popupMenu.show()

        // Restore the old position values once the popup is shown.
        anchorView.apply {
            x = oldX
            y = oldY
        }
    }

    fun createWithStringTitle(
        context: Context,
        anchorView: View,
        items: List<PopupMenuItemDynamicTitle>,
        @ColorRes iconTint: Int = R.color.grey_900,
        @DimenRes iconInset: Int = R.dimen.margin_12,
        @StyleRes style: Int = R.style.PopupMenuStyle,
        onMenuItemClickListener: (id: Int) -> Unit,
    ) {
        // This hack is done to shift down the popup menu.
        val oldX = anchorView.x
        val oldY = anchorView.y
        anchorView.apply {
            x += dpToPx(context, 24)
            y += dpToPx(context, 2)
        }

        val popupMenu = PopupMenu(ContextThemeWrapper(context, style), anchorView)
        items.forEachIndexed { index, item ->
            popupMenu.menu.add(Menu.NONE, index, index, item.title).apply {
                item.image?.let { image ->
                    icon = AppCompatResources.getDrawable(context, image)?.apply {
                        mutate()
                        setTint(ContextCompat.getColor(context, iconTint))
                    }
                }
            }
        }
        popupMenu.setOnMenuItemClickListener { menuItem ->
            onMenuItemClickListener.invoke(menuItem.itemId)
            true
        }
        showIcon(popupMenu, context.resources.getDimensionPixelSize(iconInset))
        popupMenu.show()

        // Restore the old position values once the popup is shown.
        anchorView.apply {
            x = oldX
            y = oldY
        }
    }

    private fun showIcon(popupMenu: PopupMenu, iconInset: Int) {
        // Icons are forced on only when the menu is a MenuBuilder; otherwise items keep their
        // default look. Each visible icon is wrapped in an InsetDrawable with iconInset pixels on
        // the left and right and none on the top or bottom.
        if (popupMenu.menu is MenuBuilder) {
            val menuBuilder = popupMenu.menu as MenuBuilder
            menuBuilder.setOptionalIconsVisible(true)
            with(menuBuilder) {
                visibleItems.forEach { item ->
                    item.icon?.apply {
                        item.icon = InsetDrawable(this, iconInset, 0, iconInset, 0)
                    }
                }
            }
        }
    }

    data class PopupMenuItem(
        @StringRes val title: Int,
        @DrawableRes val image: Int? = null,
    )

    data class PopupMenuItemDynamicTitle(
        val title: String,
        @DrawableRes val image: Int? = null,
    )
}
