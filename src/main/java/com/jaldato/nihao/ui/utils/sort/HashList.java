/*
 * Keeps values grouped under keys computed by a KeySort. Each group is a list in a HashMap, and a
 * separate key list fixes the group order. sort reorders only that key list, so index lookups
 * follow the sorted order. Typical use is add2 for each value, then sort, then getKeyAt,
 * getGroupAt or getItem by index.
 */
package com.jaldato.nihao.ui.utils.sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class HashList<K, V> {

    private KeySort<K, V> keySort;
    //存储所有的key值的List
    private List<K> keys = new ArrayList<>();
    //HashMap存储所有的key值对应的集合
    private HashMap<K, List<V>> valuesByKey = new HashMap<>();

    public HashList(KeySort<K, V> keySort) {
        this.keySort = keySort;
    }

    /**
     * 插入值,按值对应的key归入分组
     */
    public boolean add2(Object value) {
        // Example with AssortPinyinList: adding "Beijing" and then "Boston" yields one key "B"
        // whose group holds both, in insertion order.
        K key = getKey((V) value);
        if (!valuesByKey.containsKey(key)) {
            //如果那一组key集合不存在,就新增一个key集合
            List<V> vues = new ArrayList<>();
            vues.add((V) value);
            // A key is appended only when it is not already in keys, so keys has no duplicates and each
            // index maps to one group.
            keys.add(key);
            valuesByKey.put(key, vues);
        } else {
            //如果存在就往集合中添加元素
            List<V> vues = valuesByKey.get(key);
            vues.add((V) value);
            // Only needed after clearKeys, when a group survives in the map but its key has left
            // the list.
            if (!keys.contains(key)) {
                keys.add(key);
            }
        }
        return false;
    }


    public int size() {
        return keys.size();
    }

    /**
     * Replaces a key at an index without moving any group. getGroupAt at that index then looks up
     * the new key, and returns null if that key has no group.
     */
    public Object set(int index, Object key) {
        return keys.set(index, (K) key);
    }

    public K getKey(V value) {
        return keySort.getKey(value);
    }

    /**
     * Only group order changes. Values inside each group keep their insertion order.
     */
    public void sort(Comparator<K> comparator) {
        Collections.sort(keys, comparator);
    }

    /**
     * @param i 从0开始
     */
    public K getKeyAt(int i) {
        return keys.get(i);
    }

    public List<V> getGroupAt(int i) {
        // Returns the map's own list, so changes made by the caller alter the group.
        return valuesByKey.get(getKeyAt(i));
    }

    /**
     * Both indices start at 0: group first, then the position within that group.
     */
    public V getItem(int groupPosition, int childPosition) {
        return getGroupAt(groupPosition).get(childPosition);
    }

    public int indexOf(K key) {
        return keys.indexOf(key);
    }

    public void clearKeys(){
        // Groups stay in valuesByKey, so a later add2 with an old key joins the existing group
        // and re-adds its key.
        keys.clear();
    }
    public void clear() {
        valuesByKey.clear();
        keys.clear();
    }

    // 以下方法未实现，返回固定值
    public boolean contains(Object o) {
        return false;
    }

    public boolean isEmpty() {
        return false;
    }

    public Object removeAt(int index) {
        return null;
    }

    public boolean remove(Object o) {
        return false;
    }

    public boolean containsAll(Collection collection) {
        return false;
    }

    public boolean removeAll(Collection collection) {
        return false;
    }

    public List subList(int fromIndex, int toIndex) {
        // subList and the two array methods act on the key list only, not on grouped values.
        return keys.subList(fromIndex, toIndex);
    }

    public Object[] toArray() {
        return keys.toArray();
    }

    public Object[] copyToArray(Object[] array) {
        // Fills the given array in place when it is large enough; otherwise a new array is
        // returned.
        return keys.toArray(array);
    }
}
