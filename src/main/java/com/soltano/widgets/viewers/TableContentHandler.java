package com.soltano.widgets.viewers;

import com.soltano.codegen.rapid.java.library.ByteArrayType;
import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.RapidCollection;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.TextType;
import com.soltano.widgets.IPropertySource;
import com.soltano.widgets.ITableWidget;
import com.soltano.widgets.Widget;
import com.soltano.widgets.models.TableModel;
import com.soltano.widgets.styles.TableSCP;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// This class is responsible for generating content code for a table
public class TableContentHandler
{
    private static final String CELLTYPE_TEXT = "text";
    private static final String CELLTYPE_IMAGE = "image";

    /**
     * Created lazily by initializeCellTypes and then kept for the life of the class. Keys are the
     * lower-case cell type names.
     */
    private static Map<String, TableCell> cellTypes = null;

    // Returns the header and content code for a table.
    public static String generateCode(String widgetName,
                                      TableModel model,
                                      ITableWidget table,
                                      IPropertySource tableStyleInfo,
                                      int tableWidth,
                                      int rowHeaderColumnWidth,
                                      boolean allowSorting)
    {
        // Initialize
        String code = "";
        // This must run before any row is generated, because generateCell reads cellTypes without
        // checking it for null.
        initializeCellTypes(model, tableStyleInfo);

        // Size the columns
        sizeColumns(tableStyleInfo, table, tableWidth, rowHeaderColumnWidth);

        // Build the table header code to return to the client
        code += "<table style=\"" +
                TableSCP.getTableContent((Widget)table) +
                "\">";
        // The header is left out only when this value equals "false", ignoring case. Any other
        // value, including an empty one, produces a header row.
        String enableHeader = tableStyleInfo.getCSSPropValue("enableHeader").toString();
        code += generateColumnCode(table, widgetName, tableStyleInfo, enableHeader, allowSorting);

        // Build the body of the table
        code += "<tbody class=\"hTableBody\">";
        // A null row collection still produces an empty tbody, so the client always gets a
        // complete table element.
        RapidCollection<Item> rows = model.getRows();
        if (rows != null)
        {
            Iterator<Item> rowIter = rows.iterator();
            int rowCount = 0;
            while (rowIter.hasNext())
            {
                Item row = rowIter.next();
                // rowCount becomes part of each row's id (widgetName + "row" + n) and of its
                // select call, so ids follow the iteration order of the rows, starting at 0.
                code += generateRow(rowCount, row, widgetName, tableStyleInfo, table, model, allowSorting);
                rowCount++;
            }
        }
        code += "</tbody></table>";

        return code;
    }

