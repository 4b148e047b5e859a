/*
 * Turns a changed Button widget property into JavaScript that updates the rendered button in
 * place. generateCode matches the property name case-insensitively against nine names and passes
 * the rest to JSGenerator. The generated code addresses the outer element by the widget id, and
 * the text and icon cells by the id plus the suffixes 'TextCell' and 'IconCell'. The colour
 * builders read the generic enabled value, so a disabled button is shown in fixed greys whatever
 * its colour properties hold.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

/**
 * Adds Button Widget specific changes to the browser
 */
public class ButtonJSGenerator extends JSGenerator
{
    protected static final String SELECTED          = "selected";

    public String generateCode(final Widget w, final String name)
    {
        if (name.equalsIgnoreCase("bgcolor"))
        {
            return getBgcolorCode(w);
        }
        else if (name.equalsIgnoreCase("enabled"))
        {
            return getEnabledCode(w);
        }
        else if (name.equalsIgnoreCase("fgcolor"))
        {
            return getFgcolorCode(w);
        }
        else if (name.equalsIgnoreCase("font"))
        {
            return getFontCode(w);
        }
        else if (name.equalsIgnoreCase("horizontalalign"))
        {
            return getHorizontalAlignCode(w);
        }
        else if (name.equalsIgnoreCase("image-src"))
        {
            return getImageSrcCode(w);
        }
        else if (name.equalsIgnoreCase(SELECTED))
        {
            return getSelectedCode(w);
        }
        else if (name.equalsIgnoreCase("text"))
        {
            return getTextCode(w);
        }
        else if (name.equalsIgnoreCase("verticalalign"))
        {
            return getVerticalAlignCode(w);
        }
        else
        {
            return super.generateCode(w, name);
        }
    }

    protected String getBgcolorCode(final Widget w)
    {
        final String id = w.getID();
        String bgc = w.getCSSPropValue("bgcolor").toString();

        // Any value other than 'false' (in any case) counts as enabled, so an empty or unexpected
        // value leaves the button enabled.
        final boolean isEnabled = w.getGenericPropValue("enabled").toString().equalsIgnoreCase("false") ? false : true;

        if (!isEnabled)
        {
            bgc = "rgb(200,200,200)";
        }

        final String code = "document.getElementById('" + id + "')." + "style.backgroundColor = '" + bgc + "';";
        return code;
    }

    protected String getEnabledCode(final Widget w)
    {
        String code = "";

        // Enabling or disabling changes both colours, so both snippets are joined into one string.
        // Neither snippet toggles an actual disabled state on the element.
        code += getBgcolorCode(w);
        code += getFgcolorCode(w);

        return code;
    }

    protected String getFgcolorCode(final Widget w)
    {
        final String id = w.getID();
        String fgc = w.getCSSPropValue("fgcolor").toString();

        final boolean isEnabled = w.getGenericPropValue("enabled").toString().equalsIgnoreCase("false") ? false : true;

        if (!isEnabled)
        {
            fgc = "rgb(100,100,100)";
        }

        // This check runs after the disabled override, so black is only the fallback for an
        // enabled button with no foreground colour.
        if (fgc.equals(""))
        {
            fgc = "rgb(0,0,0)";
        }

        final String code = "document.getElementById('" + id + "TextCell')." + "style.color = '" + fgc + "';";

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

            // The font value has the form family-styles-size, split on '-'. For example
            // 'Sans-Serif-bold,italic-12' gives bold, italic, size 12px and family 'Sans-Serif'.
            // Parts before the last two are rejoined with '-', so families that contain dashes
            // survive. The value needs at least two parts, or the index below is negative and
            // ArrayIndexOutOfBoundsException is thrown.
            final String[] tmpFont = font.split("-");

            final String[] styles = tmpFont[tmpFont.length - 2].split(",");
            // Style tokens are compared in lower case, and unknown tokens are ignored. Styles that
            // are not named are set to '' in the emitted code, which clears any earlier inline
            // value.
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

            // Set the style
            code = "var td = document.getElementById('" + id + "TextCell');" + "td.style.fontFamily = '" + fontFamily + "';"
                    + "td.style.fontStyle = '" + fontStyle + "';" + "td.style.fontWeight = '" + fontWeight + "';"
                    + "td.style.fontSize = '" + tmpFont[tmpFont.length - 1] + "px';" + "td.style.textDecoration = '" + textDecoration + "';";
        }
        return code;
    }

    protected String getHorizontalAlignCode(final Widget w)
    {
        final String id = w.getID();
        final String horizontalalign = w.getCSSPropValue("horizontalalign").toString();

        String code = "";

        // Alignment is applied twice: as textAlign on the first td, and as the align attribute of
        // the table nested in that td.
        code = "document.getElementById('" + id + "').getElementsByTagName('td')[0].style.textAlign = "
                + "'" + horizontalalign + "';";

        code += "document.getElementById('" + id + "').getElementsByTagName('td')[0].getElementsByTagName('table')[0].align = "
                + "'" + horizontalalign + "';";

        return code;
    }

    protected String getImageSrcCode(final Widget w)
    {
        final String id = w.getID();
        String src = w.getCSSPropValue("image-src").toString();

        // An empty source is written as-is, so the icon cell is cleared rather than given an empty
        // img tag.
        if (!src.equals(""))
            src = "<img src=\"" + src + "\"/>";

        final String code = "document.getElementById('" + id + "IconCell')." + "innerHTML = '" + src + "';";

        return code;
    }

    protected String getSelectedCode(final Widget w)
    {
        String code = "";

        final String id = w.getID();
        final String selected = w.getCSSPropValue(SELECTED).toString();

        code = "document.getElementById('" + id + "').style.";

        // Only 'true' (in any case) counts as selected. borderColor takes top, right, bottom,
        // left, so selected makes the top and left dark, and unselected makes the bottom and right
        // dark.
        if (selected.equalsIgnoreCase("true"))
        {
            code += "borderColor = 'rgb(100,100,100) rgb(225,225,225) rgb(225,225,225) rgb(100,100,100)';";
        }
        else
        {
            code += "borderColor = 'rgb(225,225,225) rgb(100,100,100) rgb(100,100,100) rgb(225,225,225)';";
        }
        return code;
    }

    protected String getTextCode(final Widget w)
    {
        final String id = w.getID();
        String text = w.getCSSPropValue("text").toString();

        // Runs before the next replacement: a backslash followed by a pipe becomes the HTML entity
        // for a pipe, so only bare pipes then become line breaks. E.g. 'a|b\|c' becomes
        // 'a<br/>b&#124;c'.
        text = text.replaceAll("\\\\\\|", "&#124;"); // need an escape & two
                                                     // escapes here
        text = text.replaceAll("\\|", "<br/>");

        final String code = "document.getElementById('" + id + "TextCell')." + "innerHTML = '" + escapeJS(text) + "';";

        return code;
    }

    protected String getVerticalAlignCode(final Widget w)
    {
        final String id = w.getID();
        final String verticalalign = w.getCSSPropValue("verticalalign").toString();

        final String code = "document.getElementById('" + id + "').getElementsByTagName('td')[0].style.verticalAlign = " + "'"
                + verticalalign + "';";

        return code;
    }
}
