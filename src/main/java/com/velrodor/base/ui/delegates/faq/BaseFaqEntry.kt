/*
 * One FAQ entry: an id, a string-resource title and an asset path for its content.
 */
package com.velrodor.base.ui.delegates.faq

interface BaseFaqEntry {

    val id: Long

    val title: Int

    val path: String
}
