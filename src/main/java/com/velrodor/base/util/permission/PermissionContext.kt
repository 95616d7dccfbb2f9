package com.velrodor.base.util.permission

/**
 * A screen that can tell whether runtime permissions are granted (BaseActivity, BaseFragment).
 */
interface PermissionContext {
    /**
     * True only when every permission in the array is granted.
     */
    fun hasPermissions(permissions: Array<String>): Boolean
}
