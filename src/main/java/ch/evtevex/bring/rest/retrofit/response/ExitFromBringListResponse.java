/*
 * Holds the list uuid returned after leaving a list.
 */
package ch.evtevex.bring.rest.retrofit.response;

public class ExitFromBringListResponse {

	private String bringListUUID;

	public String nordaDexListUUID() {
		return bringListUUID;
	}

	public void setBringListUUID(String bringListUUID) {
		this.bringListUUID = bringListUUID;
	}

}
