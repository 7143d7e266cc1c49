/*
 * Mutable holder for one list's uuid, name and theme strings, each null until its setter is
 * called.
 */
package ch.evtevex.bring.model;

public class BringUserList {

	private String listUuid, listName, listTheme;

	public String getListName() {
		return listName;
	}

	public String getListTheme() {
		return listTheme;
	}

	public String getListUuid() {
		return listUuid;
	}

	public void setListName(String listName) {
		this.listName = listName;
	}

	public void setListTheme(String listTheme) {
		this.listTheme = listTheme;
	}

	public void setListUuid(String listUuid) {
		this.listUuid = listUuid;
	}

}
