/*
 * Shows a centered dialog with one button for each string in arrays, reports the tapped button's
 * index through ISingleChooiseDialog and then closes. The constructor creates and shows the dialog
 * immediately, sizes it to the number of options and builds the buttons. setDialogItemSelect can
 * then mark one of them.
 */
package com.telvidor.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvidor.opencard.R;
import com.telvidor.tool.Tool;

public class SingleChooiseDialog {
    Dialog mDialog = null;
    private Context mContext = null;
    private LayoutInflater inflater = null;
    private LinearLayout ll_container;
    private ISingleChooiseDialog mCallBack;
    private String[] arrays;
    public SingleChooiseDialog(Context context, String[] arrays, ISingleChooiseDialog callback) {
        this.mContext = context;
        this.mCallBack = callback;
        this.arrays = arrays;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_server_client_layout, null);
        mDialog = new Dialog(mContext, R.style.lookuserdialogstyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Tool.dp2px(mContext, 300);
        // The height grows by 45dp per option, so three options give 135dp; the width stays fixed
        // at 300dp.
        lp.height = Tool.dp2px(mContext, 45 * arrays.length);
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogInit(view);
    }

    /**
     * 设置选中项
     *
     * @param index 选择项的位置，从0开始
     */
    public void setDialogItemSelect(int index) {
        // index must be below arrays.length, because getChildAt returns null outside that range.
        // Earlier highlights are not cleared, so two calls leave two items marked.
        Button  ll = (Button)ll_container.getChildAt(index).findViewById(R.id.dia_btn_title);
        ll.setTextColor(mContext.getResources().getColor(R.color.blueText));
        ll.getPaint().setFakeBoldText(true);
    }

    private void dialogInit(View v) {

        ll_container = (LinearLayout) v.findViewById(R.id.ll_dia_server_container);
        // Existing children are removed so only the items built here remain.
        ll_container.removeAllViews();
        for (int i = 0; i < arrays.length; i++) {
            View view = inflater.inflate(R.layout.layout_server_dialog_item, null);
            Button btn = (Button) view.findViewById(R.id.dia_btn_title);
            btn.setText(arrays[i]);
            ll_container.addView(view);
            // Each button carries its position as a tag, which the click handler reads back as the
            // index it passes to the callback.
            btn.setTag(i);
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int index = (Integer) v.getTag();
                    // The callback runs before dismiss, while the dialog is still showing.
                    mCallBack.onItemClick(index);
                    mDialog.dismiss();
                }
            });
        }

    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        if (mDialog != null && mDialog.isShowing()) {
            return mDialog.isShowing();
        }
        return false;
    }

    public interface ISingleChooiseDialog {
        public void onItemClick(int index);
    }
}
