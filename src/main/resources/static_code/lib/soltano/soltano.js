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

/* A list's or combo box's choice, also in the <select> that an event's answer puts in its place. */
document.addEventListener('change', function (event) {
	var path = event.target.parentNode.getAttribute('data-changed');
	if (path) {
		Soltano.changed(path, event.target.selectedIndex);
	}
});

/* A widget the runtime's JavaScript drives through cfg.setProperty (menus, tree nodes, sliders). */
Soltano.Widget = function (id) {
	var element = document.getElementById(id);
	this.element = element;
	this.cfg = {
		setProperty: function (name, value) {
			var label = element.getElementsByClassName('label')[0];
			var input = element.getElementsByTagName('input')[0];
			var inputNames = { value: 'value', minimum: 'min', maximum: 'max' };
			if (name === 'text' && label) {
				label.textContent = value;
			} else if (name === 'visible') {
				element.style.visibility = value === 'false' ? 'hidden' : 'visible';
			} else if (name === 'enabled') {
				element.style.opacity = value === 'false' ? '0.5' : '';
			} else if (input && inputNames[name]) {
				input[inputNames[name]] = value;
			}
		}
	};
};

/* A tree: setContent replaces its nodes with [{text: ..., nodes: [...]}, ...]. */
Soltano.Tree = function (id) {
	Soltano.Widget.call(this, id);
	var element = this.element;
	function list(nodes) {
		var ul = document.createElement('ul');
		for (var i = 0; i < nodes.length; i++) {
			var li = document.createElement('li');
			var label = document.createElement('span');
			label.className = 'label';
			label.textContent = nodes[i].text;
			li.appendChild(label);
			li.appendChild(list(nodes[i].nodes || []));
			ul.appendChild(li);
		}
		return ul;
	}
	this.setContent = function (nodes) {
		element.replaceChild(list(nodes), element.getElementsByTagName('ul')[0]);
	};
};

/* The map's stand-in: it shows its center and its markers as text. */
Soltano.Map = function (id) {
	var element = document.getElementById(id);
	this.cfg = {
		setProperty: function (name, value) {
			if (name === 'center') {
				element.getElementsByClassName('center')[0].textContent = value;
			} else if (name === 'overlays') {
				var list = element.getElementsByClassName('overlays')[0];
				list.innerHTML = '';
				for (var i = 0; i < value.length; i++) {
					var item = document.createElement('li');
					item.textContent = 'marker at ' + value[i].value;
					list.appendChild(item);
				}
			}
		}
	};
};

/* A dialog loaded into the page: applyConfig places it, cfg.setProperty applies its properties. */
Soltano.Dialog = function (id) {
	var element = document.getElementById(id);
	this.applyConfig = function () {
		element.style.border = '1px solid #000';
		element.style.backgroundColor = '#eee';
		element.style.zIndex = 1000;
	};
	this.cfg = {
		setProperty: function (name, value) {
			if (name === 'visible') {
				element.style.display = value === 'false' ? 'none' : 'block';
			} else if (name === 'size' && value.indexOf(',') > 0) {
				element.style.width = value.split(',')[0] + 'px';
				element.style.height = value.split(',')[1] + 'px';
			} else if (name === 'title') {
				element.getElementsByClassName('dialogTitle')[0].textContent = value;
			} else if (name === 'bgcolor' && value !== '') {
				element.style.backgroundColor = 'rgb(' + value + ')';
			}
		}
	};
};

Soltano.closeDialog = function (id) {
	var element = document.getElementById(id);
	if (element) {
		element.parentNode.removeChild(element);
	}
};

/* Shows a tab's content and marks its header; the other tabs of its tabbed area are hidden. */
function showTab(id) {
	var content = document.getElementById(id + 'Content');
	var contents = content.parentNode.children;
	for (var i = 0; i < contents.length; i++) {
		if (contents[i].className === 'tabContent') {
			contents[i].style.display = contents[i] === content ? 'block' : 'none';
		}
	}
	var headers = document.getElementById(id).parentNode.children;
	for (var j = 0; j < headers.length; j++) {
		headers[j].style.backgroundColor = headers[j].id === id ? 'rgb(255,255,255)' : '';
	}
}

function tabbedArea1ShowTab(screenId, tabId) {
	showTab(tabId);
}

/* Sorts a table's rows by the text of a column, ascending, or descending when already ascending. */
function sortTable(tableId, column) {
	var body = document.getElementById(tableId).getElementsByTagName('tbody')[0];
	var rows = Array.prototype.slice.call(body.rows);
	var descending = body.getAttribute('data-sorted') === column + 'a';
	rows.sort(function (a, b) {
		var x = a.cells[column].textContent, y = b.cells[column].textContent;
		return (x < y ? -1 : x > y ? 1 : 0) * (descending ? -1 : 1);
	});
	for (var i = 0; i < rows.length; i++) {
		body.appendChild(rows[i]);
	}
	body.setAttribute('data-sorted', column + (descending ? 'd' : 'a'));
}

/* Marks a table's selected row. */
Soltano.selectRow = function (tableId, rowId) {
	var rows = document.getElementById(tableId).getElementsByTagName('tr');
	for (var i = 0; i < rows.length; i++) {
		if (rows[i].id) {
			rows[i].style.outline = rows[i].id === rowId ? '2px solid #36c' : '';
		}
	}
};

/* Shows an image switch's image for its selection. */
function imageSwitchToggle(id, onImage, offImage) {
	var selected = document.getElementById(id + 'Selection').value === 'true';
	document.getElementById(id).getElementsByTagName('img')[0].src = selected ? onImage : offImage;
}

/* A click on an image switch flips its selection. */
Soltano.flip = function (screenId, id, onImage, offImage) {
	var selection = document.getElementById(id + 'Selection');
	selection.value = selection.value === 'true' ? 'false' : 'true';
	imageSwitchToggle(id, onImage, offImage);
	Soltano.changed(screenId + '.' + id + '.selected', selection.value);
};

/* Steps a spinner's value within its minimum and maximum ('none': no bound). */
function spinnerStep(screenId, id, step, minimum, maximum) {
	var input = document.getElementById(id).getElementsByTagName('input')[0];
	var value = (parseInt(input.value, 10) || 0) + step;
	if (minimum !== 'none' && value < minimum) {
		value = minimum;
	}
	if (maximum !== 'none' && value > maximum) {
		value = maximum;
	}
	input.value = value;
	Soltano.changed(screenId + '.' + id + '.value', String(value));
}

/* Stretches an image to its widget when fillImage is true. */
function adjustImage(element, fillImage) {
	var image = element.getElementsByTagName('img')[0];
	image.style.width = fillImage === 'true' ? '100%' : '';
	image.style.height = fillImage === 'true' ? '100%' : '';
}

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
