/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.utils;

/** A list that grows as needed; size is the number of items. */
public class Array<T> {
	public int size;
	private Object[] items = new Object[16];

	public void add (T value) {
		insert(size, value);
	}

	@SuppressWarnings("unchecked")
	public T get (int index) {
		if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
		return (T)items[index];
	}

	public void insert (int index, T value) {
		if (index < 0 || index > size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
		if (size == items.length) items = java.util.Arrays.copyOf(items, size * 2);
		System.arraycopy(items, index, items, index + 1, size - index);
		items[index] = value;
		size++;
	}

	/** Removes and answers the last item. */
	public T pop () {
		T value = get(size - 1);
		items[--size] = null;
		return value;
	}

	public T removeIndex (int index) {
		T value = get(index);
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		items[--size] = null;
		return value;
	}

	public void clear () {
		java.util.Arrays.fill(items, 0, size, null);
		size = 0;
	}
}
