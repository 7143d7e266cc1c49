/*
 * Lets subclasses define ten list themes and exposes them both as one ordered list and as a set.
 */
package ch.evtevex.bring.listthemes.common

abstract class BringListThemeProvider {

    abstract val home: BringListTheme
    abstract val grocery: BringListTheme
    abstract val party: BringListTheme
    abstract val office: BringListTheme
    abstract val holiday: BringListTheme
    abstract val pharmacy: BringListTheme
    abstract val pets: BringListTheme
    abstract val hardware: BringListTheme
    abstract val garden: BringListTheme
    abstract val baby: BringListTheme

    /**
     * Lazy, so the abstract values are read on first access, after a subclass has set them, rather
     * than during base construction.
     */
    val orderedThemes: List<BringListTheme> by lazy {
        listOf(
            home,
            grocery,
            party,
            office,
            holiday,
            pharmacy,
            pets,
            hardware,
            garden,
            baby,
        )
    }

    val themes: Set<BringListTheme> by lazy {
        orderedThemes.toSet()
    }
}
