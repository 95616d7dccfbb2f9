/*
 * Binds the generic form manager to the sign-up field enum and adds no behavior of its own.
 */
package com.velrodor.feature.signup.validation

import com.velrodor.base.form.FormManager

class SingUpFormManager : FormManager<SignUpInput>()
