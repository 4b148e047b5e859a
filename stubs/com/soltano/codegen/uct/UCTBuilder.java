// Host stand-in: builds the concept tree of the requested screens from a UIML document (the UIML
// this stand-in reads is written down in the README).
package com.soltano.codegen.uct;

import com.soltano.codegen.lact.rapidnodes.RapidActivity;
import com.soltano.codegen.lact.rapidnodes.RapidProcess;
import com.soltano.dom.uiml.UIMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class UCTBuilder {

	/** The widget classes of the vocabulary: the types the runtime library serves. */
	private static final Set<String> VOCABULARY = Set.of("TopContainer", "Dialog", "Area", "AreaTitled", "SplitArea",
			"SplitAreaTitled", "TabbedArea", "TabbedAreaTitled", "Tab", "ToolBar", "MenuBar", "Menu", "MenuItem",
			"Separator", "Image", "ImageSwitch", "HTMLTool", "Text", "TextBox", "TextField", "ComboBox", "List",
			"Table", "TableColumn", "Tree", "TreeNode", "Button", "CheckBoxButton", "RadioButton", "ToggleButton",
			"Spinner", "Slider", "RangeSelector", "GMap2");

	private Map<String, List<Element>> properties;
	private Map<String, List<Element>> rules;
	private Map<String, RapidProcess> processes;

	public UIMLConceptTree buildUCT(UIMLDocument doc, List<String> screenNames, IProgressMonitor monitor,
			String vocabularyBase, Object options) {
		monitor.beginTask("Building the concept tree", screenNames.size());
		properties = byAttribute(doc.getElements("property"), "part-name");
		rules = new HashMap<String, List<Element>>();
		for (Element rule : doc.getElements("rule")) {
			for (Element event : UIMLDocument.children(rule, "event", true)) {
				rules.computeIfAbsent(event.getAttribute("part-name"), k -> new ArrayList<Element>()).add(rule);
			}
		}
		processes = new HashMap<String, RapidProcess>();
		for (Element process : doc.getElements("process")) {
			List<RapidActivity> activities = new ArrayList<RapidActivity>();
			for (Element activity : UIMLDocument.children(process, "activity", false)) {
				activities.add(new RapidActivity(activity.getAttribute("id"), activity.getAttribute("type"), attributes(activity)));
			}
			processes.put(process.getAttribute("id"), new RapidProcess(process.getAttribute("id"), activities));
		}
		UIMLConceptTree tree = new UIMLConceptTree();
		for (String screen : screenNames) {
			tree.addChild(buildWidget(doc.getElement(screen).getElement()));
			monitor.worked(1);
		}
		monitor.done();
		return tree;
	}

	private WidgetNode buildWidget(Element part) {
		String id = part.getAttribute("id");
		String partClass = part.getAttribute("class");
		WidgetNode widget = new WidgetNode(id, VOCABULARY.contains(partClass) ? partClass : null);
		for (Element meta : UIMLDocument.children(part, "meta", false)) {
			widget.putMetaData(meta.getAttribute("name"), meta.getAttribute("content"));
		}
		for (Element property : properties.getOrDefault(id, List.of())) {
			PropertySetNode node = new PropertySetNode(property.getAttribute("name"));
			List<Element> constants = UIMLDocument.children(property, "constant", false);
			node.addChild(constants.isEmpty() ? new LiteralValueNode(property.getTextContent().trim()) : constant(constants.get(0)));
			widget.addChild(node);
		}
		Map<String, EventListenerNode> events = new LinkedHashMap<String, EventListenerNode>();
		for (Element rule : rules.getOrDefault(id, List.of())) {
			for (Element event : UIMLDocument.children(rule, "event", true)) {
				if (!event.getAttribute("part-name").equals(id)) {
					continue;
				}
				EventListenerNode listener = events.computeIfAbsent(event.getAttribute("class"), EventListenerNode::new);
				for (Element call : UIMLDocument.children(rule, "call", true)) {
					RapidProcess process = processes.get(call.getAttribute("name"));
					if (process == null) {
						throw new IllegalArgumentException("Rule of " + id + " calls the unknown process " + call.getAttribute("name"));
					}
					Map<String, String> params = new LinkedHashMap<String, String>();
					for (Element param : UIMLDocument.children(call, "param", false)) {
						params.put(param.getAttribute("name"), param.getTextContent().trim());
					}
					listener.addChild(new BehaviorInvocation(process, params));
				}
			}
		}
		for (EventListenerNode listener : events.values()) {
			widget.addChild(listener);
		}
		for (Element child : UIMLDocument.children(part, "part", false)) {
			widget.addChild(buildWidget(child));
		}
		return widget;
	}

	private static ConstantNode constant(Element element) {
		List<Element> children = UIMLDocument.children(element, "constant", false);
		ConstantNode node = new ConstantNode(element.hasAttribute("value") || !children.isEmpty()
				? element.getAttribute("value") : element.getTextContent().trim());
		for (Element child : children) {
			node.addChild(constant(child));
		}
		return node;
	}

	private static Map<String, List<Element>> byAttribute(List<Element> elements, String attribute) {
		Map<String, List<Element>> map = new HashMap<String, List<Element>>();
		for (Element e : elements) {
			map.computeIfAbsent(e.getAttribute(attribute), k -> new ArrayList<Element>()).add(e);
		}
		return map;
	}

	private static Map<String, String> attributes(Element element) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr a = (Attr) attributes.item(i);
			map.put(a.getName(), a.getValue());
		}
		return map;
	}
}
