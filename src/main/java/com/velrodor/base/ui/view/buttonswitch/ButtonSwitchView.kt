/*
 * Draws a two-button toggle whose choice is held in selectedButton and can be kept in step with a
 * ViewPager or ViewPager2. Styling comes from XML attributes read once in init, and the
 * selectedButton setter then swaps the selected and unselected background and text color between
 * the two buttons. A tap updates the selection, reports the button and its current text to the
 * listener, and scrolls any attached pager. A page change flows back through the same setter
 * without calling the listener.
 */
package com.velrodor.base.ui.view.buttonswitch

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.databinding.ViewButtonSwitchBinding
import kotlin.properties.Delegates

class ButtonSwitchView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewButtonSwitchBinding.inflate(LayoutInflater.from(context), this, true)
    private var onButtonSelectedListener:((SelectedButton, String)-> Unit)? = null
    private var viewPager: ViewPager? = null
    private var viewPager2: ViewPager2? = null
    /**
     * Assigned only in init, from the unselectedBackground attribute or else the default drawable.
     */
    private lateinit var unselectedBackground: Drawable
    private val selectedBackground: Drawable by lazy {
        this@ButtonSwitchView.getDrawable(R.drawable.background_button_switch_selected)
    }
    /**
     * Both text colors are set only while reading attributes, and the selectedButton setter reads
     * them, so the setter cannot run before that.
     */
    private var selectedTextColor by Delegates.notNull<Int>()
    private var unselectedTextColor by Delegates.notNull<Int>()

    /**
     * Gates only button taps; pager page changes still move the selection.
     */
    var isClickEnabled = true
    var selectedButton: SelectedButton = SelectedButton.LEFT
        set(value) {
            when(value) {
                SelectedButton.LEFT -> {
                    setSelectedAttrs(binding.leftButton)
                    setUnselectedAttrs(binding.rightButton)
                }
                SelectedButton.RIGHT -> {
                    setSelectedAttrs(binding.rightButton)
                    setUnselectedAttrs(binding.leftButton)
                }
            }
            field = value
        }

    private val viewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Page 0 selects LEFT and page 1 selects RIGHT. A pager with a third page would index
            // past the enum and throw.
            selectedButton = SelectedButton.values()[position]
        }
    }

    init {
        // Attributes are read and click listeners are wired only when the view is inflated with an
        // attribute set.
        if (attributeSet != null) {
            val a = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.ButtonSwitchView, 0, 0)
            val leftTitle = a.getString(R.styleable.ButtonSwitchView_leftTitle)
            val rightTitle = a.getString(R.styleable.ButtonSwitchView_rightTitle)
            // Defaults to 0, which is LEFT. The value is used as an enum index at the end of init.
            val selected = a.getInt(R.styleable.ButtonSwitchView_selectedButton, 0)
            val selectedBackgroundTint = a.getColor(
                R.styleable.ButtonSwitchView_selectedBackgroundTint,
                this@ButtonSwitchView.getColor(R.color.colorPrimary)
            )
            val unselectedBackgroundTint = a.getColor(
                R.styleable.ButtonSwitchView_unselectedBackgroundTint,
                this@ButtonSwitchView.getColor(R.color.grey_200)
            )
            val unselectedBackground = a.getDrawable(R.styleable.ButtonSwitchView_unselectedBackground)
            val showDivider = a.getBoolean(R.styleable.ButtonSwitchView_dividerVisible, true)
            selectedTextColor = a.getColor(
                R.styleable.ButtonSwitchView_selectedTextColor,
                this@ButtonSwitchView.getColor(R.color.white)
            )
            unselectedTextColor = a.getColor(
                R.styleable.ButtonSwitchView_unselectedTextColor,
                this@ButtonSwitchView.getColor(R.color.colorOnSurface)
            )

            // A custom unselected drawable is used untinted; only the default drawable gets
            // unselectedBackgroundTint.
            this.unselectedBackground = unselectedBackground ?: ContextCompat.getDrawable(context, R.drawable.background_button_switch_unselected)!!
            if (unselectedBackground == null) {
                this.unselectedBackground.setTint(unselectedBackgroundTint)
            }

            // This first access creates the lazy selectedBackground, which is tinted once here for
            // the view's lifetime.
            this.selectedBackground.setTint(selectedBackgroundTint)

            leftTitle?.let {
                binding.leftButton.text = it
            }

            rightTitle?.let {
                binding.rightButton.text = it
            }

            binding.divider2.visibility = if (showDivider) View.VISIBLE else View.GONE

            // This goes through the setter, so it must follow the color and background assignments
            // above, which the setter reads. A stored value of 0 selects LEFT and 1 selects RIGHT.
            selectedButton = SelectedButton.values()[selected]
            setupOnClickListeners()

            // Releases the TypedArray once every value has been read.
            a.recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ViewPager2 from updating this view after it leaves the window.
        viewPager2?.unregisterOnPageChangeCallback(viewPagerCallback)
    }

    fun setupWithViewPager(viewPager2: ViewPager2) {
        this.viewPager2 = viewPager2
        this.viewPager2?.registerOnPageChangeCallback(viewPagerCallback)
    }

    /**
     * Only onPageSelected acts: it hides the keyboard and moves the highlight to the page's
     * button.
     */
    fun setupWithViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        this.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                this@ButtonSwitchView.hideSoftKeyboard()
                selectedButton = SelectedButton.values()[position]
            }

        })
    }

    /**
     * The listener receives the tapped button and its title as shown at tap time, including titles
     * set through the setters below.
     */
    fun setOnButtonSelectedListener(listener: (SelectedButton, String) -> Unit) {
        this.onButtonSelectedListener = listener
    }

    fun setLeftButtonTitle(title: String) {
        binding.leftButton.text = title
    }

    fun setRightButtonTitle(title: String) {
        binding.rightButton.text = title
    }

    private fun setSelectedAttrs(button: TextView) {
        button.background = selectedBackground
        button.setTextColor(selectedTextColor)
    }

    private fun setUnselectedAttrs(button: TextView) {
        button.background = unselectedBackground
        button.setTextColor(unselectedTextColor)
    }

    /**
     * Each tap restyles first, then notifies the listener, then smooth-scrolls the attached pager
     * to the button's ordinal. The pager's page callback then sets the same value again.
     */
    private fun setupOnClickListeners() {
        binding.leftButton.setOnClickListener {
            if (!isClickEnabled) return@setOnClickListener
            this.hideSoftKeyboard()
            selectedButton = SelectedButton.LEFT
            onButtonSelectedListener?.invoke(SelectedButton.LEFT, binding.leftButton.text.toString())
            viewPager?.setCurrentItem(SelectedButton.LEFT.ordinal, true)
            viewPager2?.setCurrentItem(SelectedButton.LEFT.ordinal, true)
        }

        binding.rightButton.setOnClickListener {
            if (!isClickEnabled) return@setOnClickListener
            selectedButton = SelectedButton.RIGHT
            this.hideSoftKeyboard()
            onButtonSelectedListener?.invoke(SelectedButton.RIGHT, binding.rightButton.text.toString())
            viewPager?.setCurrentItem(SelectedButton.RIGHT.ordinal, true)
            viewPager2?.setCurrentItem(SelectedButton.RIGHT.ordinal, true)
        }
    }
}
