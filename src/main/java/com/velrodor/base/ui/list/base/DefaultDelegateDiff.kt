/*
 * DiffUtil callback shared by the delegate list adapters: rows match by generateId, and their
 * contents are compared with equals.
 */
package com.velrodor.base.ui.list.base

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same when their generated ids (class name + itemId) match, and unchanged when
 * they are equal, which for the data-class items means equal in every field.
 */
object DefaultDelegateDiff : DiffUtil.ItemCallback<BaseDelegateItem>() {

    override fun areItemsTheSame(oldItem: BaseDelegateItem, newItem: BaseDelegateItem): Boolean =
        oldItem.generateId() == newItem.generateId()

    /**
     * Any field that differs under equals makes DiffUtil rebind the matching row instead of moving
     * it.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: BaseDelegateItem, newItem: BaseDelegateItem): Boolean =
        oldItem == newItem
}
