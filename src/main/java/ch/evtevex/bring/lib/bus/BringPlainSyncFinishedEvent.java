/*
 * Signals, with no data, that a plain sync has finished.
 */
package ch.evtevex.bring.lib.bus;

public class BringPlainSyncFinishedEvent {
}
