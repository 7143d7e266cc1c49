/*
 * Defines the view type constant that BringUserListCell returns.
 */
@file:JvmName("BringListsChooserAdapterKt")

package ch.evtevex.bring.activities.settings.lists

val VIEW_TYPE_USER_LIST_CELL = 5
