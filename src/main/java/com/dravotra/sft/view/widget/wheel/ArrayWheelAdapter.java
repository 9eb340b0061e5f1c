package com.dravotra.sft.view.widget.wheel;

/**
 * The items of a wheel, shown by their text.
 */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		return String.valueOf(items[index]);
	}
}
