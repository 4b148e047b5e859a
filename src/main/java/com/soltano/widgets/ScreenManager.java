package com.soltano.widgets;

import com.soltano.pages.ThreadSession;

import javax.servlet.http.HttpSession;

/**
 * Associates a visible screen with a user session
 */
public class ScreenManager
{
	private String currentScreen; //the id of the screen visible to the end user.
	
	/**
	 * Get the instance based on the current HttpSession.
	 * @return
	 */
	public static ScreenManager getInstance()
	{
	    HttpSession session = ThreadSession.getSession();
	    ScreenManager instance = (ScreenManager)session.getAttribute("screenManager");
	    
	    if (instance == null){
	       instance = new ScreenManager();
	       session.setAttribute("screenManager", instance);
	    }   
	    
		return instance;
	}
	
	/**
	 * Set visible screen ID
	 * @param screenID
	 */
	public void setVisibleScreenID(String screenID)
	{
		this.currentScreen =  screenID;
	}
	
	/**
	 * Get visible screen ID
	 * @return
	 */
	public String getVisibleScreenID()
	{
		return this.currentScreen;
	}
}
