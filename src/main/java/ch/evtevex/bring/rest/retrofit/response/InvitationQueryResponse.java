/*
 * Holds queried invitations, starting empty rather than null until setInvitations replaces it.
 */
package ch.evtevex.bring.rest.retrofit.response;

import ch.evtevex.bring.model.BringInvitation;

import java.util.ArrayList;
import java.util.List;

public class InvitationQueryResponse {

	private List<BringInvitation> invitations = new ArrayList<BringInvitation>();

	public List<BringInvitation> getInvitations() {
		return invitations;
	}

	public void setInvitations(List<BringInvitation> invitations) {
		this.invitations = invitations;
	}

}
