/*
 * Shows a list of orders handed over at creation, writing each MyOrder's id into its row.
 * newInstance stores the list directly on the new fragment and builds mContent from the given
 * text; mContent is saved to and restored from the instance-state bundle, while the order list
 * lives only in its field. The nested adapter recycles rows and keeps a holder of each row's views
 * in the row's tag.
 */
package com.telvidor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.bean.MyOrder;
import com.telvidor.opencard.R;

import java.util.List;

public final class OrderFragment extends Fragment {
    private static final String KEY_CONTENT = "TestFragment:Content";

    /**
     * Static, so all instances share it and each newInstance call rebuilds it; the same
     * placeholder image serves stub, empty-URI and failure cases.
     */
    private static DisplayImageOptions options;
    private String mContent = "???";
    private List<MyOrder> mDatas;

    public static OrderFragment newInstance(String content, List<MyOrder> data) {
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.mDatas = data;
        // Joins 20 copies of content with single spaces by appending a trailing space each time
        // and then deleting the last one; for "A" the result is "A A … A" with 19 spaces.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            builder.append(content).append(" ");
        }
        builder.deleteCharAt(builder.length() - 1);
        orderFragment.mContent = builder.toString();

        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image)
                .showImageForEmptyUri(R.drawable.home_default_image)
                .showImageOnFail(R.drawable.home_default_image)
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        return orderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved value replaces the one built in newInstance, so mContent survives re-creation.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = View.inflate(getActivity(), R.layout.my_order_layout, null);
        ListView swipe_target = (ListView) inflate.findViewById(R.id.swipe_target);
        // The list may be null; the adapter then reports zero rows.
        swipe_target.setAdapter(new MyOrderItemAdapter(mDatas));
        return inflate;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContent);
    }

    class MyOrderItemAdapter extends BaseAdapter {

        private final List<MyOrder> mDatas;

        public MyOrderItemAdapter(List<MyOrder> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            if (mDatas != null) {
                return mDatas.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (mDatas != null) {
                return mDatas.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow row order rather than the orders
            // themselves.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MyOrderHolder myOrderHolder;
            // A row is inflated and its holder stored in the tag only when there is no view to
            // recycle; a recycled row gives back its holder from the tag.
            if (convertView == null) {
                myOrderHolder = new MyOrderHolder();
                convertView = View.inflate(getActivity(), R.layout.order_item_layout, null);
                myOrderHolder.mOrderId = (TextView) convertView.findViewById(R.id.tv_order_id);
                myOrderHolder.mOrderItemTitle = (TextView) convertView.findViewById(R.id.tv_order_itemtitle);
                myOrderHolder.mOrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
                myOrderHolder.mOrderMoney = (TextView) convertView.findViewById(R.id.tv_order_money);
                myOrderHolder.mOrderItemIcon = (ImageView) convertView.findViewById(R.id.iv_order_itemicon);
                convertView.setTag(myOrderHolder);
            } else {
                myOrderHolder = (MyOrderHolder) convertView.getTag();
            }
            MyOrder myOrder = (MyOrder) getItem(position);
            // A null item, from a null list or a null entry, leaves the row as it was.
            if (myOrder == null) {
                return convertView;
            }
            // Concatenating with "" turns the id into text whatever its type.
            myOrderHolder.mOrderId.setText("" + myOrder.getId());

            // 订单状态暂不显示
            if ("1".equals(myOrder.getOrder_status())) {
            } else if ("2".equals(myOrder.getOrder_status())) {
            } else if ("3".equals(myOrder.getOrder_status())) {
            } else if ("4".equals(myOrder.getOrder_status())) {
            } else if ("5".equals(myOrder.getOrder_status())) {
            } else if ("6".equals(myOrder.getOrder_status())) {
            }

            return convertView;
        }
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    class MyOrderHolder {
        private TextView mOrderId;
        private TextView mOrderItemTitle;
        private TextView mOrderStatus;
        private ImageView mOrderItemIcon;
        private TextView mOrderMoney;
    }
}
