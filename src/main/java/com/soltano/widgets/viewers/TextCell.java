package com.soltano.widgets.viewers;

import com.soltano.widgets.IPropertySource;
import com.soltano.widgets.converters.SafeTextConverter;
import com.soltano.widgets.models.TableModel;

/**
 * Renders a single td for text values. The value is passed through SafeTextConverter before it is
 * written out.
 */
public class TextCell extends TableCell
{
    SafeTextConverter converter = new SafeTextConverter();

    @Override
    public String generateCode(TableModel tableModel, IPropertySource tableStyleInfo, Object value, IPropertySource columnDef, boolean firstColumn)
    {
        String retVal = "";

        // Grab useful information
        String gridVisible = tableStyleInfo.getCSSPropValue("gridVisible").toString();
        // The column's own font is read early so it can fall back to the table font when the cell
        // is not a row header.
        String columnCss = columnDef.getCSSPropValue("font").toString();
        String rowHeaderEnabled = tableStyleInfo.getCSSPropValue("rowHeaderEnabled").toString();

        // Add the table cell to the return value
        retVal += "<td style=\"";

        // CSS settings
        String headerStyle = "";
        String style = "";

        // Add the foreground color
        String foregroundColor = columnDef.getGenericPropValue("fgcolor").toString();
        // The color values here are bare channel lists that get wrapped in rgb(), for example
        // "0,0,0" becomes rgb(0,0,0). A value that already contains rgb() would therefore be
        // wrapped twice.
        if (foregroundColor.equals(""))
        {
            foregroundColor = tableStyleInfo.getCSSPropValue("fgcolor").toString();
            if (foregroundColor.equals(""))
            {
                foregroundColor = "0,0,0";
            }
        }
        style += "color:rgb(" + foregroundColor + "); ";

        // Add text align
        String textAlign = columnDef.getGenericPropValue("horizontalalign").toString();
        // Use the default text align if no align exists
        if (textAlign.equals(""))
        {
            textAlign = tableStyleInfo.getCSSPropValue("horizontalalign").toString();
            if (textAlign.equals(""))
            {
                textAlign = "left";
            }
        }
        style += "text-align:" + textAlign + "; ";

        // Set border style based on grid visibility
        String border = "";
        // Only the exact string "false" hides the grid. Any other value keeps the borders and adds
        // a grid color if one is set.
        if (gridVisible.equals("false"))
        {
            border = "border:none; ";
        }
        else // add border color if it exists
        {
            String borderColor = tableStyleInfo.getCSSPropValue("gridColor").toString();
            if (!borderColor.equals(""))
            {
                border += "border-color:" + borderColor + "; ";
            }
        }

        // Default to no column font
        String font = "";
        // Change styling if row headers are enabled and this is the first column
        if (rowHeaderEnabled.equals("true") &&
                firstColumn)
        {
            // Add the background color of the row header which is often different from the table background color
            String backColor = tableStyleInfo.getCSSPropValue("rowHeaderBackground").toString();
            if (!backColor.equals(""))
            {
                headerStyle += "background-color:" + backColor + "; ";
            }
            // Default to light grey
            else
            {
                headerStyle += "background-color:rgb(230,230,230); ";
            }

            // Add the foreground color of the row header
            String foreColor = tableStyleInfo.getCSSPropValue("rowHeaderForeground").toString();
            if (!foreColor.equals(""))
            {
                headerStyle += "color:" + foreColor + "; ";
            }
            // Default is black
            else
            {
                headerStyle += "color:rgb(0,0,0); ";
            }

            // Add the font of the row header
            String headerFont = tableStyleInfo.getCSSPropValue("rowHeaderFont").toString();
            if (!headerFont.equals(""))
            {
                headerStyle += "font:" + headerFont + "; ";
            }
            // Default to nothing

            // Add the horizontal alignment
            String headerAlign = tableStyleInfo.getCSSPropValue("rowHeaderHorizontalAlign").toString();
            if (!headerAlign.equals(""))
            {
                headerStyle += "text-align:" + headerAlign + "; ";
            }
            else // Default to centered
            {
                headerStyle += "text-align:center; ";
            }

            // Add the vertical alignment
            String headerVerticalAlign = tableStyleInfo.getCSSPropValue("rowHeaderVerticalAlign").toString();
            if (!headerVerticalAlign.equals(""))
            {
                headerStyle += "vertical-align:" + headerVerticalAlign + "; ";
            }
            else // Default to centered
            {
                headerStyle += "vertical-align:middle; ";
            }
        }
        else // Default to column styling
        {
            String columnFont = "";
            // If there is not a font set, then try grabbing the default from the table
            if (columnCss.equals(""))
            {
                columnCss = tableStyleInfo.getCSSPropValue("font").toString();
                if (!columnCss.equals(""))
                {
                    columnFont = columnCss;
                }

            }
            else // Use the column's font
            {
                columnFont = columnCss;
            }
            font = columnFont;
        }

        // Add the built style to the return value. Convert HTML to CSS
        retVal += style + border + font + headerStyle +
                "\">";
        // This cast requires the value to be a String. A value of any other type throws
        // ClassCastException.
        String strVal = (String)value;
        retVal += converter.convertToCSS(strVal);
        retVal += "</td>";

        return retVal;
    }

}
