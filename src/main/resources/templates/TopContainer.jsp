<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><%= new SafeTextConverter().convertToCSS(page_.getWidget("${id}").getGenericPropValue("title").toString()) %></title>
<script type="text/javascript" src="lib/yui/yahoo-dom-event/yahoo-dom-event.js"></script>
<script type="text/javascript" src="lib/yui/connection/connection_core-min.js"></script>
<link rel="stylesheet" type="text/css" href="lib/soltano/soltano.css"/>
<script type="text/javascript" src="lib/soltano/soltano.js"></script>
${functions}</head>
<body style="margin:0; background-color:<%= page_.getWidget("${id}").getCSSPropValue("bgcolor") %>;"${events}>
<div id="${id}" style="position:relative; width:<%= page_.getWidget("${id}").getWidth() %>px; height:<%= page_.getWidget("${id}").getHeight() %>px;">
${toolbar}${children}</div>
<div id="${id}Dialog"></div>
<div id="errorMsgDiv"></div>
<script type="text/javascript">
<%= DialogManager.getInstance().getVisibleDialogFunctions(pages_) %>
<%= DialogManager.getInstance().getAJAXCall("${id}") %>
</script>
</body>
</html>
