/*
 * Builds JavaScript statement strings that update an Area widget already rendered in the page.
 * generateCode picks a builder by property name, ignoring case, and passes any other name to the
 * inherited JSGenerator. Both builders read the generic border value, because a titled border
 * changes which element must be targeted.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;
import com.soltano.widgets.converters.SafeTextConverter;

/**
 * Generates JS to generate Area Widget attributes in the browser
 */
public class AreaJSGenerator extends JSGenerator
{
    protected static final String TITLE         = "title";
    protected static final String SCROLLABLE    = "scrollable";

    public String generateCode(final Widget w, final String name)
    {
        if (name.equalsIgnoreCase(SCROLLABLE))
        {
            return getScrollableCode(w);
        }
        else if (name.equalsIgnoreCase(TITLE))
        {
            return getTitleCode(w);
        }
        else
        {
            return super.generateCode(w, name);
        }
    }

    protected String getScrollableCode(final Widget w)
    {
        String code = "";

        final String id = w.getID();
        final String scrollable = w.getCSSPropValue(SCROLLABLE).toString();
        final String border = w.getGenericPropValue("border").toString();

        // With a titled border the scrolling region is the second div under the widget element
        // (index 1). Otherwise overflow goes on the widget element itself, e.g. id 'a1' and
        // scrollable 'auto' give document.getElementById('a1').style.overflow = 'auto';
        if (border.equalsIgnoreCase("titled"))
        {
            code = "document.getElementById('" + id + "').getElementsByTagName('div')[1].style."
                    + "overflow = '" + scrollable + "';";
        }
        else
        {
            code = "document.getElementById('" + id + "').style." + "overflow = '" + scrollable + "';";
        }

        return code;
    }

    protected String getTitleCode(final Widget w)
    {
        final String id = w.getID();
        // The title goes through SafeTextConverter.convertToCSS and then escapeJS before it is
        // placed inside the single-quoted JS literal.
        final String title = escapeJS(new SafeTextConverter().convertToCSS(w.getGenericPropValue("title").toString()));
        final String border = w.getGenericPropValue("border").toString();

        String code = "";

        // Only a titled border has an h1 whose first span holds the title text. For any other
        // border the result is an empty string.
        if (border.equalsIgnoreCase("titled"))
        {
            code = "document.getElementById('" + id + "').getElementsByTagName('h1')[0]."
                    + "getElementsByTagName('span')[0]." + "innerHTML = '" + title + "';";
        }
        return code;
    }
}
