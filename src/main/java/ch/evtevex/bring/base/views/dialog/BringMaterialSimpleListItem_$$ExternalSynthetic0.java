/*
 * Declares an empty public class that holds no fields or methods.
 */
package ch.evtevex.bring.base.views.dialog;

public class BringMaterialSimpleListItem_$$ExternalSynthetic0 {
}
