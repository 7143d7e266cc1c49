/*
 * Declares an empty marker interface; implementing it adds no members to a class.
 */
package ch.evtevex.bring.base.recyclerview

interface BringListCell
