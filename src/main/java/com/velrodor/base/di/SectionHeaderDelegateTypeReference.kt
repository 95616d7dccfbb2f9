/*
 * Names SectionHeaderDelegate in the generic supertype, so Kodein can rebuild that type as a
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.sectionheader.SectionHeaderDelegate
import org.kodein.type.TypeReference

class SectionHeaderDelegateTypeReference : TypeReference<SectionHeaderDelegate>()
