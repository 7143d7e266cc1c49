/*
 * Immutable snapshot of one list: its UUID, a BringListStatus, and two BringItem lists named
 * purchase and recently. The lists are stored and returned by reference, so changes made through a
 * getter affect the held list.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringListStatus;

import java.util.List;

public class BringListResponse {
	private final String uuid;
	private final BringListStatus status;
	private final List<BringItem> purchase;
	private final List<BringItem> recently;
	
	public BringListResponse(String uuid, BringListStatus status, List<BringItem> purchase, List<BringItem> recently) {
		this.uuid = uuid;
		this.status = status;
		this.purchase = purchase;
		this.recently = recently;
	}
	
	public BringListStatus getStatus() {
		return status;
	}
	
	public String getUuid() {
		return uuid;
	}
	
	public List<BringItem> getPurchase() {
		return purchase;
	}
	
	public List<BringItem> getRecently() {
		return recently;
	}
	
	/**
	 * Prints every field, with uuid in single quotes and the lists through their own toString,
	 * e.g. an empty list with uuid abc prints BringListResponse{uuid='abc', status=...,
	 * purchase=[], recently=[]}.
	 */
	@Override public String toString() {
		return "BringListResponse{" +
				"uuid='" + uuid + '\'' +
				", status=" + status +
				", purchase=" + purchase +
				", recently=" + recently +
				'}';
	}
}
