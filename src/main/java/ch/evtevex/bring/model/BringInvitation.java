/*
 * Invitation to a list, with sender and recipient emails and an InvitationStatus. Equality and
 * hashing use the uuid, list uuid, both emails and the state, and ignore the list name and theme.
 */
package ch.evtevex.bring.model;

public class BringInvitation {
	
	private String uuid;
	private String bringListUuid;
	private String listName;
	private String listTheme;
	private String fromEmail;
	private String toEmail;
	private InvitationStatus state;
	
	/**
	 * The getClass comparison makes a subclass instance never equal to this class. Two invitations
	 * that differ only in listName or listTheme are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		
		BringInvitation that = (BringInvitation) o;
		
		if (bringListUuid != null ? !bringListUuid.equals(that.bringListUuid) : that.bringListUuid != null)
			return false;
		if (fromEmail != null ? !fromEmail.equals(that.fromEmail) : that.fromEmail != null)
			return false;
		// Enum values are compared by identity, which also treats two null states as equal.
		if (state != that.state)
			return false;
		if (toEmail != null ? !toEmail.equals(that.toEmail) : that.toEmail != null)
			return false;
		if (uuid != null ? !uuid.equals(that.uuid) : that.uuid != null)
			return false;
		
		return true;
	}
	
	/**
	 * Returns bringListUuid, the value stored by setBringListUuid.
	 */
	public String nordaDexListUuid() {
		return bringListUuid;
	}
	
	public String getFromEmail() {
		return fromEmail;
	}
	
	public String getListName() {
		return listName;
	}
	
	public String getListTheme() {
		return listTheme;
	}
	
	public InvitationStatus getState() {
		return state;
	}
	
	public String getToEmail() {
		return toEmail;
	}
	
	public String getUuid() {
		return uuid;
	}
	
	@Override
	public int hashCode() {
		// Hashes the same five fields that equals compares, so equal invitations hash alike; each
		// null field adds 0, and an all-null invitation hashes to 0.
		int result = uuid != null ? uuid.hashCode() : 0;
		result = 31 * result + (bringListUuid != null ? bringListUuid.hashCode() : 0);
		result = 31 * result + (fromEmail != null ? fromEmail.hashCode() : 0);
		result = 31 * result + (toEmail != null ? toEmail.hashCode() : 0);
		result = 31 * result + (state != null ? state.hashCode() : 0);
		return result;
	}
	
	public void setBringListUuid(String bringListUuid) {
		this.bringListUuid = bringListUuid;
	}
	
	public void setFromEmail(String fromEmail) {
		this.fromEmail = fromEmail;
	}
	
	public void setListName(String listName) {
		this.listName = listName;
	}
	
	public void setListTheme(String listTheme) {
		this.listTheme = listTheme;
	}
	
	public void setState(InvitationStatus state) {
		this.state = state;
	}
	
	public void setToEmail(String toEmail) {
		this.toEmail = toEmail;
	}
	
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	@Override
	public String toString() {
		// Leaves out listName and listTheme, matching the fields equals uses.
		return "BringInvitation{" + "uuid='" + uuid + '\'' + ", bringListUuid='" + bringListUuid + '\'' + ", fromEmail='"
				+ fromEmail + '\'' + ", toEmail='" + toEmail + '\'' + ", state=" + state + '}';
	}
}
