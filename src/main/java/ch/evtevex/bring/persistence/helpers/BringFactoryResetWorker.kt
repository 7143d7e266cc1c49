package ch.evtevex.bring.persistence.helpers

import ch.evtevex.common.persistence.helpers.FactoryResetWorker

/**
 * The app's name for a [FactoryResetWorker], so its workers join the factory reset.
 */
fun interface BringFactoryResetWorker : FactoryResetWorker {

  /**
   * Implementations wipe their own stored data, as BringFileStorage deletes its download
   * directory.
   */
  override fun reset()
}
