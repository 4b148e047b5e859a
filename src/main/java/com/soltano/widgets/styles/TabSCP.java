package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

/**
 * This is a special StyleContentProvider, to get style content for tab widgets.
 */
public class TabSCP {

	/**
	 * Style content for tab button.
	 * 
	 * @return The content
	 */
	public static String getTabContent(Widget widget, String currentTab,
			String selectedTab) {
		StringBuffer style = new StringBuffer();
		String backColor = "";
		String foreColor = "";
		
		
		//the selected tab's background color is white.
		if(currentTab.equals(selectedTab)) {
			backColor = "rgb(255,255,255)";
			style.append("background-color: " + backColor + "; ");
		} else {
			backColor = widget.getCSSPropValue("tabBackground").toString();
			if(!backColor.equals("")){
				// This entry has no trailing space, unlike the selected-tab branch, so the next
				// entry follows the semicolon directly.
				style.append("background-color: " + backColor + ";");
			}
		}
		
		// The enabled state is read from the parent widget, so getParent() must not return null.
		// Only "false", in any case, greys out the text.
		if(!widget.getParent().getGenericPropValue("enabled").toString().equalsIgnoreCase("false")){
			//the selected tab's foreground color is black.
			if(currentTab.equals(selectedTab)) {
				foreColor = "rgb(0,0,0)";
				style.append("color: " + foreColor + "; ");
			} else {
				foreColor = widget.getCSSPropValue("tabForeground").toString();
				if(!foreColor.equals(""))
					style.append("color: " + foreColor);
			}
		}
		else{
			style.append("color: rgb(100,100,100); ");
		}
		
		return style.toString();	
	}
	
	/**
	 * Style for content div of tab.
	 * 
	 * @return The content
	 */
	public static String getTabContentContent(Widget widget, String currentTab,
			String selectedTab) {
		StringBuffer style = new StringBuffer();
		String tabColor = "";
		String bgcolor = "";
		//the selected tab's content is displayed as block
		if(currentTab.equals(selectedTab)) {
			tabColor = "block";
			style.append("display:" + tabColor + "; ");
		}

		bgcolor = widget.getCSSPropValue("bgcolor").toString();
		if(!bgcolor.equals(""))
			style.append("background-color:" + bgcolor + "; ");
		return style.toString();	
	}
}