    // Generates the header code for a table
    private static String generateColumnCode(ITableWidget table,
                                             String widgetName,
                                             IPropertySource tableStyleInfo,
                                             String enableHeader,
                                             boolean allowSorting)
    {
        String retVal = "";
        String headerText = "";
        // This key is "rowHeaderEnabled", while sizeColumns reads "rowheaderenabled". Both reads
        // must agree for the first column to be treated the same in sizing and in rendering.
        String rowHeaderEnabled = tableStyleInfo.getGenericPropValue("rowHeaderEnabled").toString();

        List columns = table.getColumnDefs();

        retVal += "<colgroup>";
        for (int index = 0; index < columns.size(); index++)
        {
            Widget columnDef = (Widget)columns.get(index);
            // Start the column style
            retVal += "<col style=\"";
            // Add column color, unless row headers are enabled and this is the first column
            if (!rowHeaderEnabled.equalsIgnoreCase("true"))
            {
                // An empty value or "rgb()" means no color is set. In that case the table color is
                // used, and white if the table has none.
                String colorBack = columnDef.getCSSPropValue("bgcolor").toString();
                if (colorBack.equals("") ||
                    colorBack.equals("rgb()"))
                {
                    colorBack = tableStyleInfo.getCSSPropValue("bgcolor").toString();
                }
                // If there is not a color, then white will be used as the background color.
                if (colorBack.equals("") ||
                    colorBack.equals("rgb()"))
                {
                    colorBack = "rgb(255,255,255)";
                }
                retVal += "background-color:" + colorBack + "; ";

                // Add column width
                String width = columnDef.getGenericPropValue("width").toString();
                // The units may have been set to "%" earlier by sizeColumns. Otherwise they
                // default to pixels.
                String widthUnits = columnDef.getGenericPropValue("widthunits").toString();
                if (widthUnits.equals(""))
                {
                    widthUnits = "px";
                }
                // If there is a width, add it
                if (!width.equals(""))
                {
                    retVal += "width:" + width + widthUnits + "; ";
                }
            }
            else if (index != 0)
            {
                // With row headers on, column 0 gets an empty col style. The other columns get a
                // background color but no width.
                String colorBack = columnDef.getCSSPropValue("bgcolor").toString();
                if (colorBack.equals("") ||
                    colorBack.equals("rgb()"))
                {
                    colorBack = tableStyleInfo.getCSSPropValue("bgcolor").toString();
                }
                // If there is not a color, we'll create a standard one.
                if (colorBack.equals("") ||
                    colorBack.equals("rgb()"))
                {
                    colorBack = "rgb(255,255,255)";
                }
                retVal += "background-color:" + colorBack + "; ";
            }
            retVal += "\"/>";

            // If header is not disabled, generate header cells
            if (!enableHeader.equalsIgnoreCase("false"))
            {
                // If row headers are enabled, add a blank header cell for the first column
                if (rowHeaderEnabled.equalsIgnoreCase("true") &&
                       index == 0)
                {
                    // The empty th keeps the header cells lined up with the row header column.
                    headerText += "<th></th>";
                }
                else
                {
                    // Create the header column
                    headerText += generateHeaderCode(index, columnDef, widgetName, tableStyleInfo, allowSorting);
                }
            }
        }
        retVal += "</colgroup>";

        if (!enableHeader.equalsIgnoreCase("false"))
        {
            retVal += "<thead>";
            retVal += "<tr>";
            retVal += headerText;
            retVal += "</tr>";
            retVal += "</thead>";
        }

        return retVal;
    }

    // Generates the header code for each column
    private static String generateHeaderCode(int index,
                                             Widget columnDef,
                                             String widgetName,
                                             IPropertySource tableStyleInfo,
                                             boolean allowSorting)
    {
        String retVal = "";

        // Add the table header
        retVal += "<th ";

        // Add on click for sort
        if (allowSorting)
        {
            // The quotes are escaped with a backslash when sorting is allowed, and plain
            // otherwise. This matches generateRow, so both places produce the same quoting for a
            // given allowSorting value.
            retVal += "onclick=\"sortTable(\\'" + widgetName + "\\',\\'" + index + "\\',\\'" +
                    tableStyleInfo.getCSSPropValue("headerSortIconAscending") + "\\',\\'" +
                    tableStyleInfo.getCSSPropValue("headerSortIconDescending") + "\\',\\'" +
                    tableStyleInfo.getCSSPropValue("headerSortIconUnsorted") + "\\')\" ";
        }
        else
        {
            retVal += "onclick=\"sortTable('" + widgetName + "','" + index + "','" +
                    tableStyleInfo.getCSSPropValue("headerSortIconAscending") + "','" +
                    tableStyleInfo.getCSSPropValue("headerSortIconDescending") + "','" +
                    tableStyleInfo.getCSSPropValue("headerSortIconUnsorted") + "')\" ";
        }

        // Add the column style
        retVal += "style=\"";

        // Add the column background color
        String colorBack = tableStyleInfo.getCSSPropValue("headerBackground").toString();
        if (colorBack.equals(""))
        {
            // Light grey is the default header background when the table sets none.
            retVal += "background-color:rgb(230,230,230); ";
        }
        else
        {
            retVal += "background-color:" + colorBack + "; ";
        }

        // Add the text align
        String textAlign = columnDef.getCSSPropValue("headerHorizontalAlign").toString();
        // If there was not a text align set, then try grabbing the default from the table
        if (textAlign.equals(""))
        {
            textAlign = tableStyleInfo.getCSSPropValue("headerHorizontalAlign").toString();
        }
        if (!textAlign.equals(""))
        {
            retVal += "text-align:" + textAlign + "; ";
        }
        else
        {
            retVal += "text-align:center; ";
        }

        // Complete the column style
        retVal += "\">";

        // Add the table to organize text and icon
        retVal += "<table><tr>";

        // Add the text cell
        retVal += "<td class=\"textCell\" ";

        // Add the style
        retVal += "style=\"";
        // The inner cell's style falls back from the column to the table to fixed defaults.
        // generateStyleInfo does this for color, font, text alignment and vertical alignment.
        retVal += generateStyleInfo(tableStyleInfo, columnDef);
        // Complete style
        retVal += "\">";

        // Add the header text
        String header = columnDef.getCSSPropValue("header").toString();
        // The header text is inserted as it is, with no escaping.
        retVal += header;
        retVal += "</td>";

        // Add the icon
        retVal += "<td class=\"iconCell\" style=\"";
        String verticalAlign = tableStyleInfo.getCSSPropValue("headerVerticalAlign").toString();
        if (!verticalAlign.equals(""))
        {
            retVal += "vertical-align:" + verticalAlign + "; ";
        }
        retVal += "\">";
        // The empty img is a placeholder for the sort icon. The sortTable call receives the icon
        // values for ascending, descending and unsorted.
        retVal += "<img></td>";

        // Complete table to organize text and icon
        retVal += "</tr></table>";

        // Complete header table cell
        retVal += "</th>";

        return retVal;
    }

