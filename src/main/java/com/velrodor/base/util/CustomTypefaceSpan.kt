package com.velrodor.base.util

import com.velrodor.base.ui.spanny.FontTypefaceSpan

/**
 * A span drawing its text with a given Typeface; the one in base.ui.spanny under this name.
 */
typealias CustomTypefaceSpan = FontTypefaceSpan
