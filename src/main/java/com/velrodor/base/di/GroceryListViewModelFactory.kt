@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.preferences.BubbleTutorialStorage
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.GroceryListRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.date.DateFormatter
import com.velrodor.base.util.preload.PreloadHelper
import com.velrodor.feature.grocerylist.GroceryListDelegateManager
import com.velrodor.feature.grocerylist.GroceryListHelper
import com.velrodor.feature.grocerylist.GroceryListViewModel

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Resolves every dependency from the DI container; the SavedStateHandle is not used.
internal object GroceryListViewModelFactory : (DirectDI, SavedStateHandle) -> GroceryListViewModel {
	/**
	 * All eleven dependencies are resolved by type alone with no tag, so Refs with the same type
	 * argument return the same binding. The IntentFactory Refs here and in the macro tracker
	 * factory are one example. A new constructor parameter needs a Ref with the matching type
	 * argument and a container binding for that type. Without the binding, construction fails at
	 * runtime, not at compile time. Argument names must match the constructor's parameter names
	 * exactly.
	 */
	override fun invoke(di: DirectDI, handle: SavedStateHandle): GroceryListViewModel = GroceryListViewModel(
		groceryListRepository = di.directDI.Instance<GroceryListRepository>(type = GenericJVMTypeTokenDelegate(typeToken(GroceryListRepositoryRef().superType) as JVMTypeToken<GroceryListRepository>, GroceryListRepository::class.java)),
		planTypeStorage = di.directDI.Instance<SelectedPlanTypeStorage>(type = GenericJVMTypeTokenDelegate(typeToken(GroceryListSelectedPlanTypeStorageRef().superType) as JVMTypeToken<SelectedPlanTypeStorage>, SelectedPlanTypeStorage::class.java)),
		groceryListDelegateManager = di.directDI.Instance<GroceryListDelegateManager>(type = GenericJVMTypeTokenDelegate(typeToken(GroceryListDelegateManagerRef().superType) as JVMTypeToken<GroceryListDelegateManager>, GroceryListDelegateManager::class.java)),
		dateFormatter = di.directDI.Instance<DateFormatter>(type = GenericJVMTypeTokenDelegate(typeToken(GroceryListDateFormatterRef().superType) as JVMTypeToken<DateFormatter>, DateFormatter::class.java)),
		groceryListHelper = di.directDI.Instance<GroceryListHelper>(type = GenericJVMTypeTokenDelegate(typeToken(GroceryListHelperRef().superType) as JVMTypeToken<GroceryListHelper>, GroceryListHelper::class.java)),
		intentFactory = di.directDI.Instance<IntentFactory>(type = GenericJVMTypeTokenDelegate(typeToken(GroceryListIntentFactoryRef().superType) as JVMTypeToken<IntentFactory>, IntentFactory::class.java)),
		bubbleTutorialStorage = di.directDI.Instance<BubbleTutorialStorage>(type = GenericJVMTypeTokenDelegate(typeToken(GroceryListBubbleTutorialStorageRef().superType) as JVMTypeToken<BubbleTutorialStorage>, BubbleTutorialStorage::class.java)),
		preloadHelper = di.directDI.Instance<PreloadHelper>(type = GenericJVMTypeTokenDelegate(typeToken(GroceryListPreloadHelperRef().superType) as JVMTypeToken<PreloadHelper>, PreloadHelper::class.java)),
		userDataStorage = di.directDI.Instance<UserDataStorage>(type = GenericJVMTypeTokenDelegate(typeToken(GroceryListUserDataStorageRef().superType) as JVMTypeToken<UserDataStorage>, UserDataStorage::class.java)),
		userRepository = di.directDI.Instance<UserRepository>(type = GenericJVMTypeTokenDelegate(typeToken(GroceryListUserRepositoryRef().superType) as JVMTypeToken<UserRepository>, UserRepository::class.java)),
		mealPlanRepository = di.directDI.Instance<MealPlanRepository>(type = GenericJVMTypeTokenDelegate(typeToken(GroceryListMealPlanRepositoryRef().superType) as JVMTypeToken<MealPlanRepository>, MealPlanRepository::class.java)),
	)
}
