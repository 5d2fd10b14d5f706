package cn.cyroro.healthbook.utils;

import java.util.AbstractMap;

/**
 * One label and value pair of a printed receipt line.
 */
public class MyEntry<K, V> extends AbstractMap.SimpleEntry<K, V> {

    public MyEntry(K key, V value) {
        super(key, value);
    }
}
