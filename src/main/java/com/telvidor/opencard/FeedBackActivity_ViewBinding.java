/*
 * Connects FeedBackActivity's annotated view fields to views found under a source view and routes
 * tvCommit clicks to onViewClicked through a debouncing listener. The one-argument constructor
 * searches the activity's whole window, so the layout must already be set. unbind nulls those
 * fields and removes the click listener, and a second call throws.
 */
package com.telvidor.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedBackActivity_ViewBinding implements Unbinder {
	/**
	 * Set while bound; null marks the bindings as cleared.
	 */
	private FeedBackActivity target;

	/**
	 * Kept only so unbind can remove the click listener.
	 */
	private View tvCommitView;

	@UiThread
	public FeedBackActivity_ViewBinding(FeedBackActivity target){
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FeedBackActivity_ViewBinding(FeedBackActivity target, View source){
		this.target = target;

		// Each required lookup throws an exception naming the field when the id is missing or the
		// view has the wrong type.
		target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
		target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
		target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
		target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
		target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb5, "field 'rb5'", RadioButton.class);
		target.rb6 = Utils.findRequiredViewAsType(source, R.id.rb6, "field 'rb6'", RadioButton.class);
		target.rb7 = Utils.findRequiredViewAsType(source, R.id.rb7, "field 'rb7'", RadioButton.class);
		target.rb8 = Utils.findRequiredViewAsType(source, R.id.rb8, "field 'rb8'", RadioButton.class);
		target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
		View view;
		// One lookup serves twice: cast to TextView for the field and kept as a plain View for the
		// listener.
		view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
		target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
		tvCommitView = view;
		// The debouncing listener filters rapid repeat taps, so one burst of taps gives a single
		// submit.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked){
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind(){
		FeedBackActivity target = this.target;
		// target is nulled right after this check, so a second unbind fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rb1 = null;
		target.rb2 = null;
		target.rb3 = null;
		target.rb4 = null;
		target.rb5 = null;
		target.rb6 = null;
		target.rb7 = null;
		target.rb8 = null;
		target.rg = null;
		target.tvCommit = null;

		// Removing the listener drops its reference back to the activity.
		tvCommitView.setOnClickListener(null);
		tvCommitView = null;
	}
}
