package com.dravotra.sft.fresh.res;

/**
 * One view that NKGenerate writes a field for: its type (the layout's tag), the field's name
 * and the id in R.
 */
public class NKModel {

	private String className;
	private String componentName;
	private String ridName;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String getRidName() {
		return ridName;
	}

	public void setRidName(String ridName) {
		this.ridName = ridName;
	}
}
