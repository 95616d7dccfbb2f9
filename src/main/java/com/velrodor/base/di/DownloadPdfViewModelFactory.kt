/*
 * Assembles a DownloadPdfViewModel from four untagged Kodein bindings, resolved in this order:
 * meal plan repository, grocery list repository, app preferences and the PDF download manager.
 * Each binding is found the same way. A token object is built and the generic superType it
 * captures is converted with typeToken. That token is wrapped with the raw class in a
 * GenericJVMTypeTokenDelegate before Instance is called with a null tag. If a type has no matching
 * binding, construction stops at that argument.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.AppPreferences
import com.velrodor.base.datasource.repository.GroceryListRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.feature.downloadpdf.DownloadPdfManager
import com.velrodor.feature.downloadpdf.DownloadPdfViewModel
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * The container and SavedStateHandle come from the caller, and every call creates fresh token
 * objects and a new view model.
 */
internal object DownloadPdfViewModelFactory : (DirectDI, SavedStateHandle) -> DownloadPdfViewModel {
    // Each dependency is looked up by its full generic type, without a tag.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(di: DirectDI, handle: SavedStateHandle) =
        DownloadPdfViewModel(
            mealPlanRepository = di.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(DownloadPdfMealPlanRepositoryToken().superType) as JVMTypeToken<MealPlanRepository>,
                    MealPlanRepository::class.java,
                ),
                null,
            ),
            groceryListRepository = di.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(DownloadPdfGroceryListRepositoryToken().superType) as JVMTypeToken<GroceryListRepository>,
                    GroceryListRepository::class.java,
                ),
                null,
            ),
            appPreferences = di.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(DownloadPdfAppPreferencesToken().superType) as JVMTypeToken<AppPreferences>,
                    AppPreferences::class.java,
                ),
                null,
            ),
            downloadManager = di.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(DownloadPdfManagerToken().superType) as JVMTypeToken<DownloadPdfManager>,
                    DownloadPdfManager::class.java,
                ),
                null,
            ),
        )
}
