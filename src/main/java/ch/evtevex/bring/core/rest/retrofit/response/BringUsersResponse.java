/*
 * Holds the list of users from a response body. It starts as an empty list, so getUsers returns
 * null only if setUsers stored null.
 */
package ch.evtevex.bring.core.rest.retrofit.response;

import androidx.annotation.Keep;

import ch.evtevex.bring.core.model.BringUser;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BringUsersResponse {

	private List<BringUser> users = new ArrayList<>();

	public List<BringUser> getUsers() {
		return users;
	}

	public void setUsers(List<BringUser> users) {
		this.users = users;
	}
}
