/*
 * Plays a sequence of story pages timed by a MultiProgressBar. openStory stores the items, shows
 * the view and configures the progress bar's step count, timing and listeners. It then fills a
 * ViewPager2 that cannot be swiped and wires the tap zones, after which progress steps drive the
 * pager. The cancel button, the end of the last step and closeStory all end in onClose, which
 * hides the view, clears the running flag, detaches the progress listeners and empties the items.
 */
package com.velrodor.base.ui.view.story

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.genius.multiprogressbar.MultiProgressBar
import com.velrodor.databinding.ViewCustomStoryBinding

class CustomStoryView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewCustomStoryBinding.inflate(LayoutInflater.from(context), this, true)
    private var items = listOf<StoryItem>()

    /**
     * Read only when a story opens, so a new value applies from the next openStory call.
     */
    var displayOneItemTime: Float = 5f

    var isProgressRunning: Boolean = false
        private set

    init {
        // Stays hidden until openStory makes it visible.
        binding.root.isVisible = false
    }

    fun openStory(stories: List<StoryItem>) {
        items = stories

        binding.root.isVisible = true
        // The progress bar must get its step count and listeners before setupViewPager starts it.
        setupMultiProgressBar()
        setupViewPager()
        setupListeners()

        isProgressRunning = true
    }

    private fun setupViewPager() {
        binding.idViewPager.apply {
            adapter = StoryAdapter(items)
            // Paging happens only through the progress bar and the tap zones, not through swipes.
            isUserInputEnabled = false
        }

        binding.multiProgressBar.start(binding.idViewPager.currentItem)
    }

    private fun setupImageMargins() {
    }

    private fun setupMultiProgressBar() {
        binding.multiProgressBar.apply {
            setFinishListener(object : MultiProgressBar.ProgressFinishListener {
                override fun onProgressFinished() {
                    onClose()
                }
            })

            setListener(object : MultiProgressBar.ProgressStepChangeListener {
                override fun onProgressStepChange(newStep: Int) {
                    // A step at or beyond the item count means the last page has run out, so the
                    // story closes.
                    if (newStep < items.size) {
                        binding.idViewPager.setCurrentItem(newStep)
                    } else {
                        onClose()
                    }
                }
            })

            setProgressStepsCount(items.size)
            setSingleDisplayTime(displayOneItemTime)
        }
    }

    private fun setupListeners() {
        binding.apply {
            cancelImage.setOnClickListener {
                this@CustomStoryView.onClose()
            }
            leftView.setOnClickListener {
                multiProgressBar.previous()
            }
            rightView.setOnClickListener {
                // On the last page a right tap closes the story instead of advancing; with 3
                // items, that is step 2.
                if (multiProgressBar.currentStep == items.size - 1) {
                    this@CustomStoryView.onClose()
                } else {
                    multiProgressBar.next()
                }
            }

            // Pressing the middle pauses, lifting calls start(null), and moves pause again if the
            // bar is not already paused. Returning true consumes every event, so no click fires on
            // this view.
            middleView.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> binding.multiProgressBar.pause()
                    MotionEvent.ACTION_UP -> binding.multiProgressBar.start(null)
                    MotionEvent.ACTION_MOVE -> {
                        if (!binding.multiProgressBar.isPause)
                            binding.multiProgressBar.pause()
                    }
                }

                true
            }
        }
    }

    fun closeStory() {
        onClose()
    }

    private fun onClose() {
        binding.root.isVisible = false
        isProgressRunning = false

        onDestroyView()
    }

    private fun onDestroyView() {
        binding.multiProgressBar.apply {
            setFinishListener(null)
            setListener(null)
            // Resetting the bar lets the next openStory set it up from scratch.
            setProgressStepsCount(0)
            clear()
        }

        items = listOf()
    }
}
