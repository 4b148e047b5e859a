/*
 * Turns a changed Combo Box property into JavaScript that acts on the first select element inside
 * the widget's container. generateCode dispatches case-insensitively by property name. The
 * content, selectedIndex and selectedvalue names all rebuild the whole select markup, while the
 * others change single style or attribute values on the existing select. The colour builders read
 * enabled from the CSS properties, while getEnabledCode reads it from the generic properties; both
 * treat any value other than 'false' as enabled. Unknown names fall through to JSGenerator.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.ListWidget;
import com.soltano.widgets.Widget;
import com.soltano.widgets.styles.ComboboxSCP;

/**
 * Adds Combo Box specific changes to the browser
 */
public class ComboBoxJSGenerator extends JSGenerator
{
    public String generateCode(final Widget w, final String name)
    {
        if (name.equalsIgnoreCase("bgcolor"))
        {
            return getBgcolorCode(w);
        }
        else if (name.equalsIgnoreCase("border"))
        {
            return getBorderCode(w);
        }
        else if (name.equalsIgnoreCase("bordercolor"))
        {
            return getBorderColorCode(w);
        }
        else if (name.equalsIgnoreCase("borderwidth"))
        {
            return getBorderWidthCode(w);
        }
        else if (name.equalsIgnoreCase("enabled"))
        {
            return getEnabledCode(w);
        }
        else if (name.equalsIgnoreCase("font"))
        {
            return getFontCode(w);
        }
        else if (name.equalsIgnoreCase("fgcolor"))
        {
            return getFgcolorCode(w);
        }
        else if (name.equalsIgnoreCase("horizontalalign"))
        {
            return getHorizontalAlignCode(w);
        }
        else if (name.equalsIgnoreCase("selectedIndex") || name.equalsIgnoreCase("selectedvalue"))
        {
            return getSelectedIndexCode(w);
        }
        else if (name.equalsIgnoreCase("content"))
        {
            return getContentCode(w);
        }
        else
        {
            return super.generateCode(w, name);
        }
    }

    protected String getBgcolorCode(final Widget w)
    {
        String code = "";
        final String id = w.getID();
        String bgcolor = w.getCSSPropValue("bgcolor").toString();

        final boolean isEnabled = w.getCSSPropValue("enabled").toString().equalsIgnoreCase("false") ? false : true;

        // A disabled combo box always gets a grey background, whatever its bgcolor property holds.
        if (!isEnabled)
        {
            bgcolor = "rgb(200,200,200)";
        }

        code += "document.getElementById('" + id + "').getElementsByTagName('select')[0].style.";
        code += "backgroundColor = '" + bgcolor + "';";

        return code;
    }

    protected String getBorderCode(final Widget w)
    {
        final String id = w.getID();
        final String border = w.getCSSPropValue("border").toString();

        final String code = "document.getElementById('" + id + "').getElementsByTagName('select')[0].style." + "borderStyle = '"
                + border + "';";

        return code;
    }

    protected String getBorderColorCode(final Widget w)
    {
        String code = "";

        final String id = w.getID();
        final String bordercolor = w.getCSSPropValue("bordercolor").toString();
        final String border = w.getGenericPropValue("border").toString();

        // 'line' and 'titled' use the configured colour. Any other non-empty border style resets
        // the colour to 'auto', and an empty border produces an empty string, so nothing changes.
        if (border.equalsIgnoreCase("line") || border.equalsIgnoreCase("titled"))
        {
            code = "document.getElementById('" + id + "').getElementsByTagName('select')[0].style." + "borderColor = '"
                    + bordercolor + "';";
        }
        else if (!border.equals(""))
        {
            code = "document.getElementById('" + id + "').getElementsByTagName('select')[0].style." + "borderColor = 'auto';";
        }
        return code;
    }

    protected String getBorderWidthCode(final Widget w)
    {
        String code = "";

        final String id = w.getID();
        final String borderWidth = w.getCSSPropValue("borderwidth").toString();
        final String border = w.getGenericPropValue("border").toString();

        // The rule is the same as for border colour: the configured width applies for 'line' or
        // 'titled', any other non-empty style forces '2px', and an empty border yields no code.
        if (border.equalsIgnoreCase("line") || border.equalsIgnoreCase("titled"))
        {
            code = "document.getElementById('" + id + "').getElementsByTagName('select')[0].style." + "borderWidth = '"
                    + borderWidth + "';";
        }
        else if (!border.equals(""))
        {
            code = "document.getElementById('" + id + "').getElementsByTagName('select')[0].style." + "borderWidth = '2px';";
        }
        return code;
    }

