package com.velrodor.base.ui.list.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.velrodor.base.ui.list.delegate.AdapterDelegate

/**
 * Adapter Delegate for handling ListItems which extend BaseDelegateItem
 * @param  VB The Layout Binding which is used for the rendering of this Delegate
 * @param  T The type of the listItem
 */
abstract class BaseAdapterDelegate<in T : BaseDelegateItem, VB : ViewBinding> : AdapterDelegate<BaseDelegateItem> {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing the parent gives the inflated root correct layout params; attaching stays false
        // because RecyclerView adds the holder view itself.
        val binding = inflateView(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(item: BaseDelegateItem, holder: RecyclerView.ViewHolder) {
        // Both casts are unchecked, so this relies on the manager routing only this delegate's
        // items and holders here; a mismatch only fails once bind uses them.
        bind(item as T, holder as BindingViewHolder<VB>)
    }

    /**
     * Implement this and return the binding that is used for the rendering of this view
     */
    abstract fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): VB

    /**
     * Use this function to bind the data of one single ListItem to its views
     */
    abstract fun bind(item: T, holder: BindingViewHolder<VB>)


    /**
     * Keeps the binding on the holder so bind reaches the views without looking them up again.
     */
    class BindingViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
