/*
 * Holds an optional title paired with an optional link.
 */
package com.velrodor.base.extension

data class TitlesAndLinks(val title: String?, val link: String?)
