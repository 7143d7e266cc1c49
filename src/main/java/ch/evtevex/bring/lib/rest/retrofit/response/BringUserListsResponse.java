/*
 * Collection of BringUserListResponse summaries that starts empty; getLists returns the live list,
 * so callers can add to it.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

import java.util.ArrayList;
import java.util.List;

public class BringUserListsResponse {
	private final List<BringUserListResponse> lists = new ArrayList<>();
	
	public List<BringUserListResponse> getLists() {
		return lists;
	}
}
