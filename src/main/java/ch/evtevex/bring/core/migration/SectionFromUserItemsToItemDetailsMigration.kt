package ch.evtevex.bring.core.migration

import javax.inject.Inject

class SectionFromUserItemsToItemDetailsMigration @Inject constructor() : BringMigration {

    /**
     * Step 1: the section column of the user items is gone from the current database, so the step
     * has nothing left to copy; it answers for version 1 only, like every other step for its own.
     */
    override fun migrate(oldVersion: Int): Boolean {
        return oldVersion == OLD_VERSION
    }

    private companion object {
        const val OLD_VERSION = 1
    }
}
