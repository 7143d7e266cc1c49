/*
 * Builds the profile screen state: a leading sign-up cell when anonymous, else a user cell, then
 * one menu cell per item; three items give four cells.
 */
@file:JvmName("BringUserProfileStateReducerKt")

package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.core.model.BringUser

internal fun getUserProfileViewState(anonymous: Boolean, user: BringUser, menuItems: List<BringUserProfileMenuItem>): BringUserProfileViewState = BringUserProfileViewState(
        listOf(
                if (anonymous) UserProfileSignUpCell else UserProfileUserCell(user)
        ) + menuItems.map(::UserProfileMenuCell),
        menuItems)
