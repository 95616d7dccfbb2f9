/*
 * Base fragment that wires screens to Kodein dependency injection, builds saved-state view models
 * from Kodein factories, and offers shared dialogs, pickers, menus and tooltips. Whenever the view
 * is created and again on every resume, it sets the host's bottom navigation visibility from
 * hasBottomNavigation(). It tracks whether the screen has resumed yet in firstLaunch and keeps
 * that flag across recreation through the saved-state bundle. Timed UI actions run through
 * delayed(), which adds each Rx subscription to compositeDisposable. That container is disposed in
 * onDestroy, so pending actions are cancelled with the fragment. Most dialog helpers only choose
 * titles, labels and callbacks and then call showDialog from AlertDialogFactory.
 */
package com.velrodor.base.ui.components.fragment

import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.analytics.FirebaseAnalytics
import com.polyak.iconswitch.IconSwitch
import com.polyak.iconswitch.IconSwitch.Checked
import com.velrodor.R
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.extension.findAndSpan
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.removeNewLines
import com.velrodor.base.extension.setFocusAndShowKeyboard
import com.velrodor.base.flow.lifecycle.ViewLifecycleOwner
import com.velrodor.base.string.PlainRString
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.AlertDialogFactory
import com.velrodor.base.ui.components.ContextAccessor
import com.velrodor.base.ui.error.ErrorHandler
import com.velrodor.base.ui.navigation.HasBottomNavigation
import com.velrodor.base.ui.view.ProgressView
import com.velrodor.base.ui.view.errorview.ErrorView
import com.velrodor.base.util.BlurHashDecoder
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.permission.PermissionContext
import com.velrodor.base.util.showInputDialog
import com.velrodor.feature.main.MainActivity
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.searchmeals.parent.model.SearchPageType
import com.velrodor.feature.support.SupportFragmentArgs
import com.velrodor.feature.support.model.SupportArgs

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance

/**
 * Subclasses must implement hasBottomNavigation(). The dependencies below are resolved lazily
 * through di the first time they are read, so they need an attached fragment at that point.
 */
