package com.soltano.widgets.models;

import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.RapidCollection;

import java.util.LinkedList;
import java.util.List;

/**
 * Model data for a Table widget
 */
public class TableModel {
	
	/**
	 * Default ordering given to every new model; setMajor can replace it with any string,
	 * including null.
	 */
	private static final String ROW_MAJOR = "table.rowMajor";
	private RapidCollection<Item> rows;
	private List<String> colTypes;
	private String major;
	
	public TableModel() {
		colTypes = new LinkedList<String>();
		major = ROW_MAJOR;
	}
	
	/**
	 * Set the value of the col–th column to have the given typename.
	 * @param col
	 * @param typename
	 */
	public void setColumnType(int col, String typename) {
		// An index inside the list replaces that column's type; any larger index appends at the
		// end, so column numbers past the end are not kept.
		if (col < colTypes.size()) {
			colTypes.set(col, typename);
		} else {
			colTypes.add(typename);
		}
	}
	
	/**
	 * Return the specified row.
	 * (Return the row–th output item.)
	 * @param row
	 * @return the row, or null if there is no such row
	 */
	public Item getRow(int row) {
		int i = 0;
		// Walks the collection in iteration order, so a lookup costs up to the row count; a
		// negative or too-large index gives null, and so does a null collection before setData.
		for (Item itm : rows) {
			if (i == row) {
				return itm;
			}
			i++;
		}
		return null;
	}
	
	/**
	 * Return the type of the col–th column.
	 * @param col
	 */
	public String getColumnType(int col) {
		// An index outside the list throws rather than returning null.
		return colTypes.get(col);
	}
	
	/**
	 * Return the number of rows in this data table—i.e., the number
	 * of output items.
	 */
	public int getNumRows() {
		// Throws if setData has not been called, since rows starts out null.
		return rows.size();
	}
	
	public void setMajor(String ordering) {
		major = ordering;
	}
	
	public String getMajor() {
		return major;
	}
	
	/**
	 * Return the collection of rows (output items) in this table.
	 */
	public RapidCollection<Item> getRows() {
		return rows;
	}
	
	/**
	 * Set the data table for the table widget.
	 * @param data
	 */
	public void setData(RapidCollection<Item> data) {
		rows = data;
	}
	
}