    // Generates the code for each row.
    private static String generateRow(int rowCount, Item row, String widgetName, IPropertySource tableStyleInfo, ITableWidget table, TableModel model, boolean allowSorting)
    {
        String retVal = "";
        // This id has to match the argument passed to the select function in the next lines so the
        // click handler can find its row.
        String selectID = "id=\"" + widgetName + "row" + rowCount + "\"";
        String selectFunction = "";
        if (allowSorting)
        {
            // The quotes are escaped here in the same way as the sortTable handler in
            // generateHeaderCode.
            selectFunction = widgetName + "Select(\\'" + widgetName + "row" + rowCount + "\\')";
        }
        else
        {
            selectFunction = widgetName + "Select('" + widgetName + "row" + rowCount + "')";
        }
        String onclick = " onclick=\"" + selectFunction + "\"";
        String rowStyle = "font:10pt Arial;";
        String rowheight = "";
        String rowHeightVal = tableStyleInfo.getCSSPropValue("rowheight").toString();
        if (!rowHeightVal.equals(""))
        {
            rowheight += "height:" + rowHeightVal;
        }
        else
        {
            // With no row height set, rows default to 18px.
            rowheight += "height: 18px";
        }
        rowStyle = " style=\"" + rowStyle + rowheight + "\"";

        // Start the table row
        retVal += "<tr " + selectID + onclick + rowStyle + ">";

        // Fill the row with data cells
        // Get the rows properties
        Map rowProps = row.getProperties();
        // Generate the table cells for this row
        retVal += generateCells(rowProps, table, model, tableStyleInfo);

        // Complete the row
        retVal += "</tr>";

        return retVal;
    }

    /**
     * Renders one cell using the handler registered for its type. An unknown type gives an empty
     * string, so that column simply has no td in the row.
     */
    private static String generateCell(String value,
            String type,
            IPropertySource columnDef,
            boolean firstColumn,
            TableModel tableModel,
            IPropertySource tableStyleInfo)
    {
        String retVal = "";

        // Make sure we have a cellType class, if not return a blank cell
        TableCell cellType = cellTypes.get(type);
        if (cellType != null)
        {
            // Get the code from the cellType
            retVal = cellType.generateCode(tableModel, tableStyleInfo, value, columnDef, firstColumn);
        }

        return retVal;
    }

