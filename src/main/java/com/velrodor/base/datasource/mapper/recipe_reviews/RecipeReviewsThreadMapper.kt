/*
 * Turns network reviews into review models and orders them so each reply follows its parent.
 * calculateThreads maps every item and treats those with parentId 0 as roots. It attaches replies
 * recursively through getReviewChildren, then flattens each root depth-first with
 * getFlatReviewList.
 */
package com.velrodor.base.datasource.mapper.recipe_reviews

import com.velrodor.base.datasource.model.recipe_reviews.NetworkReviews
import com.velrodor.base.datasource.model.recipe_reviews.Review

/**
 * An object able to calculate threads of [Review] depending on the parent-child relationship
 * [Review.parentId] - [Review.id].
 */
object RecipeReviewsThreadMapper {
    /**
     * Calculates the threads depending on the [Review.parentId] and the [Review.id] relationship.
     */
    fun calculateThreads(networkItems: List<NetworkReviews>): List<Review> {
        val uiItems = networkItems.map { networkItem ->
            Review.mapToUi(network = networkItem)
        }

        val parents = mutableListOf<Review>()
        // Only roots and their descendants reach the output, so a review whose parentId matches no
        // id is dropped.
        val uiReviews = uiItems.filter { reviews ->
            reviews.parentId == 0L
        }
        for (parent in uiReviews) {
            parents.add(parent.copy(children = getReviewChildren(uiItems, parent, 1)))
        }

        return parents.flatMap { parent ->
            getFlatReviewList(parent)
        }
    }

    /**
     * Pre-order walk that emits a parent, then each child's whole subtree, keeping children in
     * input order.
     */
    private fun getFlatReviewList(parent: Review): List<Review> {
        if (parent.children.isEmpty()) {
            return listOf(parent)
        }

        // Flatten the children's list.
        val list = mutableListOf<Review>()
        list.add(parent)

        for (reviewItem in parent.children) {
            list.addAll(getFlatReviewList(reviewItem))
        }

        return list
    }

    /**
     * Replies get the depth passed in: a reply to a root gets thread 1, and a reply to that reply
     * gets 2. Recursion stops when no item names review.id as its parent.
     */
    private fun getReviewChildren(items: List<Review>, review: Review, thread: Int): List<Review> {
        var reviewChildren = items.filter { reviewChild ->
            review.id == reviewChild.parentId
        }

        if (reviewChildren.isNotEmpty()) {
            reviewChildren = reviewChildren.map { reviewChild ->
                reviewChild.copy(children = getReviewChildren(items, reviewChild, thread + 1), thread = thread)
            }
        }
        return reviewChildren
    }
}
