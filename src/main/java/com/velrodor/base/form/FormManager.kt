/*
 * Connects a set of TextInputLayout fields, keyed by enum values, to one update callback and shows
 * validation results back on them. init stores the map and the callback and attaches listeners:
 * losing focus sends a FIELD_VALIDATION update, text changes optionally send FIELD_UPDATE, and
 * typing clears an error. validate sends every field's text as one FORM_VALIDATION update.
 * FormValidation lists passed to renderValidations are shown as errors, and the scrolling overload
 * or getScrollPosition locate the first failing field. init must run before any other method
 * because the field map is lateinit.
 */
package com.velrodor.base.form

import android.content.Context
import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.extension.addTextChangedListener
import com.velrodor.base.extension.clearErrorOnTyping
import com.velrodor.base.extension.getInputText
import com.velrodor.base.extension.requireEditText
import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.form.model.FormUpdateType
import com.velrodor.base.validator.FormValidation

@Suppress("WeakerAccess")
open class FormManager<E : Enum<E>> {

    /**
     * Lookups use getValue, so a validation for a key absent from this map throws
     * NoSuchElementException.
     */
    protected lateinit var inputs: Map<E, TextInputLayout>
    private var onFormUpdate: ((FormUpdate<E>) -> Unit)? = null

    /**
     * focusTarget and focusTime hold the last focus gain the listener accepted and are shared by
     * all fields.
     */
    private var focusTarget: View? = null
    private var focusTime: Long = 0

    /**
     * Milliseconds within which a focus loss after a recorded gain is treated as spurious.
     */
    private val minDelta: Int = 200

    /**
     * withFieldUpdates turns on a FIELD_UPDATE event after each text change; listeners go only to
     * the layouts in this map.
     */
    fun init(inputs: Map<E, TextInputLayout>, withFieldUpdates: Boolean = false, onUpdate: (formUpdate: FormUpdate<E>) -> Unit) {
        this.inputs = inputs

        this.onFormUpdate = onUpdate

        setupSingleFieldValidation()

        if (withFieldUpdates) {
            setupFieldUpdates()
        }

        clearOnTyping()
    }

    fun renderValidations(context: Context, validations: List<FormValidation<E>>) {
        for (validation in validations) {
            val textInputLayout = inputs.getValue(validation.input)

            textInputLayout.errorIconDrawable = null
            // The error area is enabled only when there is a message, so a null error removes both
            // the text and the error space.
            textInputLayout.isErrorEnabled = validation.error != null
            textInputLayout.error = validation.error?.get(context)
        }
    }

    fun renderValidations(context: Context, scrollView: NestedScrollView, validations: List<FormValidation<E>>) {
        renderValidations(context, validations)

        val firstErrorValidation = validations.firstOrNull { it.error != null }

        firstErrorValidation?.let {
            val textInputLayout = inputs.getValue(it.input)

            textInputLayout?.let {
                // Posting runs the scroll after the error changes above have been queued on the
                // view, rather than during this call.
                scrollView.post {
                    scrollView.smoothScrollTo(
                        0,
                        textInputLayout.top
                    )
                }
            }
        }
    }

    fun validate() {
        pushFormUpdate(
            FormUpdate(
                inputs.map { FormFieldUpdate(it.key, it.value.getInputText()) },
                FormUpdateType.FORM_VALIDATION
            )
        )
    }

    /**
     * Only empties the map; listeners already attached to the layouts stay in place, and later
     * lookups by key throw.
     */
    fun clear() {
        inputs = mapOf()
    }

    fun getScrollPosition(validations: List<FormValidation<E>>): Int? {
        val firstErrorValidation = validations.find { it.error != null }

        firstErrorValidation?.let {
            val textInputLayout = inputs.getValue(it.input)

            // Moves focus into the first failing field as a side effect.
            textInputLayout?.requestFocus()

            // bottom minus height equals the layout's top in its parent; for example, bottom 640
            // and height 120 give 520.
            return textInputLayout.bottom - textInputLayout.height
        }

        return null
    }

    /**
     * Does nothing if no callback has been set.
     */
    internal fun pushFormUpdate(update: FormUpdate<E>) {
        onFormUpdate?.invoke(update)
    }

    private fun setupSingleFieldValidation() {
        inputs.forEach { input ->
            val textInputLayout: TextInputLayout = input.value

            textInputLayout.requireEditText().setOnFocusChangeListener { view, focus ->
                val currentTime = System.currentTimeMillis()

                val delta = currentTime - focusTime

                if (focus) {
                    // A gain within 200 ms of the last recorded one is ignored, so the first view
                    // in a rapid burst stays the target.
                    if (delta > minDelta) {
                        focusTime = currentTime
                        focusTarget = view
                    }
                }
                else {
                    // Focus lost right after it was gained: give it back instead of validating
                    if (delta <= minDelta && view === focusTarget) {
                        // Posting lets the current focus change finish first. For example, with a
                        // gain recorded at 1000 and a loss at 1150 (delta 150), focus is restored,
                        // while a loss at 1300 validates.
                        focusTarget?.post { focusTarget?.requestFocus() }

                        return@setOnFocusChangeListener
                    }

                    // Reads the field's text at the moment focus is lost.
                    val fieldUpdate = FormFieldUpdate(input.key, input.value.getInputText())

                    pushFormUpdate(FormUpdate(listOf(fieldUpdate), FormUpdateType.FIELD_VALIDATION))
                }
            }
        }
    }

    private fun setupFieldUpdates() {
        // A null Editable is sent as an empty string.
        inputs.forEach { input ->
            input.value.addTextChangedListener(afterTextChanged = {
                val formUpdate = FormUpdate(listOf(FormFieldUpdate(input.key, it?.toString().orEmpty())), FormUpdateType.FIELD_UPDATE)

                pushFormUpdate(formUpdate)
            })
        }
    }

    /**
     * Applied to every field whether or not withFieldUpdates is set.
     */
    private fun clearOnTyping() {
        inputs.forEach { input ->
            input.value.clearErrorOnTyping()
        }
    }
}
