/*
 * Holds BringInvitation entries in a final list that starts empty; getInvitations exposes that
 * same list, which callers can modify.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

import ch.evtevex.bring.lib.model.BringInvitation;

import java.util.ArrayList;
import java.util.List;

public class InvitationQueryResponse {
	private final List<BringInvitation> invitations = new ArrayList<>();
	
	public List<BringInvitation> getInvitations() {
		return invitations;
	}
}
