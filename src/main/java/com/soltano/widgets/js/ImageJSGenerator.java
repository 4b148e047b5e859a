/*
 * Turns a changed Image widget property into JavaScript that updates the rendered image in place.
 * generateCode dispatches case-insensitively on five names and passes the rest to JSGenerator.
 * Most values go through escapeJS before they are put into single-quoted literals. The alignment
 * builders target the first td under the widget element, and the image source targets its first
 * img.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;
import com.soltano.widgets.converters.SafeTextConverter;

/**
 * Generates JS code to make ImageJSGenerator Widget attributes
 */
public class ImageJSGenerator extends JSGenerator
{
    protected static final String FILLIMAGE         = "fillImage";

    public String generateCode(final Widget w, final String name)
    {
        if (name.equalsIgnoreCase(FILLIMAGE))
        {
            return getFillImageCode(w);
        }
        else if (name.equalsIgnoreCase("horizontalalign"))
        {
            return getHorizontalAlignCode(w);
        }
        else if (name.equalsIgnoreCase("image-src"))
        {
            return getImageSrcCode(w);
        }
        else if (name.equalsIgnoreCase("title"))
        {
            return getTitleCode(w);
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


    /**
     * Delegates to a client-side adjustImage function with the element and three strings. The fill
     * mode and both alignments are read together, so a change to fillImage re-applies the current
     * alignment as well. E.g. id 'i1', 'true', 'left', 'top' gives
     * adjustImage(document.getElementById('i1'),'true','left','top');
     */
    protected String getFillImageCode(final Widget w)
    {
        final String id = w.getID();
        final String fillImage = escapeJS(w.getCSSPropValue(FILLIMAGE).toString());
        final String horizontalalign = escapeJS(w.getCSSPropValue("horizontalalign").toString());
        final String verticalalign = escapeJS(w.getCSSPropValue("verticalalign").toString());

        final String code = "adjustImage(document.getElementById('" + id + "')," + "'" + fillImage + "','" + horizontalalign
                + "','" + verticalalign + "');";

        return code;
    }

    protected String getHorizontalAlignCode(final Widget w)
    {
        final String id = w.getID();
        final String horizontalalign = escapeJS(w.getCSSPropValue("horizontalalign").toString());

        final String code = "document.getElementById('" + id + "')." + "getElementsByTagName('td')[0]."
                + "style.textAlign = '" + horizontalalign + "';";

        return code;
    }

    protected String getImageSrcCode(final Widget w)
    {
        final String id = w.getID();
        // Only the src of the existing img changes, so the other attributes of that img stay as
        // rendered.
        final String imgSrc = escapeJS(w.getCSSPropValue("image-src").toString());

        final String code = "document.getElementById('" + id + "')."
                + "getElementsByTagName('img')[0].src=" + "'" + imgSrc + "';";

        return code;
    }

    protected String getTitleCode(final Widget w)
    {
        final String id = w.getID();
        final String title = escapeJS(new SafeTextConverter().convertToCSS(w.getGenericPropValue("title").toString()));
        final String border = w.getGenericPropValue("border").toString();

        String code = "";

        // As in the Area generator, a title appears only inside the span of the first h1 of a
        // titled border. For other borders the result is an empty string.
        if (border.equalsIgnoreCase("titled"))
        {
            code = "document.getElementById('" + id + "')." + "getElementsByTagName('h1')[0]."
                    + "getElementsByTagName('span')[0]." + "innerHTML = '" + title + "';";
        }
        return code;
    }

    protected String getVerticalAlignCode(final Widget w)
    {
        final String id = w.getID();
        // Vertical alignment goes on the same first td that holds the horizontal textAlign.
        final String verticalalign = escapeJS(w.getCSSPropValue("verticalalign").toString());

        final String code = "document.getElementById('" + id + "')."
                + "getElementsByTagName('td')[0].style.verticalAlign = " + "'" + verticalalign + "';";

        return code;
    }
}
