/*
 * Signals, with no data, that a sync has finished.
 */
package ch.evtevex.bring.lib.bus;

public class BringSyncFinishedEvent {

}
