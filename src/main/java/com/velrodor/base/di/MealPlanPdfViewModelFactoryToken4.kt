/*
 * Named TypeReference subclass, so DownloadPdfManager stays readable at runtime from its generic
 * superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.downloadpdf.DownloadPdfManager
import org.kodein.type.TypeReference

class MealPlanPdfViewModelFactoryToken4 : TypeReference<DownloadPdfManager>()
