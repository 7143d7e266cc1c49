/*
 * Signals, with no data, that a local sync has finished.
 */
package ch.evtevex.bring.lib.bus;

public class BringLocalSyncFinishedEvent {
}
