/*
 * Builds a MacroTrackerItemDetailsViewModel from a Kodein DirectDI by resolving eleven constructor
 * arguments and passing them by name, one lookup per parameter. Each lookup key comes from a Ref
 * class whose type argument is the wanted type. The object itself implements the function type
 * (DirectDI, SavedStateHandle) -> MacroTrackerItemDetailsViewModel, so callers invoke it like a
 * lambda. It keeps no state between calls: every call resolves all eleven afresh, and the
 * container's bindings alone decide whether those instances are shared or newly created.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.google.gson.Gson
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.preferences.BubbleTutorialStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.deep_link.ShareRecipeHelper
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.MacroTrackerItemDetailsDelegateManager
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.MacroTrackerItemDetailsViewModel

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Resolves every dependency from the DI container; the SavedStateHandle is not used.
internal object MacroTrackerItemDetailsViewModelFactory : (DirectDI, SavedStateHandle) -> MacroTrackerItemDetailsViewModel {
	/**
	 * For each argument, Ref().superType gives the Ref's type argument as a java Type. typeToken
	 * wraps it, the cast narrows it to JVMTypeToken of the target type, and
	 * GenericJVMTypeTokenDelegate pairs it with the raw Class so Instance can look up the untagged
	 * binding for that type. Kotlin evaluates named arguments in the order written, so resolution
	 * runs top to bottom, from userDataStorage to shareRecipeHelper. If a binding is missing, the
	 * lookup fails at that argument, and the constructor is never called.
	 */
	override fun invoke(di: DirectDI, handle: SavedStateHandle): MacroTrackerItemDetailsViewModel = MacroTrackerItemDetailsViewModel(
		userDataStorage = di.directDI.Instance<UserDataStorage>(type = GenericJVMTypeTokenDelegate(typeToken(MacroTrackerItemDetailsUserDataStorageRef().superType) as JVMTypeToken<UserDataStorage>, UserDataStorage::class.java)),
		gson = di.directDI.Instance<Gson>(type = GenericJVMTypeTokenDelegate(typeToken(MacroTrackerItemDetailsGsonRef().superType) as JVMTypeToken<Gson>, Gson::class.java)),
		macroTrackerRepository = di.directDI.Instance<MacroTrackerRepository>(type = GenericJVMTypeTokenDelegate(typeToken(MacroTrackerItemDetailsMacroTrackerRepositoryRef().superType) as JVMTypeToken<MacroTrackerRepository>, MacroTrackerRepository::class.java)),
		bubbleTutorialStorage = di.directDI.Instance<BubbleTutorialStorage>(type = GenericJVMTypeTokenDelegate(typeToken(MacroTrackerItemDetailsBubbleTutorialStorageRef().superType) as JVMTypeToken<BubbleTutorialStorage>, BubbleTutorialStorage::class.java)),
		userRepository = di.directDI.Instance<UserRepository>(type = GenericJVMTypeTokenDelegate(typeToken(MacroTrackerItemDetailsUserRepositoryRef().superType) as JVMTypeToken<UserRepository>, UserRepository::class.java)),
		shortRecipeUiMapper = di.directDI.Instance<ShortRecipeUiMapper>(type = GenericJVMTypeTokenDelegate(typeToken(MacroTrackerItemDetailsShortRecipeUiMapperRef().superType) as JVMTypeToken<ShortRecipeUiMapper>, ShortRecipeUiMapper::class.java)),
		macroTrackerHelper = di.directDI.Instance<MacroTrackerHelper>(type = GenericJVMTypeTokenDelegate(typeToken(MacroTrackerItemDetailsMacroTrackerHelperRef().superType) as JVMTypeToken<MacroTrackerHelper>, MacroTrackerHelper::class.java)),
		macroTrackerItemDetailsDelegateManager = di.directDI.Instance<MacroTrackerItemDetailsDelegateManager>(type = GenericJVMTypeTokenDelegate(typeToken(MacroTrackerItemDetailsDelegateManagerRef().superType) as JVMTypeToken<MacroTrackerItemDetailsDelegateManager>, MacroTrackerItemDetailsDelegateManager::class.java)),
		intentFactory = di.directDI.Instance<IntentFactory>(type = GenericJVMTypeTokenDelegate(typeToken(MacroTrackerItemDetailsIntentFactoryRef().superType) as JVMTypeToken<IntentFactory>, IntentFactory::class.java)),
		recipeStatusPublisher = di.directDI.Instance<SaveRecipeStatusPublisher>(type = GenericJVMTypeTokenDelegate(typeToken(MacroTrackerItemDetailsSaveRecipeStatusPublisherRef().superType) as JVMTypeToken<SaveRecipeStatusPublisher>, SaveRecipeStatusPublisher::class.java)),
		shareRecipeHelper = di.directDI.Instance<ShareRecipeHelper>(type = GenericJVMTypeTokenDelegate(typeToken(MacroTrackerItemDetailsShareRecipeHelperRef().superType) as JVMTypeToken<ShareRecipeHelper>, ShareRecipeHelper::class.java)),
	)
}
