package ch.evtevex.bring.utils.extensions

/**
 * Characters that item names may hold for display and that search reads differently: the soft
 * hyphen is dropped, the others become their plain counterpart ([replacement] is a char code).
 */
enum class Character(val key: Char, val replacement: Int?) {
	SOFT_HYPHEN('\u00AD', null),
	NON_BREAKING_HYPHEN('\u2011', '-'.code),
	NEW_LINE('\n', ' '.code),
	NON_BREAKING_SPACE('\u00A0', ' '.code)
}
