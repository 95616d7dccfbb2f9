package com.velrodor.feature.updateprofile.validation

/**
 * 用户信息更新表单输入字段：
 * - email：邮箱地址。
 * - firstName：名。
 * - lastName：姓。
 */
enum class UpdateProfileInput {
    /**
     * Each constant needs a branch in the manager's and validator's when expressions.
     */
    EMAIL,
    FIRST_NAME,
    LAST_NAME
}
