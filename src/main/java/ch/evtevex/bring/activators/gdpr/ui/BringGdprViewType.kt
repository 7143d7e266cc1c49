/*
 * Cell kinds for GDPR screens; the intro presenter uses each ordinal as a TextCell type.
 */
package ch.evtevex.bring.activators.gdpr.ui

enum class BringGdprViewType {
   HEADER,
   TITLE,
   DESCRIPTION,
   CONSENT_TOGGLE,
   BUTTON_PRIMARY,
   BUTTON_SECONDARY,
   BOTTOM_SPACER;
}
