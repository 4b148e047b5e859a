package com.soltano.widgets;

import com.soltano.behaviors.IFunctionProvider;
import com.soltano.pages.Page;
import com.soltano.pages.ThreadSession;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;

/**
 * Helper class to track the status of and generate
 * the required JavaScript to display dialogs.
 * 
 */
public class DialogManager
{
    /** Set of containing instances of the visible dialogs. */
    private Set<DialogWidget> visibleDialogs;
    /** Map of containing the dialog name and its associated Page Function Builder. */
    public Map<String, IFunctionProvider> dialogFunctions;

    /**
     * Private constuctor to prevent anyone but the getInstance from creating an instance
     * of this class.
     */
    private DialogManager()
    {
        visibleDialogs = new HashSet<DialogWidget>();
        dialogFunctions = new HashMap<String, IFunctionProvider>();
    }

    /**
     * Obtain handle on DialogManager.  If the instance does not exist
     * then one will be created for the user.  If the instance exists 
     * as a session attribute then it will be retrieved and returned.
     * @return DialogManager instance.
     */
    public static DialogManager getInstance()
    {
        HttpSession session = ThreadSession.getSession();
        DialogManager dm = (DialogManager)session.getAttribute("dialogManager");
        if(dm == null)
        {
            dm = new DialogManager();
            session.setAttribute("dialogManager", dm);
        }
        return dm;
    }

    /**
     * Add a DialogWidget to the set of visible dialogs. 
     * @param widget DialogWidget instance 
     */
    public void addVisibleDialog(DialogWidget widget)
    {
        visibleDialogs.add(widget);
    }

    /**
     * Remove a DialogWidget instance from the visible dialogs.
     * Note: this should be called if a dialog is closed.
     * @param widget DialogWidget instance.
     */
    public void removeVisibleDialog(DialogWidget widget)
    {
        visibleDialogs.remove(widget);
    }

    /**
     * Build up all the JavaScript required to handle displaying 
     * dialogs and filling in that dialogs layout container with
     * the contents of that layout.
     * @param id Page relative (name) for the dialog.
     * @return JavaScript to retrieve a dialogs html code and display the dialog
     */
    public String getAJAXCall(String id)
    {
        StringBuilder code = new StringBuilder();
        
        Iterator<DialogWidget> iter = visibleDialogs.iterator();
        DialogWidget dw = null;
        while (iter.hasNext()) {
            dw = iter.next();
            code.append(getMarkUpCode(id, dw.getID()));
            code.append(dw.getJavaScript());
        }
        return code.toString();
    }

    /**
     * Generate the Markup needed to fill in the container for this
     * dialog's layout.
     * @param divId Div tag name to place the given layout code into.
     * @param dialogname Dialog name used to access that dialog's layout code.
     * @return JavaScript to retreive the specified markup and display the dialog.
     */
    private String getMarkUpCode(String divId, String dialogname)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("var callback1 = {\n");
        sb.append("\tsuccess: function(o) {\n");
        sb.append("\t\tvar newDiv = document.createElement('div');\n");
        sb.append("\t\tnewDiv.innerHTML = o.responseText;\n");
        sb.append("\t\tdocument.getElementById('" + divId + "Dialog"
                + "').appendChild(newDiv);\n");
        sb.append("\t},\n");
        sb.append("\tfailure: function(o) { }\n");
        sb.append("}\n");
        // Fetches the dialog's markup from a JSP named after the dialog, e.g. "settings" loads
        // "settings.jsp".
        sb.append("YAHOO.util.Connect.asyncRequest('GET', '" + dialogname
                + ".jsp', callback1);\n\n");
        return sb.toString();
    }

    /**
     * Obtain the IFunction Builder associated with each visible Dialog.
     * @param pages Map of available pages associated with the current dialog.
     * @return String containing the IFunction Builders code.
     */
    public String getVisibleDialogFunctions(Map<String, Page> pages)
    {
        StringBuilder sb = new StringBuilder();
        for (DialogWidget dw : visibleDialogs)
        {
            String id = dw.getID();
            Page page = pages.get(id);
            sb.append(getFunctionsCode(page, id));
        }
        return sb.toString();
    }

    /**
     * Obtain the IFunction associated with a named dialog.
     * @param page Page instance for the dialog.
     * @param dialogName Name of the dialog.
     * @return JavaScript code from the function provider, or an empty string if there is none.
     */
    public String getFunctionsCode(Page page, String dialogName)
    {
        IFunctionProvider pfb = dialogFunctions.get(dialogName);
        if (pfb != null)
        {
            return pfb.getFunctionsCode(page);
        }
        else
        {
            return "";
        }
    }

    public void addDialogFunctions(String dialogName, IFunctionProvider pfb)
    {
        dialogFunctions.put(dialogName, pfb);
    }
    
    public Set<DialogWidget> getVisibleDialogs() {
        return visibleDialogs;
    }

    /**
     * Every visible dialog needs a page under its id in pageList; a missing page throws
     * NullPointerException.
     */
    public void layoutDialogs(Map<String, Page> pageList) {
        if (visibleDialogs != null) {
            for (DialogWidget dw : visibleDialogs) {
                Page page = pageList.get(dw.getID());
                page.layout();
            }
        }
    }
}
