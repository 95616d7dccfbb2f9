/*
 * Holds InfoCardDelegate in its generic supertype, so Kodein can turn it into a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mymacros.infocard.InfoCardDelegate
import org.kodein.type.TypeReference

class InfoCardDelegateTypeReference : TypeReference<InfoCardDelegate>()
