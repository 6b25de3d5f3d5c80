/*
 * Builds a vertical list from the MyListViewItem attributes. Index 1 gives the row count, index 0
 * the row captions separated by "#", and index 2 a comma list of row indices whose data text gets
 * two lines instead of one. Each row is inflated from item_mylistview and added in order.
 */
package com.telvidor.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.opencard.R;

import java.util.ArrayList;
import java.util.List;

public class MyListViewItem extends LinearLayout{

	private TextView txt_bill_detail;
	private TextView txt_bill_detail_data;
	private View view;
	private List<TextView> tvlist = new ArrayList<TextView>();
	private TypedArray obtainStyledAttributes;
	private Integer twoLineRow;
	
	
	/**
	 * Returns the data TextView of the last row built by the constructor.
	 */
	public TextView getTxt_bill_detail_data() {
		return txt_bill_detail_data;
	}

	public void setTxt_bill_detail_data(TextView txt_bill_detail_data) {
		this.txt_bill_detail_data = txt_bill_detail_data;
	}

	public MyListViewItem(Context context,AttributeSet attrs) {
		super(context,attrs);
		setOrientation(LinearLayout.VERTICAL);
		obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MyListViewItem);
	
    	int count = obtainStyledAttributes.getInteger(1, 0);
 		String linesSequence = obtainStyledAttributes.getString(2);
 		String itemText = obtainStyledAttributes.getString(0);
 		obtainStyledAttributes.recycle();
 		// Both strings must be set, every comma part must parse as an integer, and the caption
 		// list needs at least count parts. With "1,3" and count 4, rows 1 and 3 get two lines and
 		// rows 0 and 2 get one.
 		String[] split = linesSequence.split(",");
 		String[] tvtext = itemText.split("#");
    	for (int i = 0; i < count; i++) {
    	    
    		//初始化view
    		view = inflate(context,R.layout.item_mylistview,null);
			txt_bill_detail = (TextView) view.findViewById(R.id.txt_bill_detail);
			txt_bill_detail_data = (TextView) view.findViewById(R.id.txt_bill_detail_data);
			
			for (int j = 0; j < split.length; j++) {  
				twoLineRow = Integer.valueOf(split[j]);
        	  if (i != twoLineRow) {
        		  txt_bill_detail_data.setLines(1);
        	  } else {
      			txt_bill_detail_data.setLines(2);
      			break;
        	  } 
       
			}
			tvlist.add(txt_bill_detail_data);

			
		
		txt_bill_detail.setText(tvtext[i]);
		addView(view);
	}
	}

	
}
