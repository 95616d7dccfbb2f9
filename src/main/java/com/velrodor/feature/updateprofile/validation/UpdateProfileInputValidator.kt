/*
 * Keeps an UpdateProfileInputModel in step with form edits and tells the base InputValidator which
 * rules apply to each field. Each field update produces a new model copy with only the edited
 * property replaced. Only first name is required; email and last name have no validators.
 */
package com.velrodor.feature.updateprofile.validation

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

/**
 * 用户信息更新表单验证器
 * 用于接管[UpdateProfileInputModel]和对应验证器的连接，以保证修改实时验证
 */
class UpdateProfileInputValidator : InputValidator<UpdateProfileInput, UpdateProfileInputModel>() {

    override var model = UpdateProfileInputModel()

    override fun getValidatorsForFields(
        input: UpdateProfileInput,
        model: UpdateProfileInputModel
    ): List<Validator> = when (input) {
        UpdateProfileInput.EMAIL -> emptyList()
        UpdateProfileInput.FIRST_NAME -> listOf(RequiredValidator)
        UpdateProfileInput.LAST_NAME -> emptyList()
    }

    /**
     * Example: a FIRST_NAME update with value "Ana" returns model.copy(firstName = "Ana"), leaving
     * email and lastName as they were.
     */
    override fun updateInputModel(field: FormFieldUpdate<UpdateProfileInput>): UpdateProfileInputModel = with(model) {
        when (field.field) {
            UpdateProfileInput.EMAIL -> copy(
                email = field.value
            )
            UpdateProfileInput.FIRST_NAME -> copy(
                firstName = field.value
            )
            UpdateProfileInput.LAST_NAME -> copy(
                lastName = field.value
            )
        }
    }

    override fun getEnumValues(): Array<UpdateProfileInput> = UpdateProfileInput.values()
}
