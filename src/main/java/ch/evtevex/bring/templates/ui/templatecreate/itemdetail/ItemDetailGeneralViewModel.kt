/*
 * Holds header flags for an item detail view and derives whether the modifying user is anonymous
 * and which name to show.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.core.model.BringUser

data class ItemDetailGeneralViewModel(val loading: Boolean, val error: Boolean, val putOnList: Boolean, val modifyingUser: BringUser?, val lastModificationHumanReadable: String) {

   /**
    * A present user with a null or blank name also counts as anonymous.
    */
   val isAnonymous = modifyingUser == null || modifyingUser.name.isNullOrBlank()

   val modifyingUserName: String = modifyingUser?.name ?: ""
}
