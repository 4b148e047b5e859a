/*
 * Renders one table cell as a td element holding an image, with an inline style built from the
 * cell's and the table's properties. Alignment, grid border, font and row-header styling are each
 * resolved with fallbacks to table values or fixed defaults, then joined in that order.
 */
package com.soltano.widgets.viewers;

import com.soltano.widgets.IPropertySource;
import com.soltano.widgets.converters.SafeTextConverter;
import com.soltano.widgets.models.TableModel;

public class ImageCell extends TableCell {

	/**
	 * Created with the renderer and used to convert the image source before it goes inside the
	 * quoted src attribute.
	 */
	SafeTextConverter converter;
	
	public ImageCell(){
		converter= new SafeTextConverter();
	}
	
	@Override
	public String generateCode(TableModel tableModel,
			IPropertySource tableProps, Object value,
			IPropertySource cellProps, boolean isRowHeader) {

		// Retrieve the properties values
		String displayGrid = tableProps.getCSSPropValue("gridVisible").toString();
		String cellFont = cellProps.getCSSPropValue("font").toString();
		String displayRowHeader = tableProps.getCSSPropValue("rowHeaderEnabled").toString();
		
		// compute the alignment style
		String alignStyle = "";
		// Alignment falls back from the cell's generic value to the table's CSS value and then to
		// "left", so a text-align declaration is always emitted.
		String horzAlignValue = cellProps.getGenericPropValue("horizontalalign").toString();
		if (horzAlignValue.equals(""))
			horzAlignValue = tableProps.getCSSPropValue("horizontalalign").toString();
		if (horzAlignValue.equals(""))
			horzAlignValue = "left";
		alignStyle = "text-align:" + horzAlignValue + "; ";

		// Compute the border style
		String borderStyle = "";
		// The grid is hidden only when gridVisible is exactly "false"; otherwise a border colour
		// is set when gridColor is non-empty.
		if (!displayGrid.equals("false")) {
			String gridColorValue = tableProps.getCSSPropValue("gridColor").toString();
			if (!gridColorValue.equals(""))
				borderStyle = "border-color:" + gridColorValue + "; ";
		} else
			borderStyle = "border:none; ";

		// Compute the font style and the row header style
		String font = "";
		String rowHeaderStyle = "";
		// Row-header styling applies only when rowHeaderEnabled is exactly "true" and this cell is
		// a row header; such a cell skips the normal font and gets defaults such as an
		// rgb(230,230,230) background, black text, centred and middle alignment.
		if (!displayRowHeader.equals("true") || !isRowHeader) {
			if (cellFont.equals("")) {
				font = tableProps.getCSSPropValue("font").toString();
				if (!font.equals(""))
					font = "font:" + font + "; ";
			} else
				font = "font:" + cellFont + "; ";
		} else {
			// background
			String styleValue = tableProps.getCSSPropValue("rowHeaderBackground").toString();
			if (!styleValue.equals(""))
				rowHeaderStyle += "background-color:" + styleValue + "; ";
			else {
				rowHeaderStyle += "background-color:rgb(230,230,230); ";
			}

			// font color
			styleValue = tableProps.getCSSPropValue("rowHeaderForeground").toString();
			if (!styleValue.equals(""))
				rowHeaderStyle += "color:" + styleValue + "; ";
			else {
				rowHeaderStyle += "color:rgb(0,0,0); ";
			}

			// font
			styleValue = tableProps.getCSSPropValue("rowHeaderFont").toString();
			if (!styleValue.equals(""))
				rowHeaderStyle += "font:" + styleValue + "; ";

			// horizontal align
			styleValue = tableProps.getCSSPropValue("rowHeaderHorizontalAlign").toString();
			if (!styleValue.equals(""))
				rowHeaderStyle += "text-align:" + styleValue + "; ";
			else
				rowHeaderStyle += "text-align:center; ";

			// vertical align
			styleValue = tableProps.getCSSPropValue("rowHeaderVerticalAlign").toString();
			if (!styleValue.equals(""))
				rowHeaderStyle += "vertical-align:" + styleValue + "; ";
			else
				rowHeaderStyle += "vertical-align:middle; ";
		}

		String content = "<td " + "style=\"" + alignStyle + borderStyle + font + rowHeaderStyle + "\">";

		// Adding the base content

		content += "<img src=\"" + converter.convertToCSS((String) value) + "\"/>";

		content += "</td>";

		return content;
	}

}
