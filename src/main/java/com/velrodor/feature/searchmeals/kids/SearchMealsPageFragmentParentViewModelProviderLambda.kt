/*
 * Supplies the parent view-model factory on demand, building a new one on each invoke with the
 * fragment's current arguments as default state.
 */
package com.velrodor.feature.searchmeals.kids

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SearchMealsPageFragmentParentViewModelProviderLambda(private val fragment: Fragment, private val tag: Any?) : Function0<ViewModelProvider.Factory> {
    override fun invoke() : ViewModelProvider.Factory {
        return SearchMealsPageFragmentParentViewModelFactory(fragment, tag, fragment.arguments)
    }
}
