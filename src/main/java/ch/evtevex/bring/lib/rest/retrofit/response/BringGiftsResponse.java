/*
 * Holds an untyped list of gift entries that starts empty; getGifts returns the live list.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

import java.util.ArrayList;
import java.util.List;

public class BringGiftsResponse {
	private List<Object> gifts = new ArrayList<>();
	
	public List<Object> getGifts() {
		return gifts;
	}
}
