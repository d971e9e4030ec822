/*
 * Declares an empty class with no fields or methods.
 */
package com.cynetor.kernel.dialogs;

public class GenericDialogs {
}
