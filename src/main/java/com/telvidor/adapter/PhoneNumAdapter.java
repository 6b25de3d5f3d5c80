/*
 * Lists phone numbers held in entity objects and lets the user switch which one is in use. Each
 * entity's tag marks the number in use with "1" and the rest with "0", and every row's label is
 * derived from that tag. Tapping the label of a row not in use rewrites every tag so only that row
 * holds "1", reports its number through the PhoneNum callback and redraws the list. The callback
 * lives in a static field, so it is shared by all instances and must be set through setmPhoneNum
 * before any tap.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvidor.bean.entity;
import com.telvidor.opencard.R;

import java.util.List;

public class PhoneNumAdapter extends BaseAdapter {
    public interface PhoneNum{
        public void changePhoneNum(String num);
    }
    /**
     * Static, so the listener set last through any instance is the one every instance calls.
     */
    static PhoneNum mPhoneNum;
    public void setmPhoneNum(PhoneNum pn){
        mPhoneNum = pn;
    }
    List<entity> numList;
    Context context;
    String type;

    /**
     * This constructor leaves numList and context null; getCount and getView read both, so they
     * must be assigned before the adapter is used.
     */
    public PhoneNumAdapter(){

    }
    public PhoneNumAdapter(List<entity> numList,Context context){
        this.numList = numList;
        this.context = context;

    }
    @Override
    public int getCount() {
        return numList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the number string itself rather than the entity.
        return numList.get(position).getContent();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view;
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();

            view =  convertView;
        } else {

            view = View.inflate(context, R.layout.phone_num_item,null);

            holder = new ViewHolder();
            holder.phoneNum = (TextView) view.findViewById(R.id.phone_num);
            holder.tv_change = (TextView) view.findViewById(R.id.tv_change);

            view.setTag(holder);

        }
        // Groups the first nine characters as 3-3-3, e.g. "612345678" shows as "612 345 678";
        // content shorter than nine characters throws StringIndexOutOfBoundsException, and
        // characters after the ninth are not shown.
        holder.phoneNum.setText(numList.get(position).getContent().substring(0,3)+" "+ numList.get(position).getContent().substring(3,6)+" "+ numList.get(position).getContent().substring(6,9));
        // Any tag other than "0" is treated as in use; the tag must not be null.
        if(numList.get(position).getTag().equals("0")){
            holder.tv_change.setText("切换此号");
        }
        else {
            holder.tv_change.setText("当前使用");
        }
        // A new listener is set on every bind, replacing the one from the view's earlier position,
        // so the captured position matches the row now shown.
        holder.tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text, set just above from the tag, decides the action, so tapping the
                // row already in use does nothing.
                if(!holder.tv_change.getText().toString().equals("当前使用"))
                {
                    // Marks the tapped row "1" and resets every other row to "0", so after a
                    // switch exactly one number is in use.
                    for(int i=0;i<numList.size();i++)
                    {
                        if(i==position)
                            numList.get(i).setTag("1");
                        else
                            numList.get(i).setTag("0");
                    }
                    mPhoneNum.changePhoneNum(numList.get(position).getContent());
                    // Redraws so every label is recomputed from the new tags.
                    notifyDataSetChanged();
                }
            }
        });

        return view;
    }

    class ViewHolder{
        TextView phoneNum;
        TextView tv_change;
    }



}
