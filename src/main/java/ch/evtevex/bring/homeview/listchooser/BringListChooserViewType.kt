/*
 * Three kinds of entries the list chooser can show as rows.
 */
package ch.evtevex.bring.homeview.listchooser

enum class BringListChooserViewType {
	INLINE_ACTIVATORS, USER_LIST, CREATE_LIST
}
