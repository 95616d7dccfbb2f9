/*
 * A compound toolbar view that inflates its child views into itself: a left icon, a title with an
 * image beside it, two right icons, a divider and a notification bell. When XML attributes are
 * given, the init block reads them once to set the divider, title and icons. Clicks are forwarded
 * to nullable callback properties that the host assigns. Popup menus anchor to the right icons.
 * The sort popup builds two checkable groups from the given lists and reports one chosen entry,
 * with the other field left null.
 */
package com.velrodor.base.ui.view.toolbar

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuCompat
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.getString
import com.velrodor.base.util.sorting.SortOrder
import com.velrodor.base.util.sorting.SortType
import com.velrodor.databinding.ViewCustomToolbarBinding

class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's children become children of this ConstraintLayout.
     * This must be declared before init, because init reaches binding through the setters.
     */
    private val binding = ViewCustomToolbarBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * The click listeners read these properties at click time, so assigning them after
     * construction works. While one is null, that click does nothing.
     */
    var onLeftIconClick: (() -> Unit)? = null
    var onRightIconClick: (() -> Unit)? = null
    var onRightSecondIconClick: (() -> Unit)? = null
    var onNotificationBellClick: (() -> Unit)? = null
    /**
     * Both menu-resource popups report here with the clicked item's id, including the one anchored
     * to the first right icon.
     */
    var onRightSecondIconPopupMenuItemClicked: ((menuItem: Int) -> Unit)? = null
    var onSortPopupMenuItemClicked: ((selectedItem: SelectedSortPopupMenuItem) -> Unit)? = null

    init {
        // Views built in code have no attributes, so the layout's own defaults stay in place.
        attributeSet?.let { attrSet ->

            val typedArray =
                context.obtainStyledAttributes(attrSet, R.styleable.CustomToolbar, 0, 0)

            // Indices into R.styleable.CustomToolbar
            val leftIconResource = typedArray.getResourceId(
                1,
                0
            )
            val rightIconResource = typedArray.getResourceId(
                2,
                0
            )
            val secondRightIconResource = typedArray.getResourceId(
                3,
                0
            )
            val titleResource = typedArray.getResourceId(
                4,
                0
            )

            // The divider is shown unless the attribute explicitly turns it off.
            this.dividerIsVisible =
                typedArray.getBoolean(0, true)
            // A missing title attribute gives a null title, which selects logo_navbar as the
            // image.
            this.title = if (titleResource != 0) getString(titleResource) else null
            // A missing icon attribute reads as 0, which hides the left and right icons as
            // INVISIBLE and the second icon as GONE.
            this.setLeftActionIcon(leftIconResource)
            this.setRightActionIcon(rightIconResource)
            this.setRightSecondActionIcon(secondRightIconResource)

            // Recycle only after every value has been read.
            typedArray.recycle()
        }

        // Runs whether or not attributes were given, so the listeners are always installed.
        setupIconListeners()
    }

    /**
     * After setting null, the getter returns an empty string, not null.
     */
    var title: String?
        get() = binding.title.text.toString()
        set(title) {
            setupTitle(title)
            // Only null selects the logo image. An empty string counts as a title and shows
            // app_icon.
            setupImage(title)
        }

    var isLeftIconInvisible: Boolean
        get() = binding.leftIcon.visibility == View.INVISIBLE
        set(invisible) {
            binding.leftIcon.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
        }

    /**
     * This property and rightIconIsVisible both drive the same view. This one keeps the icon's
     * space (INVISIBLE), while rightIconIsVisible collapses it (GONE).
     */
    var isRightIconInvisible: Boolean
        get() = binding.rightIcon.visibility == View.INVISIBLE
        set(invisible) {
            binding.rightIcon.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
        }

    /**
     * GONE lets the constraint layout reclaim the second icon's slot.
     */
    var isRightSecondIconVisible: Boolean
        get() = binding.secondRightIcon.visibility == View.VISIBLE
        set(visible) {
            binding.secondRightIcon.visibility = if (visible) View.VISIBLE else View.GONE
        }

    var dividerIsVisible: Boolean
        get() = binding.divider.visibility == View.VISIBLE
        set(visible) {
            binding.divider.visibility = if (visible) View.VISIBLE else View.GONE
        }

    var rightIconIsVisible: Boolean
        get() = binding.rightIcon.visibility == View.VISIBLE
        set(visible) {
            binding.rightIcon.visibility = if (visible) View.VISIBLE else View.GONE
        }

    val rightAction: View
        get() = binding.rightIcon

    var notificationBellIsVisible: Boolean
        get() = binding.notificationBell.visibility == View.VISIBLE
        set(isVisible) {
            // The isVisible extension sets GONE when false, which matches the other GONE-based
            // setters.
            binding.notificationBell.isVisible = isVisible
        }

    fun setLeftActionIcon(@DrawableRes iconRes: Int?) {
        binding.leftIcon.setIconOrInvisible(iconRes)
    }

    fun setRightActionIcon(@DrawableRes iconRes: Int?) {
        binding.rightIcon.setIconOrInvisible(iconRes)
    }

    fun setRightSecondActionIcon(@DrawableRes iconRes: Int?) {
        binding.secondRightIcon.setIconOrGone(iconRes)
    }

    /**
     * Passing null only hides the image and keeps its old drawable. The divider becomes INVISIBLE,
     * so dividerIsVisible then reads false.
     */
    fun setToolbarImageInvisible() {
        binding.image.setIconOrInvisible(null)
        binding.divider.visibility = View.INVISIBLE
    }

    /**
     * The menu is anchored to the first right icon, but clicks go to
     * onRightSecondIconPopupMenuItemClicked.
     */
    fun openRightActionIconPopupMenu(@MenuRes menu: Int) {

        val popupMenu = PopupMenu(
            ContextThemeWrapper(context, R.style.PopupMenuStyle),
            binding.rightIcon
        )

        popupMenu.menuInflater.inflate(menu, popupMenu.menu)

        addIconOnPopupMenu(popupMenu)

        popupMenu.setOnMenuItemClickListener { menuItem ->
            onRightSecondIconPopupMenuItemClicked?.invoke(
                menuItem.itemId,
            )
            // Returning true marks the click as handled.
            return@setOnMenuItemClickListener true
        }
        popupMenu.show()
    }


    /**
     * Item ids are list indices within each group, so the click handler can map an item back to
     * its element. Checked marks reflect the selection only as it was when the menu opened.
     */
    fun openRightSecondActionIconPopupMenu(
        orders: List<SortOrder>,
        types: List<SortType>,
        selectedOrder: SortOrder,
        selectedType: SortType,
    ) {

        val popupMenu = PopupMenu(
            ContextThemeWrapper(context, R.style.SortPopupMenuStyle),
            binding.secondRightIcon
        )

        orders.forEachIndexed { index, sortOrder ->
            popupMenu.menu.add(
                ORDER_GROUP_ID,
                index,
                Menu.NONE,
                when (sortOrder) {
                    // Both order labels come from the selected type. For example, DESC shows
                    // selectedType.descName.
                    SortOrder.ASC -> selectedType.ascName
                    SortOrder.DESC -> selectedType.descName
                }.get(context)
            ).apply {
                isChecked = sortOrder == selectedOrder
            }
        }

        // An order value of 1, versus Menu.NONE (0) for the order items, places the type items
        // after the order items.
        types.forEachIndexed { index, sortType ->

            popupMenu.menu.add(
                TYPE_GROUP_ID,
                index,
                1,
                sortType.displayName.get(context)
            ).apply {
                isChecked = sortType == selectedType
            }
        }

        // exclusive is false, so items get independent check marks rather than radio buttons. The
        // single checked item comes from the isChecked values set above.
        popupMenu.menu.setGroupCheckable(ORDER_GROUP_ID, true, false)
        popupMenu.menu.setGroupCheckable(TYPE_GROUP_ID, true, false)

        MenuCompat.setGroupDividerEnabled(popupMenu.menu, true)

        popupMenu.setOnMenuItemClickListener { menuItem ->

            val selectedOrder = when (menuItem.groupId) {
                ORDER_GROUP_ID -> orders[menuItem.itemId]
                else -> null
            }
            val selectedType = when (menuItem.groupId) {
                TYPE_GROUP_ID -> types[menuItem.itemId]
                else -> null
            }

            onSortPopupMenuItemClicked?.invoke(
                SelectedSortPopupMenuItem(
                    order = selectedOrder,
                    type = selectedType
                )
            )
            return@setOnMenuItemClickListener true
        }
        popupMenu.show()
    }

    /**
     * Same as the first-right-icon popup, but anchored to the second right icon.
     */
    fun openRightSecondActionIconPopupMenu(@MenuRes menu: Int) {

        val popupMenu = PopupMenu(
            ContextThemeWrapper(context, R.style.PopupMenuStyle),
            binding.secondRightIcon
        )
        popupMenu.menuInflater.inflate(menu, popupMenu.menu)

        addIconOnPopupMenu(popupMenu)

        popupMenu.setOnMenuItemClickListener { menuItem ->
            onRightSecondIconPopupMenuItemClicked?.invoke(
                menuItem.itemId,
            )
            return@setOnMenuItemClickListener true
        }
        popupMenu.show()
    }

    fun resetNotificationCounter() {
        // The counter state lives in the bell view. This toolbar only delegates to it.
        binding.notificationBell.resetNotificationCounter()
    }

    fun setNotificationCounter(newCounter: Long) {
        binding.notificationBell.setNotificationCounter(newCounter)
    }

    // Shows menu item icons and pads them horizontally
    private fun addIconOnPopupMenu(popupMenu: PopupMenu) {
        // Optional icons can only be enabled through MenuBuilder. With any other menu type, the
        // items are left as the platform shows them.
        if (popupMenu.menu !is MenuBuilder) return

        (popupMenu.menu as MenuBuilder).run {
            setOptionalIconsVisible(true)
            visibleItems.forEach {
                if (it.icon != null) {
                    // Only visible items that have an icon are wrapped. margin_12 is added on the
                    // left and right, with no vertical inset.
                    it.icon =
                        InsetDrawable(
                            it.icon,
                            this@CustomToolbar.getDimenPixel(R.dimen.margin_12), 0,
                            this@CustomToolbar.getDimenPixel(R.dimen.margin_12), 0
                        )
                }
            }
        }
    }

    private fun ImageView.setIconOrGone(@DrawableRes iconRes: Int?) {
        // Both null and 0 mean no icon, because 0 is what an unset resource attribute returns.
        if (iconRes == null || iconRes == 0) {
            this.visibility = View.GONE
            return
        }
        this.setImageDrawable(this@CustomToolbar.getDrawable(iconRes))
        this.visibility = View.VISIBLE
    }

    private fun ImageView.setIconOrInvisible(@DrawableRes iconRes: Int?) {
        if (iconRes == null || iconRes == 0) {
            this.visibility = View.INVISIBLE
            return
        }
        this.setImageDrawable(this@CustomToolbar.getDrawable(iconRes))
        this.visibility = View.VISIBLE
    }

    private fun setupTitle(title: String?) {
        // orEmpty keeps the TextView from displaying the text "null".
        binding.title.text = title.orEmpty()
    }

    private fun setupImage(title: String?) {
        binding.image.setImageDrawable(
            getDrawable(
                when (title) {
                    null -> R.drawable.logo_navbar
                    else -> R.drawable.app_icon
                }
            )
        )
    }

    /**
     * The lambdas capture the toolbar, not the current callback, so later reassignments take
     * effect.
     */
    private fun setupIconListeners() = with(binding) {
        leftIcon.setOnClickListener { this@CustomToolbar.onLeftIconClick?.invoke() }
        rightIcon.setOnClickListener { this@CustomToolbar.onRightIconClick?.invoke() }
        secondRightIcon.setOnClickListener { this@CustomToolbar.onRightSecondIconClick?.invoke() }
        notificationBell.setOnClickListener { this@CustomToolbar.onNotificationBellClick?.invoke() }
    }

    /**
     * For a click from the sort popup, exactly one of order and type is non-null.
     */
    data class SelectedSortPopupMenuItem(val order: SortOrder?, val type: SortType?)

    companion object {
        /**
         * These distinguish the two sort groups, whose item ids overlap.
         */
        private const val ORDER_GROUP_ID = 0
        private const val TYPE_GROUP_ID = 1
    }
}
