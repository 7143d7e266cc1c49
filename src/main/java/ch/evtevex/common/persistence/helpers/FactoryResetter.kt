package ch.evtevex.common.persistence.helpers

/**
 * Declares no members, so implementations share only this type.
 */
interface FactoryResetter
