package com.soltano.codegen.rapid.java.library;

import java.io.Serializable;

/**
 * The common type of every value a behavior or widget property holds. Its toString() is the
 * value's text.
 */
public interface RapidType extends Serializable {
}
