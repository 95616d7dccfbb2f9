/*
 * Contract for one item kind in a delegate-based RecyclerView adapter: it says whether it handles
 * an item, then creates and binds a holder for it.
 */
package com.velrodor.base.ui.list.delegate

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegate<T> {

    fun isForViewType(item: T): Boolean

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindViewHolder(item: T, holder: RecyclerView.ViewHolder)
}