    // Generates the cells for a row
    private static String generateCells(Map<String, RapidType> rowProperties,
                                        ITableWidget table,
                                        TableModel tableModel,
                                        IPropertySource tableStyleInfo)
    {
        String retVal = "";
        String value = "";
        RapidType columnValue;
        // Loop through each column of the table
        int numColumns = table.getColumnCount();
        for (int index = 0; index < numColumns; index++)
        {
            // Get the column properties
            IPropertySource columnDef = table.getColumnDef(index);

            // Get the column type, default to text if not specified
            String columnType = tableModel.getColumnType(index).toLowerCase();
            if (columnType.equals(""))
            {
                columnType = CELLTYPE_TEXT;
            }
            value = "";

            // Useful information
            boolean firstColumn = index == 0;
            // Grab the value
            columnValue = rowProperties.get(columnDef.getCSSPropValue("dataCol").toString());
            if (columnValue != null)
            {
                // If the columnValue is an item, there are nested values. Use the default or first available one.
                if (columnValue instanceof Item)
                {
                    Item item = (Item)columnValue;
                    // Get the first value of the item.
                    RapidType itemValue = item.getDefaultOrFirstAvailableValue();
                    if (itemValue != null)
                    {
                        value = itemValue.toString();
                    }
                }
                else if (columnValue instanceof ByteArrayType)
                {
                    // TODO: Needs to support binary data
                    value = "Binary data is not currently supported";
                }
                else if (columnValue instanceof RapidCollection)
                {
                    // Get the first value of the collection.
                    RapidCollection itemValue = (RapidCollection)columnValue;
                    // Only the first element of a collection is shown. An empty collection leaves
                    // the value as "".
                    RapidType[] itemArr = new RapidType[itemValue.size()];
                    itemValue.toArray(itemArr);
                    if (itemValue.size() > 0)
                    {
                        value = itemArr[0].toString();
                    }
                }
                else
                {
                    value = columnValue.toString();
                }
            }

            retVal += generateCell(value, columnType, columnDef, firstColumn, tableModel, tableStyleInfo);
        }

        return retVal;
    }

    // Generates a string that styles the header text and icon
    private static String generateStyleInfo(IPropertySource tableStyleInfo, IPropertySource columnStyleInfo)
    {
        String retVal = "";

        // Set styles
        String style = "color:";
        // Each setting falls back from the column to the table, and then to a fixed default: black
        // for color and center for text alignment. Font and vertical alignment are left out when
        // neither the column nor the table sets them.
        String foreground = columnStyleInfo.getCSSPropValue("headerForeground").toString();
        if (foreground.equals(""))
        {
            foreground = tableStyleInfo.getCSSPropValue("headerForeground").toString();
        }
        if (!foreground.equals(""))
        {
            style += (foreground + "; ");
        }
        else
        {
            style += "#000000; ";
        }
        retVal += style;

        // Set font
        String font = columnStyleInfo.getCSSPropValue("headerFont").toString();
        if (font.equals(""))
        {
            font = tableStyleInfo.getCSSPropValue("headerFont").toString();
        }
        if (!font.equals(""))
        {
            // The font value is appended exactly as stored, so it must already be a complete CSS
            // declaration.
            retVal += font;
        }

        // Add the text align
        String textAlign = columnStyleInfo.getCSSPropValue("headerHorizontalAlign").toString();
        // If there was not a text align set, then try grabbing the default from the table
        if (textAlign.equals(""))
        {
            textAlign = tableStyleInfo.getCSSPropValue("headerHorizontalAlign").toString();
        }
        // If a text align exists, add it
        if (!textAlign.equals(""))
        {
            retVal += "text-align:" + textAlign + "; ";
        }
        else
        {
            retVal += "text-align:center; ";
        }

        // If a vertical align exists, add it
        String verticalAlign = columnStyleInfo.getCSSPropValue("headerVerticalAlign").toString();
        if (verticalAlign.equals(""))
        {
            verticalAlign = tableStyleInfo.getCSSPropValue("headerVerticalAlign").toString();
        }
        if (!verticalAlign.equals(""))
        {
            retVal += "vertical-align:" + verticalAlign + "; ";
        }

        return retVal;
    }

    // Initializes the map of tablecell types.
    private static synchronized void initializeCellTypes(TableModel tableModel, IPropertySource tableStyleInfo)
    {
        // The handlers are built only once, on the first call, and reused for every later table.
        // The arguments are not used here.
        if (cellTypes == null)
        {
            cellTypes = new HashMap<String, TableCell>();
            // Initialize text cell
            TextCell textCell = new TextCell();
            cellTypes.put(CELLTYPE_TEXT, textCell);

            // Initialize image cell
            ImageCell imageCell = new ImageCell();
            cellTypes.put(CELLTYPE_IMAGE, imageCell);
        }
    }

