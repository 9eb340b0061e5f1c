package com.dravotra.horoscope.view.adapter;

import android.support.v4.app.Fragment;

/**
 * Holds the page HoroscopeActivity's pager shows past its five fixed ones.
 */
public class AdapterStar {

	public static class MyFragment extends Fragment {
		public static MyFragment newInstance() {
			return new MyFragment();
		}
	}
}
