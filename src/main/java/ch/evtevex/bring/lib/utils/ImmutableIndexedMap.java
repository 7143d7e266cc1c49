/*
 * Persistent sorted map that also gives access to its values by position. Each instance wraps a
 * dexx TreeMap ordered by the given comparator, plus an indexed list of that map's values built
 * once in the constructor, so get(int) follows key order. put and remove leave this instance
 * unchanged and return a new one around the updated map. The factory methods return dexx
 * BuilderFactory objects whose builders add each Pair through put.
 */
package ch.evtevex.bring.lib.utils;

import com.github.andrewoma.dexx.collection.Builder;
import com.github.andrewoma.dexx.collection.BuilderFactory;
import com.github.andrewoma.dexx.collection.IndexedList;
import com.github.andrewoma.dexx.collection.KeyFunction;
import com.github.andrewoma.dexx.collection.Pair;
import com.github.andrewoma.dexx.collection.SortedMap;
import com.github.andrewoma.dexx.collection.TreeMap;
import com.github.andrewoma.dexx.collection.internal.builder.AbstractSelfBuilder;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ImmutableIndexedMap<K, V> implements Iterable<V> {

	private final SortedMap<K, V> innerMap;
	private final IndexedList<V> innerList;

	private ImmutableIndexedMap(final Comparator<? super K> ordering, final KeyFunction<K, V> keyFunction) {
		innerMap = TreeMap.<K, V> factory(ordering, keyFunction).newBuilder().build();
		innerList = innerMap.values().toIndexedList();
	}

	/**
	 * Copies every entry of other into a new tree built with the given ordering and key function,
	 * so the entries are re-sorted by that ordering.
	 */
	private ImmutableIndexedMap(final Comparator<? super K> ordering, final KeyFunction<K, V> keyFunction, final SortedMap<K, V> other) {
		innerMap = TreeMap.<K, V> factory(ordering, keyFunction).newBuilder().addAll(other.iterator()).build();
		innerList = innerMap.values().toIndexedList();
	}

	/**
	 * Wraps an already built map as it is; put and remove use this to make their results.
	 */
	private ImmutableIndexedMap(final SortedMap<K, V> map) {
		innerMap = map;
		innerList = innerMap.values().toIndexedList();
	}

	public static <K, V> BuilderFactory<Pair<K, V>, ImmutableIndexedMap<K, V>> factory(final Comparator<? super K> ordering, final KeyFunction<K, V> keyFunction,
			final ImmutableIndexedMap<K, V> changed) {
		return new BuilderFactory<Pair<K, V>, ImmutableIndexedMap<K, V>>() {
			@Override
			public Builder<Pair<K, V>, ImmutableIndexedMap<K, V>> newBuilder() {
				// The builder starts from a copy of changed's entries, so added pairs replace or
				// extend that content.
				return new AbstractSelfBuilder<Pair<K, V>, ImmutableIndexedMap<K, V>>(new ImmutableIndexedMap<K, V>(ordering, keyFunction, changed.innerMap)) {
					@Override
					public Builder<Pair<K, V>, ImmutableIndexedMap<K, V>> add(final Pair<K, V> element) {
						// Each add replaces the builder's result with a new map, so a later pair
						// with a duplicate key wins over an earlier one.
						result = result.put(element.component1(), element.component2());
						return this;
					}
				};
			}
		};
	}

	public static <K, V> BuilderFactory<Pair<K, V>, ImmutableIndexedMap<K, V>> factory(final Comparator<? super K> ordering, final KeyFunction<K, V> keyFunction) {
		return new BuilderFactory<Pair<K, V>, ImmutableIndexedMap<K, V>>() {
			@Override
			public Builder<Pair<K, V>, ImmutableIndexedMap<K, V>> newBuilder() {
				return new AbstractSelfBuilder<Pair<K, V>, ImmutableIndexedMap<K, V>>(new ImmutableIndexedMap<K, V>(ordering, keyFunction)) {
					@Override
					public Builder<Pair<K, V>, ImmutableIndexedMap<K, V>> add(final Pair<K, V> element) {
						result = result.put(element.component1(), element.component2());
						return this;
					}
				};
			}
		};
	}

	public static <K, V> BuilderFactory<Pair<K, V>, ImmutableIndexedMap<K, V>> factory() {
		return new BuilderFactory<Pair<K, V>, ImmutableIndexedMap<K, V>>() {
			@Override
			public Builder<Pair<K, V>, ImmutableIndexedMap<K, V>> newBuilder() {
				return new AbstractSelfBuilder<Pair<K, V>, ImmutableIndexedMap<K, V>>(new ImmutableIndexedMap<K, V>(null, null)) {
					@Override
					public Builder<Pair<K, V>, ImmutableIndexedMap<K, V>> add(final Pair<K, V> element) {
						result = result.put(element.component1(), element.component2());
						return this;
					}
				};
			}
		};
	}

	/**
	 * The index counts values in key order; with an alphabetical ordering, keys c, a and b put a's
	 * value at index 0.
	 */
	public V get(final int index) {
		return innerList.get(index);
	}

	public int size() {
		return innerMap.size();
	}

	public boolean isEmpty() {
		return innerMap.isEmpty();
	}

	/**
	 * Each call returns a new instance and rebuilds the indexed value list, so every put in a
	 * series pays for a list build.
	 */
	public ImmutableIndexedMap<K, V> put(final K key, final V value) {
		final SortedMap<K, V> newMap = innerMap.put(key, value);
		return new ImmutableIndexedMap<K, V>(newMap);
	}

	public ImmutableIndexedMap<K, V> remove(final K key) {
		final SortedMap<K, V> newMap = innerMap.remove(key);
		return new ImmutableIndexedMap<K, V>(newMap);
	}

	public V get(final K key) {
		return innerMap.get(key);
	}

	public com.github.andrewoma.dexx.collection.Iterable<V> values() {
		return innerMap.values();
	}

	public boolean containsKey(final K key) {
		return innerMap.containsKey(key);
	}

	@Override
	public Iterator<V> iterator() {
		return innerMap.values().iterator();
	}

	public List<V> asList() {
		return innerList.asList();
	}
}
