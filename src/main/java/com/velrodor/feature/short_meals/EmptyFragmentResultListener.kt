/*
 * Fragment result listener that ignores every request code and result bundle.
 */
package com.velrodor.feature.short_meals

import android.os.Bundle

private object EmptyFragmentResultListener : (String, Bundle) -> Unit {
    override operator fun invoke(requestCode: String, result: Bundle) = Unit
}
