/*
 * Holds a form's model and publishes validation results as LiveData. submitFormUpdate folds each
 * field update into the model, then, for validation updates, checks every updated field and posts
 * a Single or Form result; plain field updates post nothing.
 */
package com.velrodor.base.validator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.form.model.FormUpdateType
import com.velrodor.base.string.RString

abstract class InputValidator<E : Enum<E>, R> {

    abstract var model: R

    private val _validations = MutableLiveData<FormValidationResult<E>>()
    val validations: LiveData<FormValidationResult<E>>
        get() = _validations

    abstract fun getValidatorsForFields(input: E, model: R): List<Validator>

    open protected fun additionalFieldValidation(input: E, text: String): RString? = null

    abstract fun getEnumValues(): Array<E>

    fun submitFormUpdate(updates: FormUpdate<E>) {
        // Each update sees the model produced by the previous one, so the validators below run
        // against the model with every field of this batch applied.
        updates.fields.forEach { model = updateInputModel(it) }
        handleFormUpdate(updates)
    }

    abstract fun updateInputModel(field: FormFieldUpdate<E>): R

    private fun handleFormUpdate(updates: FormUpdate<E>) {
        if (updates.type == FormUpdateType.FIELD_UPDATE) return

        val validations =
            updates.fields.map { update ->
                FormValidation(
                    input = update.field,
                    error = validateFormField(update),
                )
            }

        when (updates.type) {
            FormUpdateType.FIELD_VALIDATION ->
                _validations.value =
                    FormValidationResult.Single(
                        validations = validations,
                    )
            FormUpdateType.FORM_VALIDATION ->
                _validations.value =
                    FormValidationResult.Form(
                        validations = validations,
                        areValid = areFormValid(validations),
                    )
            else -> Unit
        }
    }

    /**
     * Valid only if every enum input appears in this batch and none has an error: with three
     * inputs, two error-free fields still give false.
     */
    private fun areFormValid(validations: List<FormValidation<E>>): Boolean =
        validations.size == getEnumValues().size &&
            validations.all { currentInput -> currentInput.error == null }

    /**
     * The subclass's extra check runs only when every listed validator passes.
     */
    private fun validateFormField(model: FormFieldUpdate<E>): RString? =
        getValidatorsResult(model.field, model.value) ?: additionalFieldValidation(model.field, model.value)

    /**
     * mapNotNull runs all validators, and the first error in list order wins.
     */
    private fun getValidatorsResult(input: E, text: String) =
        getValidatorsForFields(input, model).mapNotNull { it.validate(text) }.firstOrNull()
}
