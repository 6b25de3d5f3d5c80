/*
 * Shows four payment-method rows in a vertical list, inflated from item_pay_check in init and
 * tagged with CheckOutType.getCheckOutType(i). Tapping a row records its tag as the current
 * checkout type, shows the selected image on the matching check image and the plain image on the
 * rest, then reports the type to the registered listener. viewList, cblist and txtList hold the
 * rows, their check images and their titles in the order the rows were added, and the remove
 * methods rely on that order.
 */
package com.telvidor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.opencard.R;
import com.telvidor.tool.CheckOutType;

import java.util.ArrayList;

/**
 * 
 *<p>Title:PayLayout.java</p>
 *<p>Description:处理动态加载多个支付方式的界面</p>
 *
 */

public class PayLayout extends LinearLayout{
	
	private ImageView cb_payway;
	private TextView txt_payway;
	private TextView txt_payway_sub;
	private ImageView icon_paytype;
	private View payWayLayout;
	/**
	 * payWayStr, payDrawable and payWaySubStr are parallel arrays: index i gives the title, icon
	 * and subtitle of row i. The loop runs over payWayStr, so all three must keep the same length
	 * and order.
	 */
	private int[] payWayStr = {R.string.pay_way_credit_card,R.string.pay_way_cod,
								R.string.pay_way_bank_transfer,R.string.pay_way_business_hall};
	private int[] payDrawable = {R.drawable.paybybankcard,R.drawable.euro_pay_cod,
								R.drawable.euro_pay_remmit,R.drawable.euro_pay_hall};
	private int[] payWaySubStr = {R.string.pay_way_credit_card_sub,R.string.pay_way_cod_sub,
								R.string.pay_way_bank_transfer_sub,R.string.pay_way_business_hall_sub};
	private Context context;
	ArrayList<TextView> txtList;
	ArrayList<ImageView> cblist;
	ArrayList<View> viewList;
	
	CheckOutTypeSelectedListener checkOutTypeSelectedListener;
	public ArrayList<TextView> getTxtList() {
		return txtList;
	}

	public void setTxtList(ArrayList<TextView> txtList) {
		this.txtList = txtList;
	}

	public ArrayList<ImageView> getCblist() {
		return cblist;
	}

	public void setCblist(ArrayList<ImageView> cblist) {
		this.cblist = cblist;
	}
	
	public PayLayout(Context context) { 
		super(context);
		init(context);
	}
	
	public PayLayout(Context context, AttributeSet attrs) {    
		super(context, attrs);
		this.context = context;
		init(context);
	}  
	
	public PayLayout(Context context, AttributeSet attrs, int defStyle) { 
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);

		txtList = new ArrayList<TextView>();
		cblist = new ArrayList<ImageView>();
		viewList = new ArrayList<View>();
		// Rows are added at index i, so on screen they follow the order of payWayStr, and viewList
		// index i is the row for array index i.
		for (int i = 0; i < payWayStr.length; i++) {
			Log.i("payWayStr.length", payWayStr.length+"");
			payWayLayout = inflate(context, R.layout.item_pay_check, null);
			viewList.add(payWayLayout);
			txt_payway = (TextView) payWayLayout.findViewById(R.id.txt_payway);
			txt_payway_sub = (TextView) payWayLayout.findViewById(R.id.txt_payway_sub);
			txtList.add(txt_payway);
			cb_payway= (ImageView) payWayLayout.findViewById(R.id.cb_payway);
			icon_paytype= (ImageView) payWayLayout.findViewById(R.id.icon_paytype);
			icon_paytype.setImageResource(payDrawable[i]);
			// The row and its check image get the same tag, and the click handler compares the two
			// to decide which image to mark.
			cb_payway.setTag(CheckOutType.getCheckOutType(i));
			cblist.add(cb_payway);
			payWayLayout.setTag(CheckOutType.getCheckOutType(i));
			payWayLayout.setOnClickListener(mOnClickListener);
			txt_payway.setText(payWayStr[i]);
			txt_payway_sub.setText(payWaySubStr[i]);
			addView(payWayLayout, i);
		}
	}
	/**
	 * Each remove method removes its own row, found in viewList, so the methods can be called in
	 * any order. viewList and cblist still hold removed rows.
	 */
	public void removeCard(){
		removeView(viewList.get(0));
	}
	public void removeCod(){
		removeView(viewList.get(1));
	}
	public void removeBANKREMITTANCE(){
		removeView(viewList.get(2));
	}
	public void removeBUSINESSHALL(){
		removeView(viewList.get(3));
	}
	
	//不能交互
	public void disableView(){
		// Only each row's own enabled state changes; the child views inside a row are not switched
		// by this call.
		for (View view : viewList) {
			view.setEnabled(false);
		}
	}	
	//可以交互
	public void enableView(){
		for (View view : viewList) {
			view.setEnabled(true);
		}
	}	
	
	OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is cast to String, so getCheckOutType must return strings for the cast and
			// the equals calls to work. A tag other than "1" to "4" leaves the current type
			// unchanged but still updates the images.
			String tag = (String)v.getTag();
			if (tag.equals("3")) {
				CheckOutType.setCurrCheckOutType("3");
			}
			else if (tag.equals("1")) {
				CheckOutType.setCurrCheckOutType("1");
			}
			else if (tag.equals("4")) {
				CheckOutType.setCurrCheckOutType("4");
			}
			else if (tag.equals("2")) {
				CheckOutType.setCurrCheckOutType("2");
			}
			for (ImageView cb : cblist) {
				if (tag.equals(cb.getTag())){
					cb.setImageResource(R.drawable.orderinfos_cb_selected);
				} else {
					cb.setImageResource(R.drawable.orderinfos_cb);
				} 
			}
			// A listener must be set through setCheckOutTypeSelectedListener before any row is
			// tapped, because the field is used here without a null check.
			checkOutTypeSelectedListener.OnCheckOutTypeSelectedListener(CheckOutType.currCheckOutType);
		}
	};
	
	
	public void setCheckOutTypeSelectedListener(
			CheckOutTypeSelectedListener checkOutTypeSelectedListener) {
		this.checkOutTypeSelectedListener = checkOutTypeSelectedListener;
	}


	public static interface CheckOutTypeSelectedListener{
		public void OnCheckOutTypeSelectedListener(String currCheckOutType);
	}
	
}
