/*
 * Predicate that is true when an email field holds any non-whitespace text, used to skip empty
 * recipient rows.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send

import ch.evtevex.bring.base.views.TextInputAutoCompleteEditText

val NonBlankEmailField: (TextInputAutoCompleteEditText) -> Boolean = { emailField ->
	emailField.text.isNotBlank()
}
