/*
 * Supplies the rows of a transit-line picker list. The constructor's position argument (0, 2 or 4)
 * picks one of three sets of parallel arrays: a row picture, a top text and a bottom text. getView
 * reads the same index from all three arrays of that set. Any other position keeps the empty
 * arrays, so getCount returns 0 and the list shows no rows. Set 0 also gets extra left-hand icons
 * on some rows.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.opencard.R;

public class SelectLineAdapter extends BaseAdapter {
	/**
	 * Row pictures for set 0, with 16 entries (index 12 is rline). This array must be exactly as
	 * long as mstrtops and mstrbots, because getCount uses this length and getView indexes the
	 * string arrays with the same position.
	 */
	private int[] mpic = {
		R.drawable.line1,R.drawable.line2,R.drawable.line3,R.drawable.line4,
		R.drawable.line5,R.drawable.line6,R.drawable.line7,R.drawable.line8,
		R.drawable.line9,R.drawable.line10,R.drawable.line11,R.drawable.line12,R.drawable.rline,
		R.drawable.line13,R.drawable.line14,R.drawable.line15 };
	private int[] tpic={
		R.drawable.line1,R.drawable.line2,R.drawable.line3,R.drawable.line4,
		R.drawable.line5,R.drawable.line6,R.drawable.line7,R.drawable.line8,
		R.drawable.line9,R.drawable.line10,R.drawable.line11,R.drawable.line12,R.drawable.rline,
		R.drawable.line13,R.drawable.line14,R.drawable.line15 };
	/**
	 * Row pictures for set 2, with 11 entries, matching the 11 entries each of bstrtops and
	 * bstrbots.
	 */
	private int[] bpic={
		R.drawable.barcelona1,R.drawable.barcelona2,R.drawable.barcelona3,R.drawable.barcelona4,R.drawable.barcelona5,
		R.drawable.barcelona6,R.drawable.barcelona7,R.drawable.barcelona8, R.drawable.barcelona9,
		R.drawable.barcelona10,R.drawable.barcelona11 };
	private String[] mstrtops={
			"Pinar de Chamartín","Las Rosas","Villaverde Alto","Argüelles","Alameda de Osuna","Circular",
			"Hospital del Henares","Nuevos Ministerios","Paco de Lucía",
			"Hospital lnfanta Sofía","Plaza Elíptica","Metrosur","Ramal","Pinar de Chamartín","Colonia Jardín","Colonia Jardín" };	
	private String[] bstrtops ={
			"Hospital de Bellvitge - Fondo","Paral·lel - Badalona Pompeu Fabra",
					"Zona Universitària - Trinitat Nova","La Pau - Trinitat Nova","Cornellà Centre - Vall d'Hebron","Plaça de Catalunya - Reina Elisenda",
					"Plaça de Catalunya - Avinguda Tibidabo","Can Ros - Espanya","La Sagrera - Can Zam",
					"La Sagrera - Gorg","Trinitat Nova - Can Cuiàs"};
	/**
	 * An empty entry hides the bottom text of that row in getView. Here that applies to indexes 5,
	 * 11 and 12.
	 */
	private String[] mstrbots= { 
			"Valdecarros","Cuatro Caminos","Moncloa","Pinar de Chamartín","Casa de Campo","","Pitis","Aeropuerto",
			"Arganda del Rey","Puerta del Sur","La Fortuna","","","Las Tablas","Estación de Aravaca","Puerta de Boadilla"};
	private String vstrtops[]={
		"Pinar de Chamartín","Las Rosas","Villaverde Alto","Argüelles","Alameda de Osuna","Circular","Hospital del Henares",
		"Nuevos Ministerios","Paco de Lucía","Hospital lnfanta Sofía","Plaza Elíptica",
		"Metrosur","Ramal","Pinar de Chamartín","Colonia Jardín","Colonia Jardín"
	};
	private String vstrbots[]={
		"Valdecarros","Cuatro Caminos","Moncloa","Pinar de Chamartín","Casa de Campo","","Pitis",
		"Aeropuerto","Arganda del Rey","Puerta del Sur","La Fortuna",
		"","","Las Tablas","Estación de Aravaca","Puerta de Boadilla"
	};
	/**
	 * Every entry is empty, so every row of set 2 shows only its top text.
	 */
	private String[] bstrbots={"","","","","","","","","","","" };
	/**
	 * These start as empty arrays rather than null, so an unknown position gives a count of 0
	 * instead of a NullPointerException.
	 */
	private int[] pics = new int[0];
	private String[] strstop = new String[0];
	private String[] strsbot = new String[0];
	private LayoutInflater inflater;
	private int position = 0;
	/**
	 * The three checks are independent and at most one can match. The position given here selects
	 * the data set and is kept for the icon rules in getView.
	 */
	public SelectLineAdapter(Context context,int position){
		this.inflater = LayoutInflater.from(context);
		this.position=position;
		if(position==0){
			this.pics=mpic;
			this.strstop=mstrtops;
			this.strsbot=mstrbots;
		}
		if (position == 2) {
			this.pics=bpic;
			this.strstop=bstrtops;
			this.strsbot=bstrbots;
		}
		if (position == 4) {
			this.pics=tpic;
			this.strstop=vstrtops;
			this.strsbot=vstrbots;
		}
	}
	/**
	 * The row count comes only from the picture array, so a shorter string array would throw
	 * ArrayIndexOutOfBoundsException in getView.
	 */
	public int getCount() {
		return this.pics.length;
	}
	/**
	 * Row data is reachable only through the arrays by position; callers get null here and id 0
	 * below.
	 */
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a fresh view and ignores convertView, so the holder set as the tag
		// is never read back here.
		ViewHolder holder=new ViewHolder();
		convertView=this.inflater.inflate(R.layout.line_itemselect, null);
		holder.iv_left=(ImageView) convertView.findViewById(R.id.iv_left_lineitem);
		holder.iv_line=(ImageView) convertView.findViewById(R.id.iv_line_lineitem);
		holder.tv_top=(TextView) convertView.findViewById(R.id.itemtv_top);
		holder.tv_bot=(TextView) convertView.findViewById(R.id.itemtv_bot);
		
		convertView.setTag(holder);
		holder.tv_top.setText(strstop[position]);
		// An empty bottom string collapses that text view. For example, row 5 of set 0 shows only
		// its top text.
		if (strsbot[position].equals("")) {
			holder.tv_bot.setVisibility(View.GONE);
		}else {
			holder.tv_bot.setVisibility(View.VISIBLE);
		}
		holder.tv_bot.setText(strsbot[position]);
		holder.iv_line.setImageResource(pics[position]);
		// Here this.position is the data set and position is the row. In set 0, row 1 gets the
		// rline image on the left.
		if (this.position == 0 && position == 1) {
			holder.iv_left.setImageResource(R.drawable.rline);
		}
		// Rows 13 to 15 of set 0 get the metroml image on the left. All other rows keep whatever
		// left image the layout defines.
		if (this.position == 0&&(position == 15||position == 14||position==13)) {
			holder.iv_left.setImageResource(R.drawable.metroml);
		}
		return convertView;
	}
	class ViewHolder{
		ImageView iv_left,iv_line;
		TextView tv_top,tv_bot;
	}
}
