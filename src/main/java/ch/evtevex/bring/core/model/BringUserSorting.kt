@file:JvmName("BringUserKt")

package ch.evtevex.bring.core.model

/**
 * Sorts the users by email address in ascending order and moves the users whose email address matches the given
 * one to the front
 */
fun List<BringUser>.sortByEmailWithThisEmailFirst(email: String?): List<BringUser> =
		sortedBy { it.email }.sortedByDescending { email == it.email }
