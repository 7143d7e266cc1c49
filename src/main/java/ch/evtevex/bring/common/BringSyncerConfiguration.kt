/*
 * Groups the Syncable sets that are run for each kind of sync event, such as list changes, a daily
 * run or a new user registering.
 */
package ch.evtevex.bring.common

import ch.evtevex.bring.networking.sync.Syncable

data class BringSyncerConfiguration(
    @JvmField val coreSyncers: Set<Syncable> = emptySet(),
    @JvmField val listSyncers: Set<Syncable> = emptySet(),
    @JvmField val listContentSyncers: Set<Syncable> = emptySet(),
    @JvmField val featureSyncers: Set<Syncable> = emptySet(),
    @JvmField val articleLanguageChangedSyncers: Set<Syncable> = emptySet(),
    @JvmField val listChangedSyncers: Set<Syncable> = emptySet(),
    @JvmField val adSyncers: Set<Syncable> = emptySet(),
    @JvmField val partnerSyncers: Set<Syncable> = emptySet(),
    @JvmField val checkForChangesSyncers: Set<Syncable> = emptySet(),
    @JvmField val dailySyncers: Set<Syncable> = emptySet(),
    @JvmField val loadLocalStateSyncers: Set<Syncable> = emptySet(),
    @JvmField val newUserRegisteredSyncers: Set<Syncable> = emptySet()
)
