/*
 * Wraps GroceryListRepository in a TypeReference, and DownloadPdfViewModelFactory turns its
 * superType into a lookup token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.GroceryListRepository
import org.kodein.type.TypeReference

class DownloadPdfGroceryListRepositoryToken : TypeReference<GroceryListRepository>()
