/*
 * Holds the lists a user belongs to, starting empty rather than null until setLists replaces it.
 */
package ch.evtevex.bring.rest.retrofit.response;

import ch.evtevex.bring.lib.rest.retrofit.response.BringUserListResponse;

import java.util.ArrayList;
import java.util.List;

public class BringUserListsResponse {

	private List<BringUserListResponse> lists = new ArrayList<BringUserListResponse>();

	public List<BringUserListResponse> getLists() {
		return lists;
	}

	public void setLists(List<BringUserListResponse> lists) {
		this.lists = lists;
	}

}