@Suppress("EmptyFunctionBlock")
abstract class BaseFragment<VB : ViewBinding> : Fragment(),
    DIAware,
    ViewLifecycleOwner,
    PermissionContext,
    ContextAccessor,
    AlertDialogFactory {

    override val di by closestDI()

    val errorHandler by instance<ErrorHandler>()
    val firebaseAnalytics by instance<FirebaseAnalytics>()

    protected val userDataStorage by instance<UserDataStorage>()

    /**
     * This container is never recreated after onDestroy disposes it. Any disposable added after
     * that is disposed at once, so a later delayed() action never runs.
     */
    protected val compositeDisposable = CompositeDisposable()
    /**
     * Stays true until the first onResume. It is restored in onCreateView, so a recreated fragment
     * that had already resumed starts with false.
     */
    var firstLaunch = true

    private val planTypeStorage by instance<SelectedPlanTypeStorage>()

    /**
     * The view model is created lazily and scoped to this fragment's store. The factory ignores
     * key and modelClass and returns whatever the Kodein factory for T builds from the
     * SavedStateHandle. The cast to VM is unchecked. The fragment arguments become the handle's
     * default values.
     */
    inline fun <reified T : ViewModel> viewModel(): Lazy<T> =
        createViewModelLazy(
            T::class,
            { viewModelStore },
        ) {
            object : AbstractSavedStateViewModelFactory(this, arguments) {
                override fun <VM : ViewModel> create(
                    key: String,
                    modelClass: Class<VM>,
                    handle: SavedStateHandle
                ): VM = direct.factory<SavedStateHandle, T>()(handle) as VM
            }
        }

    /**
     * The view model is stored in the parent fragment's store, so siblings under the same parent
     * share one instance. The saved-state owner and default arguments are still this fragment's.
     * requireParentFragment throws if there is no parent.
     */
    inline fun <reified T : ViewModel> parentFragmentViewModel(): Lazy<T> =
        createViewModelLazy(
            T::class,
            { requireParentFragment().viewModelStore },
        ) {
            object : AbstractSavedStateViewModelFactory(this, arguments) {
                override fun <VM : ViewModel> create(
                    key: String,
                    modelClass: Class<VM>,
                    handle: SavedStateHandle
                ): VM = direct.factory<SavedStateHandle, T>()(handle) as VM
            }
        }

    /**
     * Scoped to the activity's store, so every fragment in the activity asking for T gets the same
     * instance, built from the first requester's arguments.
     */
    inline fun <reified T : ViewModel> activityViewModel(): Lazy<T> =
        createViewModelLazy(
            T::class,
            { requireActivity().viewModelStore },
        ) {
            object : AbstractSavedStateViewModelFactory(this, arguments) {
                override fun <VM : ViewModel> create(
                    key: String,
                    modelClass: Class<VM>,
                    handle: SavedStateHandle
                ): VM = direct.factory<SavedStateHandle, T>()(handle) as VM
            }
        }

    /**
     * Bottom navigation is configured before the view exists. firstLaunch is overwritten only when
     * there is saved state; otherwise it keeps its field value.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configureActivity()
        if (savedInstanceState != null) {
            firstLaunch = savedInstanceState.getBoolean(
                FIRST_VIEW_CREATED_TAG
            )
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Reapplies the bottom navigation visibility each time this fragment returns to the front,
     * then marks the first launch as over.
     */
    override fun onResume() {
        super.onResume()
        configureActivity()
        firstLaunch = false
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        BlurHashDecoder.clearCache()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(FIRST_VIEW_CREATED_TAG, firstLaunch)
    }

    abstract fun hasBottomNavigation(): Boolean

    /**
     * Every permission must be granted. For an empty array, all() returns true. requireActivity
     * throws if the fragment is detached.
     */
    override fun hasPermissions(permissions: Array<String>): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Only a MainActivity host is touched, and it is cast to HasBottomNavigation. Other hosts keep
     * their navigation unchanged.
     */
    private fun setBottomNavigationVisibility(isVisible: Boolean) {
        val activity = requireActivity()
        if (activity is MainActivity) {
            (activity as HasBottomNavigation).setBottomNavigationVisibility(isVisible)
        }
    }

    /**
     * Emits once after duration milliseconds and runs action on the main thread. For example,
     * delayed(350) runs about 350 ms later. The subscription is held in compositeDisposable, so it
     * is dropped with the fragment in onDestroy, not when the view is destroyed.
     */
    fun delayed(duration: Long, action: () -> Unit) {
        compositeDisposable += Single.just(Unit)
            .delay(duration, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    action()
                }
            )
    }

    private fun configureActivity() {
        setBottomNavigationVisibility(hasBottomNavigation())
    }

    /**
     * The positive button removes every instance this week through positiveCallback. The neutral
     * button (remove just this leftover) calls negativeCallback. Cancel is the negative button and
     * has no callback.
     */
    fun showLeftoverDialog(
        message: String,
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit
    ) {
        showDialog(
            title = R.string.remove_meal.toStrRes(),
            message = PlainRString(message),
            negativeButtonLabel = R.string.cancel,
            positiveButtonLabel = R.string.remove_all_instances_from_this_week,
            neutralButtonLabel = R.string.remove_just_this_leftover_meal,
            positiveCallback = {
                positiveCallback.invoke()
            },
            neutralCallback = {
                negativeCallback.invoke()
            }
        )
    }

    /**
     * Here cancel sits on the neutral button, and only the positive action has a callback.
     */
    fun showForceDialog(
        message: String,
        positiveCallback: () -> Unit
    ) {
        showDialog(
            title = R.string.remove_meal.toStrRes(),
            message = PlainRString(message),
            neutralButtonLabel = R.string.cancel,
            positiveButtonLabel = R.string.remove_all_instances_from_this_week,
            positiveCallback = {
                positiveCallback.invoke()
            }
        )
    }

    /**
     * The title is formatted from delete_meal with recipeType, for example the meal type being
     * removed.
     */
    fun showForceDialogCustomMeals(
        recipeType: String,
        message: String,
        positiveCallback: () -> Unit
    ) {
        showDialog(
            title = PlainRString(getString(R.string.delete_meal, recipeType)),
            message = PlainRString(message),
            neutralButtonLabel = R.string.cancel,
            positiveButtonLabel = R.string.confirm,
            positiveCallback = {
                positiveCallback.invoke()
            }
        )
    }

    /**
     * The same unmark_leftovers text is used for the title and the positive button, with line
     * breaks stripped.
     */
    fun showUnmarkLeftoversDialog(
        positiveCallback: () -> Unit
    ) {
        showDialog(
            title = PlainRString(getString(R.string.unmark_leftovers).removeNewLines()),
            message = PlainRString(
                getString(R.string.unmark_leftovers_description)
            ),
            negativeButtonLabel = getString(R.string.cancel),
            positiveButtonLabel = getString(R.string.unmark_leftovers).removeNewLines(),
            positiveCallback = {
                positiveCallback.invoke()
            }
        )
    }

    /**
     * Builds the message from a format string and then applies bold spans to the date and servings
     * values through findAndSpan. Copying the result into a SpannedString passes an immutable text
     * to the dialog.
     */
    fun showMarkLeftoversDialog(
        date: String,
        servings: String,
        positiveCallback: () -> Unit
    ) {
        val description = SpannableStringBuilder().apply {
            append(getString(R.string.mark_leftovers_description, date, servings))
            findAndSpan(date, StyleSpan(Typeface.BOLD))
            findAndSpan(servings, StyleSpan(Typeface.BOLD))
        }.let { SpannedString(it) }
        showDialog(
            title = getString(R.string.mark_leftovers).removeNewLines(),
            message = description,
            neutralButtonLabel = getString(R.string.cancel),
            positiveButtonLabel = getString(R.string.mark_leftovers).removeNewLines(),
            positiveCallback = {
                positiveCallback.invoke()
            }
        )
    }

    fun showDialogConfirmingDeleteMeal(
        name: String,
        positiveCallback: () -> Unit
    ) {
        showDialog(
            title = PlainRString(getString(R.string.are_you_sure)),
            message = PlainRString(
                getString(
                    R.string.are_you_sure_you_want_delete,
                    name
                )
            ),
            negativeButtonLabel = getString(R.string.cancel),
            positiveButtonLabel = getString(R.string.delete),
            positiveCallback = {
                positiveCallback()
            }
        )
    }

    fun showDialogConfirmingDeleteCustomMeal(
        mealType: String,
        name: String,
        positiveCallback: () -> Unit
    ) {
        showDialog(
            title = PlainRString(getString(R.string.delete_meal, mealType)),
            message = PlainRString(
                getString(
                    R.string.are_you_sure_you_want_delete,
                    name
                )
            ),
            negativeButtonLabel = getString(R.string.cancel),
            positiveButtonLabel = getString(R.string.delete),
            positiveCallback = {
                positiveCallback()
            }
        )
    }

    /**
     * setVisible is called only when the state actually changes, so repeated calls with the same
     * flag do nothing.
     */
    fun setupProgressView(progressView: ProgressView, isVisible: Boolean) {
        if (progressView.isVisible() != isVisible) {
            progressView.setVisible(isVisible)
        }
    }

    /**
     * A null errorMessage hides the view with GONE. Otherwise the message and options are passed
     * to errorView.show. By default, sending to support is on and there is no click handler.
     */
    fun setupErrorView(
        errorView: ErrorView,
        errorMessage: RString?,
        searchType: SearchPageType = SearchPageType.DEFAULT,
        sendErrorToSupport: Boolean = true,
        onClick: ((String) -> Unit)? = null
    ) {
        errorMessage?.let {
            errorView.show(
                message = it,
                searchType = searchType,
                sendErrorToSupport = sendErrorToSupport,
                onClick = onClick
            )
        } ?: run {
            errorView.visibility = View.GONE
        }
    }

    /**
     * Opens the support destination, passing message inside SupportArgs as the destination's
     * argument bundle.
     */
    fun navigateToSupportFragment(
        message: String
    ) {
        findNavController().navigate(
            R.id.supportFragment,
            SupportFragmentArgs(
                args = SupportArgs(
                    message = message
                )
            ).toBundle()
        )
    }

    /**
     * Shows a themed popup anchored to addIconAnchor. A click is handled 350 ms later through
     * delayed and reports MACRO_TRACKER or MEAL_PLAN. Other item ids are ignored. The listener
     * returns true in every case, so the click counts as consumed.
     */
    fun showAddRecipeMenu(
        addIconAnchor: View,
        onMenuItemClicked: (AddRecipeContext) -> Unit
    ) {
        PopupMenu(
            ContextThemeWrapper(requireContext(), R.style.PopupMenuStyle),
            addIconAnchor
        ).apply {
            menuInflater.inflate(R.menu.add_recipe_to_menu, menu)
            addIconOnPopupMenu(this)
            setOnMenuItemClickListener { item ->
                delayed(350) {
                    when (item.itemId) {
                        R.id.addToMacroTrackerItem -> {
                            onMenuItemClicked(AddRecipeContext.MACRO_TRACKER)
                        }

                        R.id.addToMealPlanItem -> {
                            onMenuItemClicked(AddRecipeContext.MEAL_PLAN)
                        }
                    }
                }
                true
            }
            show()
        }
    }

    /**
     * Icons show only when the menu is an appcompat MenuBuilder. Each visible item's icon is
     * wrapped in an InsetDrawable with margin_12 on the left and right and no vertical inset.
     * Items without an icon are left alone.
     */
    private fun addIconOnPopupMenu(popupMenu: PopupMenu) {
        if (popupMenu.menu is MenuBuilder) {
            (popupMenu.menu as MenuBuilder).apply {
                setOptionalIconsVisible(true)
                val iconMarginPx = getDimenPixel(R.dimen.margin_12)
                visibleItems.forEach {
                    if (it.icon != null) {
                        it.icon = InsetDrawable(it.icon, iconMarginPx, 0, iconMarginPx, 0)
                    }
                }
            }
        }
    }

    /**
     * selectedDateInMillis sets the initial selection. A null calendarConstraints passes null to
     * the builder. The dialog is shown on the activity's fragment manager without a tag.
     */
    fun openMaterialDatePicker(
        selectedDateInMillis: Long,
        calendarConstraints: CalendarConstraints? = null,
        onDateSelected: (DateTime) -> Unit
    ) {
        val datePicker = MaterialDatePicker.Builder
            .datePicker()
            .setSelection(selectedDateInMillis)
            .setCalendarConstraints(calendarConstraints)
            .setTheme(R.style.MaterialCalendarTheme)
            .build()

        datePicker.addOnPositiveButtonClickListener {
            // The picker returns epoch milliseconds. The DateTime is put in UTC so its fields read
            // in that zone and do not shift by the device's offset.
            onDateSelected.invoke(DateTime(it).withZone(DateTimeZone.UTC))
        }
        datePicker.show(requireActivity().supportFragmentManager, null)
    }

    /**
     * The starting side comes from the stored plan type: FAMILY_MEAL gives RIGHT, and any other
     * value gives LEFT.
     */
    fun setupIconSwitch(iconSwitch: IconSwitch, onCheckedChanged: (Checked) -> Unit) {
        val savedCheckedState =
            if (planTypeStorage.selectedPlanType == PlanType.FAMILY_MEAL) Checked.RIGHT else Checked.LEFT
        iconSwitch.apply {
            setBackgroundResource(R.drawable.background_icon_switch)
            checked = savedCheckedState
            // Returning true consumes every touch, so the switch never flips by itself. On finger
            // lift, a confirmation dialog opens for the current side, and only Confirm calls
            // toggle().
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    val updatedCheckedState = iconSwitch.checked
                    showDialogAboutPlanTypeChanged(updatedCheckedState) {
                        iconSwitch.toggle()
                    }
                }
                true
            }
            // onCheckedChanged receives whatever state change the switch reports, including the
            // one triggered by toggle() after confirmation.
            setCheckedChangeListener {
                onCheckedChanged.invoke(it)
            }
        }
    }

    /**
     * checked is the side before the change. LEFT means moving from individual to family, and
     * RIGHT means the reverse. The new type fills two format slots in the message.
     */
    private fun showDialogAboutPlanTypeChanged(checked: Checked, positiveCallback: () -> Unit) {
        val oldPlayType = when (checked) {
            Checked.LEFT -> getString(R.string.individual)
            Checked.RIGHT -> getString(R.string.family)
        }
        val newPlayType = when (checked) {
            Checked.LEFT -> getString(R.string.family)
            Checked.RIGHT -> getString(R.string.individual)
        }
        showDialog(
            title = PlainRString(getString(R.string.are_you_sure)),
            message = PlainRString(
                getString(
                    R.string.you_are_changing_your_meal_plan,
                    oldPlayType,
                    newPlayType,
                    newPlayType
                )
            ),
            negativeButtonLabel = getString(R.string.cancel),
            positiveButtonLabel = getString(R.string.confirm),
            positiveCallback = {
                positiveCallback.invoke()
            }
        )
    }

    /**
     * On API 30 and above, the window's insets controller hides the status bar; a null controller
     * skips the call. Older versions set FLAG_FULLSCREEN instead.
     */
    protected fun hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    /**
     * Mirrors hideStatusBar: it shows the bar through the insets controller on API 30+ and clears
     * FLAG_FULLSCREEN below that.
     */
    protected fun showStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            requireActivity().window.clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    /**
     * The tooltip is built with a custom TextView as its content. It is animated, focusable, and
     * dismissed through onDismissListener. highlightShape is passed straight to the builder.
     */
    fun showTooltip(
        anchorView: View,
        @StringRes textRes: Int,
        transparentOverlay: Boolean = true,
        highlightShape: Int = 1,
        onDismissListener: () -> Unit
    ) {
        val tooltipBuilder = SimpleTooltip.Builder(requireContext()).apply {
            anchorView(anchorView)
            text(textRes)
            contentView(
                TextView(requireContext()).apply {
                    background = getDrawable(R.drawable.background_rounded_6dp).apply {
                        // mutate() comes before setTint so the tint applies only to this drawable
                        // instance, not to other users of the same resource drawable.
                        mutate()
                        setTint(getColor(R.color.colorPrimaryDark))
                    }
                    typeface = ResourcesCompat.getFont(context, R.font.open_sans_light_italic)
                    gravity = android.view.Gravity.CENTER
                }
            )
            animated(true)
            focusable(true)
            transparentOverlay(transparentOverlay)
            highlightShape(highlightShape)
            onDismissListener { onDismissListener.invoke() }
        }

        tooltipBuilder.build().show()
    }

    /**
     * A null oldName means creating a group; otherwise the field is pre-filled and the dialog says
     * rename. The typed text is passed to onCreateGroup only when the positive button is clicked.
     */
    fun openCreateIngredientGroupDialog(
        oldName: String? = null,
        onCreateGroup: (String) -> Unit
    ) {
        val editText = EditText(requireContext()).apply {
            hint = this.getString(R.string.group_name)
            inputType = InputType.TYPE_CLASS_TEXT
            if (oldName != null) {
                setText(oldName)
            }
        }

        requireContext().showInputDialog(
            view = editText,
            title = if (oldName == null) {
                "Create group"
            } else {
                "Rename group"
            },
            message = "Please type in name for group",
            positiveTitle = getString(R.string.confirm),
            negativeTitle = getString(R.string.cancel),
            onPositiveButtonClicked = { text ->
                onCreateGroup(text)
            }
        )
        // Focus and the keyboard are requested after the dialog is shown, once the EditText
        // belongs to the dialog's view.
        editText.setFocusAndShowKeyboard()
    }

    companion object {
        /**
         * Bundle key under which firstLaunch is saved and restored.
         */
        const val FIRST_VIEW_CREATED_TAG = "firstViewCreated"
    }
}
