package ch.evtevex.bring.listchooser.ui.models

/**
 * Row kinds of the list chooser, in the order of the cells' view types: 0 a list, 1 the title
 * text, 2 the create-list button.
 */
enum class BringListChooserViewType {
	LIST, TITLE, CREATE_LIST
}
