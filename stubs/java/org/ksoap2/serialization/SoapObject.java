// Stand-in for ksoap2's SoapObject: a named element in a namespace with ordered properties.
package org.ksoap2.serialization;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final LinkedHashMap<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        // Unlike ksoap2, which keeps every added property in a list, a repeated name here replaces
        // the earlier value but keeps its first position, so repeated response elements collapse
        // to the last one.
        properties.put(name, value);
        return this;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(properties);
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        int i = 0;
        for (Object value : properties.values()) {
            if (i++ == index) return value;
        }
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(name).append('{');
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            out.append(property.getKey()).append('=').append(property.getValue()).append("; ");
        }
        return out.append('}').toString();
    }
}
