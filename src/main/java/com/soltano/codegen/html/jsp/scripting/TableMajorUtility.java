/*
 * Holds a grid of strings read from a two-level ConstantNode tree, and answers cell lookups and
 * sizes according to the major setting. setModel must be called before the other methods; each
 * first-level child becomes one inner array. With "table.columnMajor" the inner arrays are
 * columns, and any other major string treats them as rows.
 */
package com.soltano.codegen.html.jsp.scripting;

import com.soltano.codegen.uct.ConstantNode;

import java.util.List;

public class TableMajorUtility
{
	private static final String ROW_MAJOR = "table.rowMajor";
	private static final String COL_MAJOR = "table.columnMajor";
	
	private String major;
	private String[][] model;
	
	public void setModel(String major, ConstantNode modelNode)
	{
		this.major = major;
		
		List<?> children = modelNode.getConstantChildren();
		model = new String[children.size()][];
		
		for (int i = 0; i < children.size(); i++)
		{
			List<?> childColumns = ((ConstantNode) children.get(i)).getConstantChildren();
			String[] column = new String[childColumns.size()];
			
			for (int j = 0; j < childColumns.size(); j++)
				column[j] = ((ConstantNode) childColumns.get(j)).getValue();
			
			model[i] = column;
		}
	}
	
	public String getValue(int row, int col)
	{
		// Out-of-range cells give null instead of throwing; e.g. column-major [[a,b],[c]] returns
		// null for getValue(1,1), because column 1 holds one entry.
		if (major.equals(COL_MAJOR))
		{
			if (col < model.length)
			{
				String[] column = model[col];
				
				if (row < column.length)
					return column[row];
			}
		}
		else if (row < model.length)
		{
			String[] column = model[row];
			
			if (col < column.length)
				return column[col];
		}
		return null;
	}
	
	public int getNumRows()
	{
		if (model != null && model.length > 0)
		{
			if (major.equals(COL_MAJOR))
			{
				// The row count comes from the first column only.
				String[] column = model[0];
				
				if (column != null)
					return column.length;
			}
			else
				return model.length;
		}
		// Zero when no model is set or the model node had no children.
		return 0;
	}
	
	public int getNumCols()
	{
		if (model != null && model.length > 0)
		{
			if (!major.equals(COL_MAJOR))
			{
				String[] row = model[0];
				
				if (row != null)
					return row.length;
			}
			else
				return model.length;
		}
		return 0;
	}
}
