package ch.evtevex.bring.core.migration

class SectionFromUserItemsToItemDetailsMigration : BringMigration {

    /**
     * Does no work; returns true for every version except 1.
     */
    override fun migrate(oldVersion: Int): Boolean {
        return oldVersion != OLD_VERSION
    }

    private companion object {
        const val OLD_VERSION = 1
    }
}
