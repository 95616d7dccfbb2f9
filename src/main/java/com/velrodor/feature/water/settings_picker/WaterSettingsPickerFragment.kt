/*
 * A bottom-sheet picker for a drink size in half-ounce steps, which reports the chosen size
 * through the fragment result API when the sheet is dismissed. The navigation args give the drink
 * type, the current capacity and the maximum capacity. Glass types use the plain step list, and
 * every other type uses the list with an extra 16.9 entry. onViewCreated sets the picker's range,
 * labels and start index from one list, and returnFragmentResult reads the picker index back
 * against the list chosen by the same queryParam test, so all four places must keep that test in
 * step.
 */
package com.velrodor.feature.water.settings_picker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.velrodor.R
import com.velrodor.base.ui.components.bottomsheet.BaseBottomSheetFragment
import com.velrodor.databinding.FragmentWaterSettingsPickerBinding
import com.velrodor.feature.water.add.model.Container
import com.velrodor.feature.water.settings_picker.model.WaterSettingsPickerArgs
import com.velrodor.feature.water.settings_picker.model.WaterSettingsPickerResult

class WaterSettingsPickerFragment :
    BaseBottomSheetFragment<FragmentWaterSettingsPickerBinding>() {

    companion object {
        /**
         * Listeners must register under this key. RESULT_CODE is the bundle key that holds the
         * WaterSettingsPickerResult.
         */
        val RESULT_KEY = WaterSettingsPickerFragment::class.simpleName + "ResultKey"
        val RESULT_CODE = WaterSettingsPickerFragment::class.simpleName + "ResultCode"
    }

    private val args by lazy {
        WaterSettingsPickerFragmentArgs.fromBundle(requireArguments()).args
    }

    // Half-ounce steps from 0.5 up to maxCapacity.
    private val sizes: FloatArray by lazy {
        // Two entries per unit, so a maxCapacity of 32 gives 64 entries, from 0.5 to 32.0. A
        // maxCapacity of zero gives an empty array.
        val range = args.maxCapacity * 2
        val sizeArray = FloatArray(range)
        var fraction = 0.5f
        for (index in 0 until range) {
            sizeArray[index] = fraction
            fraction += 0.5f
        }
        sizeArray
    }

    // Same steps plus 16.9 oz, placed between 16.5 and 17.0.
    private val bottleSizes: List<Float> by lazy {
        sizes.toMutableList().apply {
            // Index i holds (i + 1) * 0.5, so index 33 held 17.0 and now holds 16.9, and 17.0
            // onward moves up one slot. The list needs at least 33 entries, which means
            // maxCapacity of 17 or more; otherwise add throws IndexOutOfBoundsException.
            add(33, 16.9f)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentWaterSettingsPickerBinding.inflate(inflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDrinkSize()
        setupPicker()
        setupListeners()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // This runs on every dismissal, including Done and swipe-away, so the current picker value
        // is always sent back.
        returnFragmentResult()
    }

    private fun returnFragmentResult() {
        setFragmentResult(RESULT_KEY, if (args.drinkType.queryParam == Container.GLASS.queryParam) {
            // The picker value is an index into the same list that setupPicker used for this drink
            // type.
            bundleOf(RESULT_CODE to WaterSettingsPickerResult(args.drinkType, sizes[binding.picker.value]))
        } else {
            bundleOf(
                RESULT_CODE to
                        WaterSettingsPickerResult(args.drinkType, bottleSizes[binding.picker.value].toFloat())
            )
        }
        )
    }

    private fun setupDrinkSize() {
        binding.drinkSizeTextView.text = getString(args.drinkType.nameRes)
    }

    private fun setupListeners() {
        binding.doneTextView.setOnClickListener {
            dismiss()
        }
    }

    private fun setupPicker() {
        if (args.drinkType.queryParam == Container.GLASS.queryParam) {
            with(binding.picker) {
                minValue = 0
                maxValue = sizes.size - 1
                displayedValues = getDisplayValues()
                value = calculatePickerValue()
            }
        } else {
            with(binding.picker) {
                minValue = 0
                maxValue = bottleSizes.size - 1
                displayedValues = getDisplayValues()
                value = calculatePickerValue()
            }
        }
    }

    /**
     * The match uses exact float equality, so a capacity that is not on a half-ounce step (or 16.9
     * for bottles) gives -1.
     */
    private fun calculatePickerValue(): Int {
        return if (args.drinkType.queryParam == Container.GLASS.queryParam) {
            sizes.indexOfFirst { it == args.capacity }
        } else {
            bottleSizes.indexOfFirst { it == args.capacity }
        }
    }

    private fun getDisplayValues(): Array<String> {
        return if (args.drinkType.queryParam == Container.GLASS.queryParam) {
            // Each label is the Float's toString followed by the unit string, so whole sizes show
            // a trailing ".0", such as "17.0".
            sizes.map { "$it ${getString(R.string.oz_unit)}" }.toTypedArray()
        } else {
            bottleSizes.map { "$it ${getString(R.string.oz_unit)}" }.toTypedArray()
        }
    }
}
