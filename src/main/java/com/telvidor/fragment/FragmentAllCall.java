/*
 * Inflates and returns a fixed layout with no further setup, inflating a new view on every
 * onCreateView call.
 */
package com.telvidor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvidor.opencard.R;

public class FragmentAllCall extends Fragment {
	View mView;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_all_call, null);
		return mView;
	}
}
