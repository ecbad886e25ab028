// Small working replacement of ksoap2, written for this app: HeaderProperty is only named as a type (the header lists stay null).
package org.ksoap2;

/**
 * Empty here, while ksoap2's HeaderProperty holds a header key and value.
 */
public class HeaderProperty {
}
