<div id="${id}" style="position:absolute; <%= HTMLToolSCP.getOuterDivContent(page_.getWidget("${id}")) %>"${events}><%= page_.getWidget("${id}").getGenericPropValue("HTMLContent") %></div>
