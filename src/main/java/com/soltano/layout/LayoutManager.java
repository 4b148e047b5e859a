/*
 * Declares an empty class with no fields or methods.
 */
package com.soltano.layout;

public class LayoutManager {

}
