<div id="${id}" style="position:absolute; <%= SplitAreaSCP.getOuterDivContent(page_.getWidget("${id}")) %>"${events}>${children}</div>
