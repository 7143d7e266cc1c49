/*
 * Declares an empty interface with no members, so it can only serve as a marker type.
 */
package ch.evtevex.bring.networking

interface BringR8Keeper