    // Sizes columns correctly based on the column auto resize policy.
    private static void sizeColumns(IPropertySource tableStyleInfo,
                                    ITableWidget table,
                                    int tableWidth,
                                    int rowHeaderColumnWidth)
    {
        String autoResizeScheme = tableStyleInfo.getGenericPropValue("columnautoresizepolicy").toString();
        List columns = table.getColumnDefs();

        // With auto resize off, each column keeps its pixel width and the table width becomes
        // their sum. For example, a 40px row header plus columns of 100 and 60 gives 200.
        if (autoResizeScheme.equalsIgnoreCase("auto_resize_off"))
        {
            int startingColumn = 0;
            int columnWidthTotal = 0;
            // Row headers are special, they end up with their own automatically set column width
            if (tableStyleInfo.getGenericPropValue("rowheaderenabled").toString().equalsIgnoreCase("true") &&
                columns.size() > 0)
            {
                Widget rowHeaderColumn = (Widget)columns.get(0);
                rowHeaderColumn.setProperty("width", new TextType(rowHeaderColumnWidth));
                columnWidthTotal += rowHeaderColumnWidth;
                startingColumn = 1;
            }
            for (int i = startingColumn; i < columns.size(); i++)
            {
                Widget column = (Widget)columns.get(i);
                // Integer.valueOf throws NumberFormatException if a width is not a plain integer,
                // such as "10px". An empty width counts as 0.
                columnWidthTotal += Integer.valueOf(getColWidth(column));
            }
            ((Widget)table).setProperty("tablewidth", new TextType(columnWidthTotal));
            return;
        }
        else
        {
            // This check compares the raw property value with equals("true"), without calling
            // toString or ignoring case, unlike the branch above.
            if (tableStyleInfo.getGenericPropValue("rowheaderenabled").equals("true") == false)
            {
                // Get the column width total
                int columnWidthTotal = 0;
                for (Widget column : (List<Widget>)columns)
                {
                    columnWidthTotal += Integer.valueOf(getColWidth(column));
                }
                
                // Set each columns percent
                for (Widget column : (List<Widget>)columns)
                {
                    // Each width becomes a whole-number percentage of the total, rounded down. For
                    // example, 100, 100 and 100 give 33% each, so the total is 99%. If every width
                    // is 0, the total is 0, the division gives NaN, and intValue turns that into
                    // 0.
                    int newWidthNum = (Double.valueOf((double)Integer.valueOf(getColWidth(column)) / (double)columnWidthTotal * 100)).intValue();
                    column.setProperty("width", new TextType(newWidthNum));
                    column.setProperty("widthunits", new TextType("%"));
                }
            }
            else if (columns.size() > 0)
            {
                Widget rowHeaderColumn = (Widget)columns.get(0);
                rowHeaderColumn.setProperty("width", new TextType(rowHeaderColumnWidth));

                int startingColumn = 1;
                int columnWidthTotal = 0;
                for (Widget column : (List<Widget>)columns)
                {
                    // The total includes the row header column, which was just set to
                    // rowHeaderColumnWidth. Unlike getColWidth, an empty width here throws an
                    // exception.
                    columnWidthTotal += Integer.valueOf(column.getGenericPropValue("width").toString());
                }
                
                // Width left for the columns to the right of the row header column
                int tableWidthAvailableToRight = tableWidth - 2 - rowHeaderColumnWidth;
                for (int i = startingColumn; i < columns.size(); i++)
                {
                    Widget column = (Widget)columns.get(i);
                    int newWidth = (Integer.valueOf(column.getGenericPropValue("width").toString()) * tableWidthAvailableToRight) / columnWidthTotal;
                    column.setProperty("width", new TextType(newWidth));
                }
            }
        }
        
        // The table width is taken from the first comma-separated field of "size". For example,
        // "500,300" gives "500".
        String width = tableStyleInfo.getGenericPropValue("size").toString().split(",")[0];
        ((Widget)table).setProperty("tablewidth", new TextType(width));
    }

    // Returns the column width, or "0" if the width is an empty string
    private static String getColWidth(Widget columnDef)
    {
        String width = columnDef.getGenericPropValue("width").toString();
        
        if (width.equals(""))
        {
            width = "0";
        }
        
        return width;
    }
}
