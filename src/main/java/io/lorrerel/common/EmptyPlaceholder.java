/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package io.lorrerel.common;

public class EmptyPlaceholder {
}
