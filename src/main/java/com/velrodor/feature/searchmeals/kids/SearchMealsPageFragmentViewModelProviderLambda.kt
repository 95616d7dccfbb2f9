/*
 * Supplies the page view-model factory on demand, creating a new one on each invoke from the
 * fragment's arguments at that moment.
 */
package com.velrodor.feature.searchmeals.kids

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SearchMealsPageFragmentViewModelProviderLambda(private val fragment: Fragment, private val tag: Any?) : Function0<ViewModelProvider.Factory> {
    override fun invoke() : ViewModelProvider.Factory {
        return SearchMealsPageFragmentViewModelFactory(fragment, tag, fragment.arguments)
    }
}
