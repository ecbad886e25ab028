// Small working replacement of ksoap2, written for this app: common base of SOAP objects and primitives.
package org.ksoap2.serialization;

/**
 * Holds no attributes here, unlike ksoap2, where it stores an element's XML attributes.
 */
public class AttributeContainer {
}
