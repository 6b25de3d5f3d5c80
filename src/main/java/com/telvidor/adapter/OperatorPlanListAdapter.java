/*
 * Binds each package of an operator plan into a row of RecyclerViewAdapter, showing its name and
 * its top-up range after a euro sign. The bean's isChosen flag selects one of two looks for the
 * same row. Chosen rows get white text, a visible tick and the selected background. Other rows get
 * a blue name, a black amount, a hidden tick and the plain background.
 */
package com.telvidor.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.bean.OperatorPlanListBean;
import com.telvidor.opencard.R;

public class OperatorPlanListAdapter extends RecyclerViewAdapter<OperatorPlanListBean.DataBean.PackagesBean> {

    /**
     * The layout id goes to RecyclerViewAdapter; convert expects that layout to contain the
     * package_name, package_money, plan_list_container and package_big_tick views.
     */
    public OperatorPlanListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(OperatorPlanListBean.DataBean.PackagesBean t, AdapterViewHolder holder, int position) {
        holder.setText(R.id.package_name,t.getPackage_name());
        // The range is shown as stored after the sign, e.g. a topup_range of "10" renders as
        // "€10".
        holder.setText(R.id.package_money,"€"+t.getTopup_range());
        // Both branches set every styled property, because a reused row last drawn as chosen would
        // otherwise keep its white text, tick and selected background.
        if(t.isChosen())
        {
            FrameLayout frameLayout = holder.getView(R.id.plan_list_container);
            TextView packageName = holder.getView(R.id.package_name);
            TextView packageMoeny = holder.getView(R.id.package_money);
            ImageView imageView= holder.getView(R.id.package_big_tick);
            packageName.setTextColor(Color.WHITE);
            packageMoeny.setTextColor(Color.WHITE);
            imageView.setVisibility(View.VISIBLE);
            frameLayout.setBackgroundResource(R.drawable.csq_recharge_money_text_selected);
        }
        else {

            FrameLayout frameLayout = holder.getView(R.id.plan_list_container);
            TextView packageName = holder.getView(R.id.package_name);
            TextView packageMoeny = holder.getView(R.id.package_money);
            ImageView imageView= holder.getView(R.id.package_big_tick);

            packageName.setTextColor(Color.parseColor("#27629f"));
            packageMoeny.setTextColor(Color.BLACK);
            // INVISIBLE rather than GONE keeps the tick's space, so the row does not change size
            // when the selection moves.
            imageView.setVisibility(View.INVISIBLE);
            frameLayout.setBackgroundResource(R.drawable.csq_recharge_money_text);


        }
    }
}
