/*
 * Feeds a list of twelve food entries: each row shows a number, a title, a name and a description
 * from parallel arrays, plus a remote image loaded by Universal Image Loader from the URL list
 * given to the constructor. Rows are recycled through a Holder stored in the view's tag. The image
 * height is derived from the given width and the stub drawable's aspect ratio.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.opencard.R;
import com.telvidor.tool.Tool;

import java.util.List;

public class FoodAdapter extends BaseAdapter {
	
	private Context mcontext;
	/**
	 * String resource ids for the descriptions. Its length sets getCount, and getView indexes
	 * listtitle, listno, listname and the constructor's URL list by the same position, so each of
	 * them needs at least this many entries.
	 */
	int[] listcontent={R.string.food_home1,R.string.food_home2,R.string.food_home3,
			R.string.food_home4,R.string.food_home5,R.string.food_home6,
			R.string.food_home7,R.string.food_home8,R.string.food_home9,
			R.string.food_home10,R.string.food_home11,R.string.food_home12};
	String[] listtitle={"瓦伦西亚海鲜饭","伊比利亚火腿","塞戈维亚烤乳猪","卡斯蒂利亚烤羊","加利西亚章鱼","马德里鹰嘴豆炖肉汤",
			"阿斯图里亚炖菜","加泰罗尼亚西红柿面包","安达卢西亚冷汤","它帕司","土豆饼","吉士果"};
	String[] listno={"NO.1","NO.2","NO.3","NO.4","NO.5","NO.6","NO.7","NO.8","NO.9","NO.10","NO.11","NO.12"};
	String[] listname={"Paella","Jamón iberico","Cochinillo segoviano","Cordero asado","Pulpo a la gallega","Cocido Madrileño","Fabada Asturiana","Pan tumaca","Gazpacho andaluz","Tapas","Tortilla de patatas","Churros"};
	List<String> listimage;
	DisplayImageOptions options;
	/**
	 * Width in pixels of the image area, given by the caller and used to scale the image height.
	 */
	float with;
	
	public FoodAdapter(Context context,List<String> lists,float with) {
		this.mcontext=context;
		this.listimage=lists;
		this.with=with;
		// Shared by every row: the stub shows while loading, for an empty URI and on failure.
		// RGB_565 uses half the bitmap memory of ARGB_8888.
		options=new DisplayImageOptions.Builder().showStubImage(R.drawable.pager_stubimage)
				.showImageForEmptyUri(R.drawable.pager_stubimage).showImageOnFail(R.drawable.pager_stubimage)
				.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	@Override
	public int getCount() {
		return listcontent.length;
	}

	@Override
	public Object getItem(int position) {
		return listcontent[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder=null;
		if (convertView!=null) {
			holder=(Holder) convertView.getTag();
		}else {
			holder=new Holder();
			convertView=View.inflate(mcontext, R.layout.item_foodlist, null);
			holder.number=(TextView) convertView.findViewById(R.id.food_no);
			holder.title=(TextView) convertView.findViewById(R.id.food_title);
			holder.name=(TextView) convertView.findViewById(R.id.food_name);
			holder.content=(TextView) convertView.findViewById(R.id.food_content);
			holder.image=(ImageView) convertView.findViewById(R.id.food_image);
			convertView.setTag(holder);
		}
		holder.number.setText(listno[position]);
		holder.title.setText(listtitle[position]);
		holder.name.setText(listname[position]);
		holder.content.setText(mcontext.getResources().getString(listcontent[position]));
		
		int maxheight=Tool.dp2px(mcontext, 300);
		Drawable imgdraw=mcontext.getResources().getDrawable(R.drawable.pager_stubimage);
		// The height keeps the stub's aspect ratio at the given width, and since with is a float
		// the division is not truncated. Example: width 720 and a 360x240 stub give 720/360*240 =
		// 480. The stub sets this size, not the loaded picture, so every row gets the same height.
		int imgheight=(int) (with/imgdraw.getMinimumWidth()*imgdraw.getMinimumHeight());
		if (imgheight>maxheight) {
			imgheight=maxheight;
		}
		// The final height is 73% of the capped value, e.g. 480 becomes 350 after the int cast.
		int imgheight1=(int)(0.73*imgheight);
		Tool.Log("view宽"+with+"图片宽"+imgdraw.getMinimumWidth()+"图片高"+imgdraw.getMinimumHeight()+"view高"+imgheight);
		holder.image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgheight1));
		ImageLoader.getInstance().displayImage(listimage.get(position), holder.image,options);
		return convertView;
	}
	
	class Holder{
		TextView number;
		TextView title;
		TextView name;
		TextView content;
		ImageView image;
	}

}
