package ch.evtevex.bring.connect.model

/**
 * Units of Items
 *
 * @param step the quantity increment of the unit
 */
enum class Unit(val step: Int) {
    PIECE(1),
    GRAM(50);

    companion object {
        /**
         * A null or unknown name falls back to PIECE. Matching is case-sensitive.
         */
        fun forName(name: String?) = values().firstOrNull { it.name == name } ?: PIECE
    }
}
