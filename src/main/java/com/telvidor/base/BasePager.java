/*
 * Base for pages built from a context. The two-argument constructor stores the type name and
 * builds the view at once through the subclass's initView. The one-argument constructor leaves
 * view null for the subclass to fill. Subclasses supply initView and initData; loadData does
 * nothing by default.
 */
package com.telvidor.base;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePager {
	public Context context;
	public View view;
	public String type_name;
	private Button btn_left;
	private ImageButton btn_right;
	private ImageButton imgbtn_left;
	private ImageButton imgbtn_right;
	public TextView txt_title;

	public List<ImageView> dotViewlist = new ArrayList<ImageView>();

	protected BasePager(Context context) {
		this.context = context;
	}

	public BasePager(Context context, String type_name) {
		this.context = context;
		this.type_name = type_name;
		// initView runs before the subclass constructor body, so subclass fields are still unset
		// inside it.
		view = initView();
		
	}

	/**
	 * 获得布局
	 */
	public View getRootView() {
		return view;
	}

	/**
	 * 初始化并设置子类布局的显示
	 */
	public abstract View initView();

	/**
	 * 初始化显示数据，需要子类实现
	 */
	public abstract void initData();

	public void loadData() {
		
	}
}
