/*
 * Two forms of share-list navigation: a button holding an Int text, or an icon holding an Int.
 */
package ch.evtevex.bring.share.invitations.ui.composables

sealed class ShareListNavigationType {
    data class ButtonNavigation(val text: Int) : ShareListNavigationType()
    data class IconNavigation(val icon: Int) : ShareListNavigationType()
}
