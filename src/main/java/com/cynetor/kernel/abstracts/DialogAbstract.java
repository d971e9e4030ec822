/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.cynetor.kernel.abstracts;

public class DialogAbstract {
}
