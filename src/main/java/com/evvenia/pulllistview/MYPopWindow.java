/*
 * A popup menu with two rows: one dismisses the window and opens AdwardShopDetailActivity with the
 * banner id, the other calls the caller's share callback and then dismisses. The constructor
 * inflates the layout, sizes the window from the display width and wires both row listeners, and
 * showPopupWindow toggles between showing the menu below an anchor view and hiding it. The context
 * is cast to Activity for display metrics, so it must be one.
 */
package com.evvenia.pulllistview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telvidor.opencard.AdwardShopDetailActivity;
import com.telvidor.opencard.R;

/**
 * 类描述：店铺信息与分享的弹出菜单
 */
public class MYPopWindow extends PopupWindow
{
	private View conentView;

	private Context context;

	public MYPopWindow(final Context context, final int banner_id, final OnShareClick click)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		// 加载弹出窗口布局
		conentView = inflater.inflate(R.layout.mypopwindow, null);
		this.context = context;

		int h = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
		// The window is half the display width plus 50 px wide; on a 1080 px display that is 540 +
		// 50 = 590 px.
		int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		// 设置PopupWindow的View
		this.setContentView(conentView);
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(w / 2 + 50);
		// 设置PopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// 设置PopupWindow弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);

		// 刷新状态
		this.update();

		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
		this.setBackgroundDrawable(dw);

		LinearLayout ll_pop_info = (LinearLayout) conentView.findViewById(R.id.ly_popwind_infoshop);
		ll_pop_info.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				// The menu is closed before the detail screen starts.
				podismiss();

				Intent intent = new Intent(context, AdwardShopDetailActivity.class);
				intent.putExtra("banner_id", banner_id);
				Log.i("there", "otheractivity");
				context.startActivity(intent);

			}
		});

		LinearLayout ly_share = (LinearLayout) conentView.findViewById(R.id.ly_popwindow_share);
		ly_share.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Here the share callback runs first and the menu closes afterwards.
				click.doshare();

				podismiss();

			}
		});

	}

	public static interface OnShareClick
	{
		public void doshare();
	}

	public void podismiss()
	{
		this.dismiss();
	}

	public void showPopupWindow(View source)
	{

		// A second call while the menu is open closes it, so one button can both open and close
		// it.
		if (!this.isShowing())
		{
			// 以下拉方式显示popupwindow
			int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
			// Horizontal offset is half the display width; a 1080px-wide display shifts it 540px
			// right of source.
			this.showAsDropDown(source, w / 2, 18);
		}
		else
		{
			this.dismiss();
		}
	}
}
