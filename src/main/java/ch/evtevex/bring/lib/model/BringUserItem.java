package ch.evtevex.bring.lib.model;

/**
 * A user-created item of the v1 model, stored in the user items table by its key (the item's name
 * as typed by the user). Name, specification and section are only read by the migration of the
 * older table, which still had those columns.
 */
public class BringUserItem {

	private String key;
	private String name;
	private String specification;
	private String section;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}
}
