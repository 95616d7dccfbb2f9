/*
 * Matches items by runtime class, so subclasses only supply the item class and the binding logic.
 */
package com.velrodor.base.ui.list.delegate

import androidx.viewbinding.ViewBinding

import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.base.BaseDelegateItem

import kotlin.jvm.java
import kotlin.reflect.KClass

abstract class TypeBoundAdapterDelegate<in T : BaseDelegateItem, VB : ViewBinding>(
    private val type: KClass<T>
) : BaseAdapterDelegate<T, VB>() {

    override fun isForViewType(item: BaseDelegateItem): Boolean {
        // isInstance also accepts subclasses of type.
        return type.java.isInstance(item)
    }
}
