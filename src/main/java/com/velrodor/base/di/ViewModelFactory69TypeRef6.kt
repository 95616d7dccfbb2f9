/*
 * Type token for ShortRecipeUiMapper, and the suppressions let this public class extend
 * TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import org.kodein.type.TypeReference

class ViewModelFactory69TypeRef6 : TypeReference<ShortRecipeUiMapper>()
