@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.cookbook

import androidx.lifecycle.SavedStateHandle
import org.kodein.type.TypeReference

/**
  * This class tells the Dependency Injection framework what type to look up to provide
  * [SavedStateHandle]
  */
internal class ParentCookbookSavedStateHandleTypeRef :
  TypeReference<SavedStateHandle>()
