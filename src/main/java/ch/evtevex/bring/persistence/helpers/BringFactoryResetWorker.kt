package ch.evtevex.bring.persistence.helpers

fun interface BringFactoryResetWorker {

  /**
   * Implementations wipe their own stored data, as BringFileStorage deletes its download
   * directory.
   */
  fun reset()
}
