/*
 * Contract for renderers that turn one table cell's value and properties into HTML markup.
 */
package com.soltano.widgets.viewers;

import com.soltano.widgets.IPropertySource;
import com.soltano.widgets.models.TableModel;

public interface ITableCell {

	public String generateCode(TableModel model, IPropertySource tableProps,
			Object value, IPropertySource cellProps, boolean isRowHeader);

}
