package com.dravotra.sft.fresh.model;

/**
 * A row of the bundled address database: a province (type 2), city (3) or district (4) under
 * its parent.
 */
public class Address {

	private String id;
	private String name;
	private String parent_id;
	private int type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "Address [id=" + id + ", name=" + name + ", parent_id=" + parent_id + ", type=" + type + "]";
	}
}
