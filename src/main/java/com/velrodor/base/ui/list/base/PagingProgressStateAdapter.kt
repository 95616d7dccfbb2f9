/*
 * Supplies the header or footer item of a paged list through Paging's LoadStateAdapter, inflating
 * a progress layout that is shown only while a load is running.
 */
package com.velrodor.base.ui.list.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velrodor.R

class PagingProgressStateAdapter : LoadStateAdapter<PagingProgressStateAdapter.PagingProgressViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): PagingProgressViewHolder {
        return PagingProgressViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_paging_progress, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PagingProgressViewHolder, loadState: LoadState) {
        with(holder) {
            // By default LoadStateAdapter also creates an item for Error states, so that item
            // stays in the list but its view is hidden.
            itemView.isVisible = (loadState is LoadState.Loading)
        }
    }

    class PagingProgressViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
