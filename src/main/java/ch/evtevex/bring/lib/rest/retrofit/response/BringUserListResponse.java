/*
 * Immutable summary of one user list with three strings: the list UUID, its name and its theme,
 * each returned unchanged by its getter.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

public class BringUserListResponse {
	private final String listUuid;
	private final String name;
	private final String theme;
	
	public BringUserListResponse(String listUuid, String name, String theme) {
		this.listUuid = listUuid;
		this.name = name;
		this.theme = theme;
	}
	
	public String getListUuid() {
		return listUuid;
	}
	
	public String getName() {
		return name;
	}
	
	public String getTheme() {
		return theme;
	}
}
