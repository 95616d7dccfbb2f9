// Stand-in for androidx.core.text.toSpannedString (a core-ktx extension that no served core-ktx release has): copies the text
// and its spans into an immutable SpannedString.
package androidx.core.text

import android.text.SpannedString

fun CharSequence.toSpannedString(): SpannedString = SpannedString(this)
