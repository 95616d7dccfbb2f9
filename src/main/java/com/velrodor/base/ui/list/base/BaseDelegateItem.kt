package com.velrodor.base.ui.list.base

/**
 * Base interface for handling list items in a type-safe way
 */
interface BaseDelegateItem {
    val itemId: Long
    fun asBaseItem() = this
    /**
     * Prefixing the class name keeps equal itemIds of different item types apart, e.g. itemId 5 in
     * class a.Foo gives "a.Foo+5$".
     */
    fun generateId(): String = "${this.javaClass.name}+$itemId$"
}
