<div id="${id}" style="position:absolute; <%= ToolBarSCP.getOuterDivContent(page_.getWidget("${id}")) %>"${events}>${children}</div>
