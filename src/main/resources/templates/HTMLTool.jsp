<div id="${id}" style="position:absolute; <%= HTMLToolSCP.getOuterDivContent(page_.getWidget("${id}")) %>"${events}><%= HTMLToolSCP.getHTMLContent(page_.getWidget("${id}")) %></div>
