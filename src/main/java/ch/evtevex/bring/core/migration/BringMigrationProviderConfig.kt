/*
 * Wraps lazily injected migrations; providers resolves each one on first access, keeping list
 * order.
 */
package ch.evtevex.bring.core.migration

import dagger.Lazy

data class BringMigrationProviderConfig(val lazyProviders: List<Lazy<out BringMigration>>) {
    val providers: List<BringMigration> by lazy {
        lazyProviders.map { it.get() }
    }
}
