/*
 * Type token letting Kodein identify PreloadHelper through this subclass's generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.preload.PreloadHelper

import org.kodein.type.TypeReference

class PreloadHelperTypeRef : TypeReference<PreloadHelper>()
