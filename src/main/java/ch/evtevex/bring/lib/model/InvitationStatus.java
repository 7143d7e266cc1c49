/*
 * Possible states of an invitation: declined, accepted, ended or pending.
 */
package ch.evtevex.bring.lib.model;

public enum InvitationStatus {
    DECLINED,
    ACCEPTED,
    ENDED,
    PENDING;
}
