package ch.evtevex.bring.core.bus;

/**
 * Request a preparation-step for switching the BringList
 *
 */
public class BringGetReadyForListSwitchEvent
{
}
