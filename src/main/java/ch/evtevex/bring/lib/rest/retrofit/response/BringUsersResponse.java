/*
 * Holds a list of BringUser entries that starts empty; the field is not final, so setUsers can
 * replace the whole list and getUsers returns whatever was last set.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

import ch.evtevex.bring.lib.model.BringUser;

import java.util.ArrayList;
import java.util.List;

public class BringUsersResponse {
	
	private List<BringUser> users = new ArrayList<>();
	
	public List<BringUser> getUsers() {
		return users;
	}
	
	public void setUsers(List<BringUser> users) {
		this.users = users;
	}
}
