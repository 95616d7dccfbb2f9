/*
 * Wraps DownloadPdfManager in a TypeReference whose superType DownloadPdfViewModelFactory resolves
 * through Kodein.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.downloadpdf.DownloadPdfManager
import org.kodein.type.TypeReference

class DownloadPdfManagerToken : TypeReference<DownloadPdfManager>()
