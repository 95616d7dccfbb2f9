/*
 * Names FaqDelegate as the TypeReference argument, so the superclass carries that type to Kodein.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.faq.FaqDelegate
import org.kodein.type.TypeReference

class FaqDelegateTypeReference : TypeReference<FaqDelegate>()
