/*
 * The four states an invitation can be in, referred to by name.
 */
package ch.evtevex.bring.model;

public enum InvitationStatus {
	DECLINED, ACCEPTED, ENDED, PENDING
}
