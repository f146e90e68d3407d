// Stand-in for Create's SimpleRegistry: a value registered for each key.
package com.simibubi.create.api.registry;

import java.util.HashMap;
import java.util.Map;

public class SimpleRegistry<K, V> {

    private final Map<K, V> values = new HashMap<>();

    public void register(K key, V value) {
        values.put(key, value);
    }

    public V get(K key) {
        return values.get(key);
    }
}
