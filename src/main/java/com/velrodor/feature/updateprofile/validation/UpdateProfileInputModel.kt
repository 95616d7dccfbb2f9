package com.velrodor.feature.updateprofile.validation

/**
 * 表单输入模型数据
 *
 * @property email 邮箱地址
 * @property firstName 名
 * @property lastName 姓
 */
data class UpdateProfileInputModel(
    val email: String = "",
    val firstName: String = "",
    val lastName: String = ""
)
