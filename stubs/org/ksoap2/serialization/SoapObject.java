// Small working replacement of ksoap2, written for this app: an element with a type name and named child properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class SoapObject extends AttributeContainer implements KvmSerializable {

	private final String namespace;
	private final String name;
	private final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(PropertyInfo info) {
		properties.add(info);
		return this;
	}

	/** Properties are matched on their local name; the first match wins. */
	public boolean hasProperty(String name) {
		return find(name) != null;
	}

	/**
	 * A missing name gives null here, while ksoap2 throws a RuntimeException.
	 */
	public Object getProperty(String name) {
		PropertyInfo info = find(name);
		return info == null ? null : info.getValue();
	}

	public Object getProperty(int index) {
		return properties.get(index).getValue();
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public void setProperty(int index, Object value) {
		properties.get(index).setValue(value);
	}

	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		PropertyInfo p = properties.get(index);
		info.name = p.name;
		info.namespace = p.namespace;
		info.type = p.type;
	}

	private PropertyInfo find(String name) {
		for (PropertyInfo p : properties) {
			if (p.name.equals(name))
				return p;
		}
		return null;
	}
}
