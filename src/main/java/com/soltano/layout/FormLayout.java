/*
 * Stores a placement rule for each widget and applies those rules to the children of a container
 * widget. Layout starts from a rectangle the size of the parent. The parent's toolbars are docked
 * against its edges first, then the other docked children in child order. Each docked child takes
 * a strip from the edge of that shared rectangle and shrinks it, so the order of docking decides
 * who gets which space. Anchored children are placed from their own size and location properties,
 * adjusted by their anchors. Children docked with FILL receive whatever rectangle is left at the
 * end.
 */
package com.soltano.layout;

import com.soltano.codegen.rapid.java.library.TextType;
import com.soltano.widgets.IContainerWidget;
import com.soltano.widgets.Widget;

import java.awt.Container;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FormLayout implements ConstraintProvider {


	/**
	 * Placement rule for one widget: positionType decides whether layoutContainer uses the dock
	 * fields or the anchor arrays.
	 */
	public static class FormConstraints {
		private FormPositioning positionType;
		private FormSide dockSide;
		private float dockOffset;
		private FormUnits dockOffsetType;
		/**
		 * Indexed by FormSide ordinal. Under PIXEL a value is a distance in pixels from that edge
		 * of the parent; under PROPORTIONAL it is a fraction of the parent's height or width.
		 */
		private float[] anchorPositions;
		private FormUnits[] anchorUnits;

		/**
		 * Defaults are anchored, with every anchor unit NONE, so the widget keeps its own size and
		 * location unless a caller changes them.
		 */
		public FormConstraints() {
			super();
			this.positionType = null;
			this.dockSide = null;
			anchorPositions = new float[FormSide.values().length];
			anchorUnits = new FormUnits[FormSide.values().length];
			this.positionType = FormPositioning.ANCHORED;
			this.dockSide = FormSide.FILL;
			dockOffset = 100;
			dockOffsetType = FormUnits.PIXEL;
			for (int i = 0; i < anchorPositions.length; i++) {
				anchorPositions[i] = 0;
				anchorUnits[i] = FormUnits.NONE;
			}
		}

		public float getDockOffset() {
			return dockOffset;
		}

		public void setDockOffset(float dockOffset) {
			this.dockOffset = dockOffset;
		}

		public FormUnits getDockOffsetType() {
			return dockOffsetType;
		}

		public void setDockOffsetType(FormUnits dockOffsetType) {
			this.dockOffsetType = dockOffsetType;
		}

		public FormSide getDockSide() {
			return dockSide;
		}

		public void setDockSide(FormSide dockSide) {
			this.dockSide = dockSide;
		}

		public FormPositioning getPositionType() {
			return positionType;
		}

		public void setPositionType(FormPositioning positionType) {
			this.positionType = positionType;
		}

		public float getAnchorPosition(FormSide anchor) {
			return anchorPositions[anchor.ordinal()];
		}

		/**
		 * Stores the value that getAnchorPosition reads back; whether it means pixels or a
		 * fraction depends on the units set for the same side.
		 */
		public void setAnchorOffset(FormSide anchor, float offset) {
			this.anchorPositions[anchor.ordinal()] = offset;
		}

		public FormUnits getAnchorUnits(FormSide anchor) {
			return anchorUnits[anchor.ordinal()];
		}

		public void setAnchorUnits(FormSide anchor, FormUnits units) {
			this.anchorUnits[anchor.ordinal()] = units;
		}
	}

	/**
	 * Ordinals index the anchor arrays, and layoutContainer resolves anchors in declaration order,
	 * so TOP and LEFT are applied before BOTTOM and RIGHT use their results.
	 */
	public static enum FormSide {
		TOP, LEFT, BOTTOM, RIGHT, FILL
	}

	public static enum FormPositioning {
		ANCHORED, DOCKED
	}

	public static enum FormUnits {
		PIXEL, PROPORTIONAL, NONE
	}

	private Map<Widget, FormConstraints> constraints;
	/**
	 * One shared instance is returned for every widget without its own entry, and is stored for
	 * non-toolbar widgets added without FormConstraints, so a change to it reaches all of those
	 * widgets.
	 */
	private static final FormConstraints defaultConstraint = new FormConstraints();

	/**
	 * Toolbars added by name, in the order they were last added; adding one again moves it to the
	 * end.
	 */
	private List<Widget> toolbars;

	public FormLayout() {
		constraints = new HashMap<Widget, FormConstraints>();
		toolbars = new LinkedList<Widget>();
	}


	public FormConstraints getConstraints(Widget comp) {
		if (!constraints.containsKey(comp))
			return defaultConstraint;
		else
			return constraints.get(comp);
	}

	/**
	 * Replaces a rule only for a widget that is already registered and only with a
	 * FormConstraints; any other call changes nothing.
	 */
	public void setConstraints(Widget comp, Object c) {
		if (constraints.containsKey(comp) && (c instanceof FormConstraints))
			constraints.put(comp, (FormConstraints) c);
	}

	/**
	 * An explicit FormConstraints is stored as given. A toolbar instead gets a docked rule built
	 * from a border name, and every other widget gets the shared default.
	 */
	public void addLayoutComponent(Widget comp, Object constraint) {
		if (constraint instanceof FormConstraints)
			constraints.put(comp, (FormConstraints) constraint);
		else if (comp.getType().equalsIgnoreCase("toolbar"))
		{
			FormConstraints con = new FormConstraints();
			con.positionType = FormPositioning.DOCKED;
			int width = Integer.valueOf(comp.getWidth()).intValue();
			int height = Integer.valueOf(comp.getHeight()).intValue();
			// A null, "North" or unrecognised name docks the toolbar at the top using its height.
			// "West" and "East" dock it at the side using its width.
			if (constraint==null || constraint.equals("North"))
			{
				con.dockSide = FormSide.TOP;
				con.dockOffset=height;
			}
			else
			if (constraint.equals("West"))
			{
				con.dockSide = FormSide.LEFT;
				con.dockOffset=width;
			}
			else
			if (constraint.equals("South"))
			{
				con.dockSide = FormSide.BOTTOM;
				con.dockOffset=height;
			}
			else
			if (constraint.equals("East"))
			{
				con.dockSide = FormSide.RIGHT;
				con.dockOffset=width;
			}
			else
			{
				con.dockSide = FormSide.TOP;
				con.dockOffset=height;
			}
			constraints.put(comp, con);
		}
		else 
			constraints.put(comp, defaultConstraint);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	/**
	 * Same side mapping as the other overload, but the toolbar is also queued in the toolbars list
	 * before its rule is stored through the other overload.
	 */
	public void addLayoutComponent(String name, Widget comp) {
		if (comp.getType().equalsIgnoreCase("toolbar"))
		{
			toolbars.remove(comp);
			toolbars.add(comp);

			FormConstraints con = new FormConstraints();
			con.positionType = FormPositioning.DOCKED;
			if (name==null || name.equals("North"))
			{
				con.dockSide = FormSide.TOP;
				con.dockOffset=Integer.valueOf(comp.getHeight()).intValue();
			}
			else
			if (name.equals("West"))
			{
				con.dockSide = FormSide.LEFT;
				con.dockOffset=Integer.valueOf(comp.getWidth()).intValue();
			}
			else
			if (name.equals("South"))
			{
				con.dockSide = FormSide.BOTTOM;
				con.dockOffset=Integer.valueOf(comp.getHeight()).intValue();
			}
			else
			if (name.equals("East"))
			{
				con.dockSide = FormSide.RIGHT;
				con.dockOffset=Integer.valueOf(comp.getWidth()).intValue();
			}
			else
			{
				con.dockSide = FormSide.TOP;
				con.dockOffset=Float.valueOf(comp.getHeight());
			}
			addLayoutComponent(comp, con);
		}
		else
		addLayoutComponent(comp, defaultConstraint);
	}
	
	

	/**
	 * Places every child of the parent, including the parent's toolbars.
	 */
	public void layoutContainer(IContainerWidget parent) {
		List<Widget> fillers = new ArrayList<Widget>(parent.getChildrenCount());
		int width  = Integer.valueOf(((Widget) parent).getWidth()).intValue();
		int height = Integer.valueOf(((Widget) parent).getHeight()).intValue();
		
		// Space not yet claimed by docked widgets; dock shrinks it in place.
		Rectangle fillArea = new Rectangle(0,0,width,height);

		for(Widget p : parent.getToolbars())
		{
			FormConstraints con = this.getConstraints(p);
			// Toolbars always dock by their own current pixel size, whatever offset their rule
			// held before.
			con.dockOffsetType=FormUnits.PIXEL;
			switch (con.dockSide)
			{
				// No break here, so a FILL toolbar is switched to TOP and then takes the TOP
				// branch, which sizes it by its height.
				case FILL:
					con.dockSide = FormSide.TOP;
				case TOP:
				case BOTTOM:
					con.dockOffset = Float.valueOf(p.getHeight());
					break;
				case LEFT:
				case RIGHT:
					con.dockOffset = Float.valueOf(p.getWidth());
					break;
			}
			dock(p,con,fillArea);
		}
		
		for (int i=0;i<parent.getChildrenCount();i++)
		{
			Widget child = parent.getChildren().get(i);
			FormConstraints con = getConstraints(child);
			// Toolbars were already docked in the loop above and are skipped here.
			if (!child.getType().equalsIgnoreCase("toolbar"))
				if (con.getPositionType() != FormPositioning.DOCKED) {
	
					// Size and location are read as "a,b" strings; an empty value counts as "0,0".
					String tmpSize = child.getGenericPropValue("size").toString();
					if (tmpSize.equals(""))
						tmpSize="0,0";
					String[] sizeParts = tmpSize.split(",");
	
					int w = Integer.valueOf(sizeParts[0]).intValue();
					int h = Integer.valueOf(sizeParts[1]).intValue();
					int x;
					int y;
					
					String tmpLoc = "";
					
					// tabs always use 0,0 as location
					if (child.getType().equals("tab")){
						tmpLoc = "0,0";
					}
					else
					{
						tmpLoc = child.getGenericPropValue("location").toString();
					}
					if (tmpLoc.equals(""))
						tmpLoc="0,0";
					String[] locationParts = tmpLoc.split(",");
					x = Integer.valueOf(locationParts[0]).intValue();
					y = Integer.valueOf(locationParts[1]).intValue();				
					// NONE units leave a coordinate as parsed from the properties. Example with a
					// parent of height 400: TOP PIXEL 20 and BOTTOM PIXEL 30 give y = 20 and h =
					// round(400 - 30) - 20 = 350.
					for (FormSide side: FormSide.values())
					{
						switch (side)
						{
							case TOP:
								switch (con.getAnchorUnits(side))
								{
									case PIXEL:
										y = Math.round(con.getAnchorPosition(side));
										break;
									case PROPORTIONAL:
										y = Math.round(height*con.getAnchorPosition(side));
										break;
								}
								break;
							case LEFT:
								switch (con.getAnchorUnits(side))
								{
									case PIXEL:
										x = Math.round(con.getAnchorPosition(side));
										break;
									case PROPORTIONAL:
										x = Math.round(width*con.getAnchorPosition(side));
										break;
								}
								break;
							case BOTTOM:
								// When the top is anchored, the bottom anchor stretches the
								// height. Otherwise it moves y and keeps the height: with BOTTOM
								// PROPORTIONAL 0.25, height 400 and h 50, y = round(300) - 50 =
								// 250.
								if (con.getAnchorUnits(FormSide.TOP)!=FormUnits.NONE)
									switch (con.getAnchorUnits(side))
									{
										case PIXEL:
											h = Math.round(height-con.getAnchorPosition(side))-y;
											break;
										case PROPORTIONAL:
											h = Math.round(height*(1-con.getAnchorPosition(side)))-y;
											break;
									}
								else
								{
									switch (con.getAnchorUnits(side))
									{
										case PIXEL:
											y = Math.round(height-con.getAnchorPosition(side))-h;
											break;
										case PROPORTIONAL:
											y = Math.round(height*(1-con.getAnchorPosition(side)))-h;
											break;
									}
								}
								break;
							case RIGHT:
								// Same rule horizontally: a left anchor makes the right anchor
								// stretch the width, and without one the right anchor moves x.
								if (con.getAnchorUnits(FormSide.LEFT)!=FormUnits.NONE)
									switch (con.getAnchorUnits(side))
									{
										case PIXEL:
											w = Math.round(width-con.getAnchorPosition(side))-x;
											break;
										case PROPORTIONAL:
											w = Math.round(width*(1-con.getAnchorPosition(side)))-x;
											break;
									}
								else
								{
									switch (con.getAnchorUnits(side))
									{
										case PIXEL:
											x = Math.round(width-con.getAnchorPosition(side))-w;
											break;
										case PROPORTIONAL:
											x = Math.round(width*(1-con.getAnchorPosition(side)))-w;
											break;
									}
								}
								break;
						}
					}

					// do size, location in an IUIItem setBounds() method
					child.setBounds(x,y,w,h);					
				} else
					switch (con.getDockSide()) {
					// FILL children are held back until every edge dock has shrunk fillArea.
					case FILL:
						fillers.add(child);
						break;
					case BOTTOM:
					case TOP:
					case LEFT:
					case RIGHT:
						dock(child,con,fillArea);
						break;
					}
		}
		// Every FILL child gets the same leftover rectangle, written as location and size
		// properties rather than through setBounds. Example: an 800x600 parent with a 30-pixel top
		// toolbar leaves "0,30" and "800,570".
		for (Widget p:fillers)
		{
			p.setProperty("location", new TextType(""+fillArea.x+","+fillArea.y));
			p.setProperty("size", new TextType(""+fillArea.width+","+fillArea.height));
		}
	}
	
	/**
	 * Gives the child a strip along its dock side and removes that strip from fillArea.
	 */
	private void dock (Widget child, FormConstraints con, Rectangle fillArea)
	{
		Widget windowRoot = child.getParent();
		int offset = 0;
		int w;
		int h;
		// Proportional offsets use the parent's "size" property, not the remaining fillArea.
		// Example: TOP 0.25 with "800,600" gives an offset of 150.
		String tmpSize = windowRoot.getGenericPropValue("size").toString();
		if (tmpSize.equals(""))
			tmpSize="0,0";
		String[] sizeParts = tmpSize.split(",");
		w = Integer.valueOf(sizeParts[0]).intValue();
		h = Integer.valueOf(sizeParts[1]).intValue();

		switch (con.getDockOffsetType()) {
			case PIXEL:
				offset = Math.round(con.getDockOffset());
				break;
			case PROPORTIONAL:
				switch (con.getDockSide()) {
				case TOP:
				case BOTTOM:
					offset = Math.round(h * con.getDockOffset());
					break;
				case LEFT:
				case RIGHT:
					offset = Math.round(w * con.getDockOffset());
					break;
				}
				break;
			default:
				offset = 0;
		}	
		// Any offset below 10 pixels, including the 0 from NONE, is raised to 10.
		if (offset<10)
			offset=10;
		// The strip is capped at what remains of fillArea, so fillArea never goes negative. A FILL
		// side has no case here and places nothing.
		switch (con.getDockSide()) {
		case TOP:
			// do size, location in an IUIItem setBounds() method
			child.setBounds(fillArea.x, fillArea.y, fillArea.width,
							Math.min(offset, fillArea.height));
			fillArea.y+=Math.min(offset, fillArea.height);
			fillArea.height -= Math.min(offset, fillArea.height);
		break;
		case BOTTOM:
		{
			// bottomY must be computed before the height shrinks. Example: y 30, height 570,
			// offset 40 gives bottomY 560 and a remaining height of 530.
			int bottomY = fillArea.y + fillArea.height - Math.min(offset, fillArea.height);
			int bottomHeight = Math.min(offset, fillArea.height);
			fillArea.height -= Math.min(offset, fillArea.height);

			// toolbars are shifted up by one pixel
			if (child.getType().equalsIgnoreCase("toolbar"))
				bottomY--;
			// do size, location in an IUIItem setBounds() method
			child.setBounds(fillArea.x, bottomY, fillArea.width, bottomHeight);
		}
		break;
		case LEFT:
			// do size, location in an IUIItem setBounds() method
			child.setBounds(fillArea.x,fillArea.y,
							Math.min(offset, fillArea.width), fillArea.height);
			fillArea.x+=Math.min(offset, fillArea.width);
			fillArea.width -= Math.min(offset, fillArea.width);
		break;
		case RIGHT:
		{
			// As for BOTTOM, rightX is taken from the width before it shrinks.
			int rightX = fillArea.x + fillArea.width - Math.min(offset, fillArea.width);
			int rightWidth = Math.min(offset, fillArea.width);
			fillArea.width -= Math.min(offset, fillArea.width);

			// toolbars are shifted left by one pixel
			if (child.getType().equalsIgnoreCase("toolbar"))
				rightX--;
			// do size, location in an IUIItem setBounds() method
			child.setBounds(rightX, fillArea.y, rightWidth, fillArea.height);
		}
		break;
		}
	}
	
	/**
	 * Maps each constraint property to its external name string, which toString returns.
	 */
	public static enum ConstraintField {
		CONSTRAINT_POSITION_TYPE("positionType"), 
		CONSTRAINT_DOCK_SIDE("dockSide"), 
		CONSTRAINT_DOCK_OFFSET("dockOffset"), 
		CONSTRAINT_DOCK_OFFSET_TYPE("dockOffsetType"), 
		CONSTRAINT_TOP_POSITION("topPosition"), 
		CONSTRAINT_LEFT_POSITION("leftPosition"), 
		CONSTRAINT_RIGHT_POSITION("rightPosition"), 
		CONSTRAINT_BOTTOM_POSITION("bottomPosition"), 
		CONSTRAINT_TOP_UNITS("topUnits"), 
		CONSTRAINT_LEFT_UNITS("leftUnits"), 
		CONSTRAINT_RIGHT_UNITS("rightUnits"), 
		CONSTRAINT_BOTTOM_UNITS("bottomUnits");

		
		private String name = null; 
		
		private ConstraintField(String field)
		{
			this.name = field;
		}
		
		public String toString()
		{
			return this.name;
		}
		
		/**
		 * Exact, case-sensitive match against each name in turn; returns null when nothing
		 * matches.
		 */
		public static ConstraintField getFieldForName(String name)
		{
			for (ConstraintField value : ConstraintField.values())
				if (value.name.equals(name))
					return value;
			return null;
		}
	}
}
