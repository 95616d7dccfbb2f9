/*
 * List item holding raw HTML instruction strings and whether to number them.
 */
package com.velrodor.base.ui.delegates.instructions

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiInstruction(
    override val itemId: Long,
    val instructions: List<String>,
    val numberOfInstructionIsVisible: Boolean
) : BaseDelegateItem
