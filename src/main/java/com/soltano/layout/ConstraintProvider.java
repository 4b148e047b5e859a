/*
 * Reads and assigns an untyped constraint object for each child Widget.
 */
package com.soltano.layout;

import com.soltano.widgets.Widget;

public interface ConstraintProvider {

	Object getConstraints(Widget child);
	void   setConstraints(Widget child, Object constraints);
	
}