    protected String getContentCode(final Widget w)
    {
        // The cast requires a ListWidget, or a ClassCastException is thrown. Replacing the
        // container's innerHTML creates a new select element. Inline styles set earlier by the
        // other builders do not carry over, except what getSelectionStyle puts into the new style
        // attribute.
        final String content = ((ListWidget) w).getContentHTML();
        final String style = ComboboxSCP.getSelectionStyle(w);
        final String html = "<select style=\"" + style + "\">" + content + "</select>";
        final String code = "document.getElementById('" + w.getID() + "')." + "innerHTML = '" + escapeJS(html) + "';";

        return code;
    }

    protected String getEnabledCode(final Widget w)
    {
        String code = "";
        final String id = w.getID();

        final String enabled = w.getGenericPropValue("enabled").toString();

        // The colour snippets come first. They follow the enabled state themselves, so the colours
        // and the disabled state are updated together.
        code += getBgcolorCode(w);
        code += getFgcolorCode(w);

        // Only 'false' disables the select. A non-empty string is truthy for the DOM disabled
        // property, so assigning 'false' disables it. Any other value removes the attribute.
        if (enabled.equalsIgnoreCase("false"))
        {
            code += "document.getElementById('" + id + "').getElementsByTagName('select')[0].";
            code += "disabled = '" + enabled + "';";
        }
        else
        {
            code += "document.getElementById('" + id + "')." + "getElementsByTagName('select')[0].removeAttribute('disabled');";
        }

        return code;
    }

    protected String getFgcolorCode(final Widget w)
    {
        final String id = w.getID();
        String fgc = w.getCSSPropValue("fgcolor").toString();

        final boolean isEnabled = w.getCSSPropValue("enabled").toString().equalsIgnoreCase("false") ? false : true;

        if (!isEnabled)
        {
            fgc = "rgb(100,100,100)";
        }

        final String code = "document.getElementById('" + id + "')." + "getElementsByTagName('select')[0]." + "style.color = '"
                + fgc + "';";

        return code;
    }

    protected String getFontCode(final Widget w)
    {
        final String id = w.getID();
        final String font = w.getGenericPropValue("font").toString();

        String code = "";

        if (font != null)
        {
            String fontWeight = "";
            String fontStyle = "";
            String textDecoration = "";
            String fontFamily = "";
            String fontSize = "";

            // Parsed exactly as for buttons: the last dash-separated part is the pixel size, the
            // one before it holds comma-separated styles, and the rest is the family. So
            // 'Arial-underline-10' underlines at 10px in Arial. At least two parts are required.
            final String[] tmpFont = font.split("-");

            final String[] styles = tmpFont[tmpFont.length - 2].split(",");
            for (final String style : styles)
            {
                final String s = style.toLowerCase();
                if (s.equals("bold"))
                {
                    fontWeight = "bold";
                }
                else if (s.equals("italic"))
                {
                    fontStyle = "italic";
                }
                else if (s.equals("underline"))
                {
                    textDecoration = "underline";
                }
            }

            fontSize = tmpFont[tmpFont.length - 1];
            fontSize = fontSize + "px ";
            for (int i = 0; i < tmpFont.length - 2; i++)
            {
                fontFamily = fontFamily + tmpFont[i];
                if (i != tmpFont.length - 2 - 1)
                {
                    fontFamily = fontFamily + "-";
                }
            }
            fontSize = fontSize + fontFamily;

            // The select is looked up once into a JS variable 'el', and all five font properties
            // are set on it. Empty strings clear styles that were not named.
            code = "var el = document.getElementById('" + id + "')." + "getElementsByTagName('select')[0];"
                    + "el.style.fontFamily = '" + fontFamily + "';" + "el.style.fontStyle = '" + fontStyle + "';"
                    + "el.style.fontWeight = '" + fontWeight + "';" + "el.style.fontSize = '" + tmpFont[tmpFont.length - 1] + "px';"
                    + "el.style.textDecoration = '" + textDecoration + "';";
        }
        return code;
    }

    protected String getHorizontalAlignCode(final Widget w)
    {
        final String id = w.getID();
        final String horizontalalign = w.getCSSPropValue("horizontalalign").toString();

        final String code = "document.getElementById('" + id + "')." + "getElementsByTagName('select')[0]."
                + "style.textAlign = '" + horizontalalign + "';";

        return code;
    }

    protected String getSelectedIndexCode(final Widget w)
    {
        // Changing the selection rebuilds the entire select, so any other inline edits on the old
        // element are lost.
        return getContentCode(w);
    }
}
