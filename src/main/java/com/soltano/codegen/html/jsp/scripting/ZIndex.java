package com.soltano.codegen.html.jsp.scripting;

public class ZIndex
{
	private int zIndex;
	private int initialValue;

	/**
	 * Default constructor: initial z-index value is set to 0 (zero)
	 */
	public ZIndex()
	{
		zIndex = 0;
		initialValue = 0;
	}

	/**
	 * Custom constructor: initial z-index value is set to the given value
	 */
	public ZIndex(int value)
	{
		zIndex = value;
		initialValue = value;
	}

	/**
	 * Decrements the z-index
	 */
	public void decrement()
	{
		zIndex--;
	}

	/**
	 * Returns the current z-index value
	 */
	public int getIndex()
	{
		return zIndex;
	}
	
	/**
	 * Increments the z-index
	 */
	public void increment()
	{
		zIndex++;
	}

	/**
	 * Resets the z-index to its initial value
	 */
	public void clear()
	{
		zIndex = initialValue;
	}

	/**
	 * Resets the z-index to the given value
	 * 
	 * @param value To set the z-index
	 */
	public void clear(int value)
	{
		// Also changes the value that clear() later returns to.
		zIndex = value;
		initialValue = value;
	}
}
