/*
 * Abstract base for cell renderers: subclasses implement generateCode, and getPropValue returns a
 * CSS property of the props source as a string.
 */
package com.soltano.widgets.viewers;

import com.soltano.widgets.IPropertySource;
import com.soltano.widgets.models.TableModel;

public abstract class TableCell implements ITableCell {

	protected TableModel model;

	private IPropertySource props;

	@Override
	public abstract String generateCode(TableModel tableModel,
			IPropertySource tableProps, Object value,
			IPropertySource cellProps, boolean isRowHeader);

	public String getPropValue(String key){
		return props.getCSSPropValue(key).toString();
	}
}
