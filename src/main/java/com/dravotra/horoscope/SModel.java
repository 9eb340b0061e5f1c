/*
 * SModel turns a layout's XML name and a map of view ids to view class names into Java source text
 * for a class that looks up those views. setXMLName also derives the class name by capitalizing
 * underscore-separated parts. setJavaFields stores the map and builds the text immediately,
 * reading the layout type and XML name at that moment, so setLayoutType and setXMLName must be
 * called before it. The SLayoutEnum kind decides whether the constructor takes an Activity and
 * calls setContentView, or takes a convertView.
 */
package com.dravotra.horoscope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SModel {
	private String xmlName = "";
	private String generatedName="";
	/**
	 * The key is the view id and the value is its class name; the generated fields follow HashMap
	 * iteration order, not the order of the layout.
	 */
	private HashMap<String, String> javaFields = new HashMap<String, String>();
	private String contentString = "";
	private SLayoutEnum layoutType;
	private boolean themeTitleBarUsed;
	
	/**
	 * Each kind pairs a name prefix built from Gen.XML_PRIFIX with a base type name; TITLEBAR's
	 * base type name is empty.
	 */
	public enum SLayoutEnum{
		ACTIVITY(Gen.XML_PRIFIX+"_activity_","Activity"),
		ACTIVITYF(Gen.XML_PRIFIX+"_activityf_","FragmentActivity"),
		ACTIVITYS(Gen.XML_PRIFIX+"_activitys_","ActivityGroup"),
		ITEM(Gen.XML_PRIFIX+"_item_","Object"),
		TITLEBAR(Gen.XML_PRIFIX+"_titlebar",""),;
		
		public final String typeNative;
		public final String typeName;
		SLayoutEnum(String typeNative,String typeName){    
			this.typeNative = typeNative;
			this.typeName = typeName;
		}
	}

	public String getGeneratedClassName() {
		return generatedName;
	}

	public String getXMLName() {
		return xmlName;
	}

	/**
	 * For example, "main_list_item" is stored as the XML name and gives the class name
	 * "MainListItem".
	 */
	public void setXMLName(String javaName) {
		this.xmlName = javaName;
		javaName = relpace_ToUperChar(javaName);
		generatedName = javaName;
	}
	
	/**
	 * The initial values are prefixes that getJavaFields appends to.
	 */
	public class StreamField {
		String name = "m";
		String className = "";
		String id = "R.id.";
	}

	/**
	 * For example, "btn_ok" mapped to "Button" gives the field name "mBtnOk" with id
	 * "R.id.btn_ok"; a null map gives null, which setContentString treats as nothing to build.
	 */
	private List<StreamField> getJavaFields() {
		if(javaFields==null)
			return null;

		// define a list to save all SteamFields;
		List<StreamField> fields = new ArrayList<StreamField>();

		StreamField streamField;

		// build one field per view id
		Set<String> sets = this.javaFields.keySet();
		for (String id : sets) {
			String className = this.javaFields.get(id);
			streamField = new StreamField();

			streamField.id += id;
			streamField.className = className;
			streamField.name += relpace_ToUperChar(id);

			fields.add(streamField);
		}
		return fields;
	}

	public void setJavaFields(HashMap<String, String> javaFields) {
		this.javaFields = javaFields;
		setContentString();
	}

	public StringBuffer getContentString() {
		// Returns a new buffer each time, so callers can append to it without changing the stored
		// text.
		return new StringBuffer(contentString);
	}
	
	/**
	 * Builds five parts in order: class header, field declarations, constructor opening, lookup
	 * body and closing braces. When the layout type is null, the constructor opening and the
	 * lookups are left empty.
	 */
	private void setContentString() {
		List<StreamField> streamFields = getJavaFields();

		if(streamFields==null)
			return;
		String activityName = "activity";

		StringBuffer sb = new StringBuffer();
		String classFlag = " class ";
		// Item and title-bar classes are emitted indented and public.
		if(this.getLayoutType() == SLayoutEnum.ITEM || this.getLayoutType() == SLayoutEnum.TITLEBAR)
			classFlag = "\tpublic class ";
		
		String result1 = classFlag + getGeneratedClassName() + " {\r\n";
		String result2 = "";
		String result3 = "";
		if(this.getLayoutType() == SLayoutEnum.ACTIVITY || this.getLayoutType() == SLayoutEnum.ACTIVITYS 
				|| this.getLayoutType() == SLayoutEnum.ACTIVITYF){
			result3 = "\r\n\t\tpublic " + getGeneratedClassName() + "(Activity activity) {\r\n";
		}else if(this.getLayoutType() == SLayoutEnum.ITEM || this.getLayoutType() == SLayoutEnum.TITLEBAR){
			result3 = "\r\n\t\tpublic " + getGeneratedClassName() + "(View convertView) {\r\n";
		}
		String result4 = "";
		if(this.getLayoutType() == SLayoutEnum.ACTIVITY || this.getLayoutType() == SLayoutEnum.ACTIVITYS 
				|| this.getLayoutType() == SLayoutEnum.ACTIVITYF){
			result4 = "\t\t\t// Step1.setContentView:\r\n\t\t\tactivity.setContentView(R.layout."+getXMLName()+");\r\n\t\t\t//  Step2.initlize the property views;\r\n";
		}
		String result5 = "\t\t}\r\n\t}\r\n";
		if(this.getLayoutType() == SLayoutEnum.ITEM || this.getLayoutType() == SLayoutEnum.TITLEBAR)
			result2 = "";
		for (StreamField streamField : streamFields) {
			// Entries of class "include" get neither a field nor a lookup.
			if("include".equals(streamField.className))continue;
			if(this.getLayoutType() == SLayoutEnum.ITEM)
				result2 += "     public";
			result2 += "\t\t"+ streamField.className + " " + streamField.name+";\r\n" ;
			activityName = "activity";
			// In the activity kinds, ids starting with "R.id.s_titlebar_" are looked up on
			// sTitleBarView instead of the activity; item kinds always use convertView.
			if(streamField.id.startsWith("R.id.s_titlebar_")){
				activityName = "sTitleBarView";
			}
			if(this.getLayoutType() == SLayoutEnum.ACTIVITY || this.getLayoutType() == SLayoutEnum.ACTIVITYS 
					|| this.getLayoutType() == SLayoutEnum.ACTIVITYF){
				result4 += "\t\t\t"+ streamField.name + "=("+streamField.className+")"+activityName+".findViewById("+ streamField.id +");\r\n";
			}else if(this.getLayoutType() == SLayoutEnum.ITEM || this.getLayoutType() == SLayoutEnum.TITLEBAR){
				result4 += "\t\t\t"+ streamField.name + "=("+streamField.className+")convertView.findViewById("+ streamField.id +");\r\n";
			}
		}
		
		sb.append(result1);
		sb.append(result2);
		sb.append(result3);
		sb.append(result4);
		sb.append(result5);

		// set to contentString
		this.contentString  = sb.toString();
	}

	public SLayoutEnum getLayoutType() {
		return layoutType;
	}

	public boolean isThemeTitleBarUsed() {
		return themeTitleBarUsed;
	}

	public void setThemeTitleBarUsed(boolean themeTitleBarUsed) {
		this.themeTitleBarUsed = themeTitleBarUsed;
	}

	public void setLayoutType(SLayoutEnum layoutType) {
		this.layoutType = layoutType;
	}
	
	/**
	 * Splits on "_", skips empty parts and uppercases each part's first character, so "__a_bc"
	 * becomes "ABc" and an empty string gives "".
	 */
	private String relpace_ToUperChar(String javaName){
		
		// convert to Character upper;
		String[] names =  javaName.split("_");
		
		String result = "";
		for(String name : names){
			if(name.length() == 0) continue;
			result += name.replaceFirst(name.charAt(0)+"", (name.charAt(0)+"").toUpperCase());
		}
		return result;
	}
}
