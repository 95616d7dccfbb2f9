/*
 * Kodein type token for ShareRecipeHelper, carried by the superclass's type argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.deep_link.ShareRecipeHelper
import org.kodein.type.TypeReference

class ViewModelFactory69TypeRef11 : TypeReference<ShareRecipeHelper>()
