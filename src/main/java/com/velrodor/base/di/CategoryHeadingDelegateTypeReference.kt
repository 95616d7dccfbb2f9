/*
 * Records CategoryHeadingDelegate as this subclass's generic supertype, so Kodein can build a type
 * token from it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.categorybyheadings.CategoryHeadingDelegate
import org.kodein.type.TypeReference

class CategoryHeadingDelegateTypeReference : TypeReference<CategoryHeadingDelegate>()
