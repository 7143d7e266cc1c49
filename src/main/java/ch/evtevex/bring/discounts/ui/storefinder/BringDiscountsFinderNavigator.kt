/*
 * Keeps a reference to the store finder activity and declares no members of its own.
 */
package ch.evtevex.bring.discounts.ui.storefinder

class BringDiscountsFinderNavigator(val activity: BringDiscountStoreFinderActivity) {


}
