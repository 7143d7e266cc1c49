/*
 * Holds the syncables as eight separate lists, each empty by default, so a caller supplies only
 * the groups it needs.
 */
package ch.evtevex.bring.networking

/**
 * As a data class, copy() can replace one group and keep the others.
 */
data class BringSyncerConfiguration(
        val coreSyncers: List<BringSyncable> = listOf(),
        val listSyncers: List<BringSyncable> = listOf(),
        val listContentSyncers: List<BringSyncable> = listOf(),
        val featureSyncers: List<BringSyncable> = listOf(),
        val articleLanguageChangedSyncers: List<BringSyncable> = listOf(),
        val listChangedSyncers: List<BringSyncable> = listOf(),
        val adSyncers: List<BringSyncable> = listOf(),
        val checkForChangesSyncers: List<BringSyncable> = listOf()
)
