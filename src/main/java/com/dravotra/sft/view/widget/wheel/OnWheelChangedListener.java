package com.dravotra.sft.view.widget.wheel;

/**
 * Told when a wheel's current item changes, by a turn or by setCurrentItem.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
