package com.bririvio.hungrydroidfree;

import android.graphics.drawable.Drawable;

/**
 * A launcher app shown in the list. The rack flags mirror the row in the database; at most one is
 * expected to be true.
 */
public class AppItem {
	
	  private String packageName = "";
	  private String name = "";
	  private Drawable icon = null;
	  private boolean rack1 = false;
	  private boolean rack2 = false;
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param icon the icon to set
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param rack1 the rack1 to set
	 */
	public void setRack1(boolean rack1) {
		this.rack1 = rack1;
	}
	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}
	/**
	 * @param packageName the packageName to set
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	/**
	 * @param rack2 the rack2 to set
	 */
	public void setRack2(boolean rack2) {
		this.rack2 = rack2;
	}
	/**
	 * @return the icon
	 */
	public Drawable getIcon() {
		return icon;
	}
	/**
	 * @return the rack1
	 */
	public boolean isRack1() {
		return rack1;
	}
	/**
	 * @return the rack2
	 */
	public boolean isRack2() {
		return rack2;
	}
	
		  
}
