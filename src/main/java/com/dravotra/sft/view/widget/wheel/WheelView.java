package com.dravotra.sft.view.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's wheel picker (com.daltavia.view.WheelView) with the mall's calls: items from an
 * adapter, a current item, and listeners told of each change.
 */
public class WheelView extends com.daltavia.view.WheelView {

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private int itemsCount;
	private int currentItem;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnWheelViewListener(new OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				setCurrentItem(selectedIndex - getOffset());
			}
		});
	}

	/**
	 * How many rows show, the middle one being the current item; set it before setAdapter.
	 */
	public void setVisibleItems(int count) {
		setOffset(count / 2);
	}

	/**
	 * Shows the adapter's items, the first one current.
	 */
	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getItemsCount(); i++) {
			items.add(adapter.getItem(i));
		}
		itemsCount = items.size();
		currentItem = 0;
		setItems(items);
	}

	/**
	 * Moves to the item; a real change (a valid index other than the current one) tells the
	 * listeners.
	 */
	public void setCurrentItem(int index) {
		if (index < 0 || index >= itemsCount || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		setSeletion(index);
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}
}
