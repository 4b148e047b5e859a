/*
 * Client script of a generated project. A UI event posts "<Event>;" to BehaviorController.jsp;
 * the values typed since the last post ride along after the ';', and the answer is evaluated.
 * It also serves the functions that the runtime's JavaScript calls.
 */
var Soltano = {
	changes: {},

	/* Remembers a value typed into a widget, by "screen.widget.property". */
	changed: function (path, value) {
		Soltano.changes[path] = value;
	},

	takeChanges: function () {
		var pairs = [];
		for (var path in Soltano.changes) {
			pairs.push(encodeURIComponent(path) + '=' + encodeURIComponent(Soltano.changes[path]));
		}
		Soltano.changes = {};
		return pairs.join('&');
	}
};

(function () {
	var asyncRequest = YAHOO.util.Connect.asyncRequest;
	YAHOO.util.Connect.asyncRequest = function (method, uri, callback, postData) {
		if (uri === 'BehaviorController.jsp') {
			postData = (postData || '') + Soltano.takeChanges();
		}
		return asyncRequest.call(YAHOO.util.Connect, method, uri, callback, postData);
	};
})();

/* Shows a screen: this page when it holds the screen, else the screen's own page. */
function getSize(id) {
	if (!document.getElementById(id)) {
		window.location.href = id + '.jsp';
	}
}

/* Places the error dialog in view, above the widgets. */
function positionMsgIFrame() {
	var box = document.getElementById('errorMsgDiv');
	box.style.position = 'absolute';
	box.style.left = '0';
	box.style.right = '0';
	box.style.top = (window.pageYOffset + 40) + 'px';
	box.style.zIndex = 10000;
}
