<div id="${id}" style="position:absolute; <%= AreaSCP.getOuterDivContent(page_.getWidget("${id}")) %>"${events}>${toolbar}${children}</div>
