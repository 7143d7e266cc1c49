/*
 * Throwable naming a migration class, which migrations hand to crash reporting after they run.
 */
package ch.evtevex.bring.core.migration

import kotlin.reflect.KClass

class BringMigrationException(migration: KClass<out BringMigration>) : Throwable("Migration: ${migration.simpleName} necessary")
