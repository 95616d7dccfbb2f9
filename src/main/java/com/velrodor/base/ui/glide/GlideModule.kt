/*
 * Registers the app's Glide module, keeping Glide's default configuration.
 */
package com.velrodor.base.ui.glide

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule()
