/*
 * Holds the chooser's profile header, list rows and optional inline activator.
 */
package ch.evtevex.bring.activities.bringview.listchooser

data class BringListChooserState(
    val profileHeaderState: BringProfileHeaderState,
    val userListsView: List<BringUserListView>,
    val inlineListActivator: BringInlineListActivatorState?,
) {
    /**
     * False whenever inlineListActivator is null.
     */
    fun hasInlineListActivator() = inlineListActivator != null
}
