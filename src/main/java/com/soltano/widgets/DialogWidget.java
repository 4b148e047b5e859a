package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.RapidType;

/**
 * Class to represent the Dialog container that dynamically 
 * manages the display of its layout.
 * 
 */
public class DialogWidget extends ContainerWidget
{
    /**
     * Create a DialogWidget with its base attributes set.
     * @param name Page relative (name) for the dialog.
     * @param type Container type for (always dialog, but 
     * needed to maintain consistent constructor calls).
     * @param parent Parent container.
     */
    public DialogWidget(String name, String type, ContainerWidget parent)
    {
        super(name, type, parent);
    }

    /**
     * Generate the JavaScript to handle this dialog instance.
     * @return JavaScript to manage the dialog.
     */
    public String getJavaScript()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("function " + getID() + "Init() {\n");
        sb.append("var " + getID() + " = new Soltano.Dialog(\"" + getID() + "\");\n");
        sb.append("\t" + getID() + ".applyConfig();\n");
        sb.append("\t" + getID() + ".cfg.setProperty(\"visible\",\"" + getGenericPropValue("visible") + "\");\n");
        sb.append("\t" + getID() + ".cfg.setProperty(\"size\",\"" + getGenericPropValue("size") + "\");\n");
        sb.append("\t" + getID() + ".cfg.setProperty(\"title\",\"" + getGenericPropValue("title") + "\");\n");
        sb.append("\t" + getID() + ".cfg.setProperty(\"bgcolor\",\"" + getGenericPropValue("bgcolor") + "\");\n");
        sb.append("\t" + getID() + ".cfg.setProperty(\"icon\",\"" + getGenericPropValue("icon") + "\");\n");
        sb.append("\t" + getID() + ".cfg.setProperty(\"undecorated\",\"" + getGenericPropValue("undecorated") + "\");\n");
        sb.append("\t" + getID() + ".cfg.setProperty(\"tooltiptext\",\"" + getGenericPropValue("tooltiptext") + "\");\n");
        sb.append("\t" + getID() + ".cfg.setProperty(\"modal\",\"" + getGenericPropValue("modal") + "\");\n");
        sb.append("\t" + getID() + "Initialize();\n");
        sb.append("}\n");
        sb.append("YAHOO.util.Event.onContentReady(\"" + getID() + "\", " 
                + getID() + "Init, this);\n\n");
        return sb.toString();
    }

    /**
     * Log dialog as visible or not visible depending on the dialog's visibility.
     * @param property Property to set.
     * @param value Value for property.
     */
    @Override
    public void setProperty(String property, RapidType value)
    {
        super.setProperty(property, value);
        if (property.equalsIgnoreCase("visible"))
        {
            if (this.getGenericPropValue("visible").toString().equalsIgnoreCase("true"))
            {
                DialogManager.getInstance().addVisibleDialog(this);
            }
            else
            {
                DialogManager.getInstance().removeVisibleDialog(this);
            }
        }
    }

    /**
     * Height of the dialog reduced by 20.
     * @return String containing the height of the dialog.
     */
    public String getHeight()
    {
        int height = Integer.valueOf(super.getHeight());
        height -= 20;
        return String.valueOf(height);
    }   
}
