/*
 * Declares an empty public class that has no fields, methods or behavior.
 */
package ch.evtevex.bring.core.listcontent.model;

public class BringPendingRequestHelper {
}
