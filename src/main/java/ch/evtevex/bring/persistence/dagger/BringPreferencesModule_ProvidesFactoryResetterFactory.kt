/*
 * Hands out FileStorage objects by delegating to the FileStorage factory it is given, and rejects
 * a null result.
 */
package ch.evtevex.bring.persistence.dagger

import ch.evtevex.common.persistence.files.FileStorage
import ch.evtevex.common.persistence.files.FileStorage_Factory

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringPreferencesModule_ProvidesFactoryResetterFactory(fileStorageProvider: FileStorage_Factory) : Factory<FileStorage> {

    @Suppress("UNCHECKED_CAST")
    val fileStorageProvider: Provider<FileStorage> = fileStorageProvider as Provider<FileStorage>

    override fun get(): FileStorage {
        val storage = fileStorageProvider.get()
        Preconditions.checkNotNullFromProvides(storage)
        return storage
    }
}
