/*
 * Loads call detail records for the phone number saved in shared preferences and keeps the parsed
 * reply. onCreate builds the views and immediately sends a Volley POST through the
 * application-wide request queue. On success the XML body goes to parseXml, which runs a
 * namespace-aware SAX parse with ZXmlParserHandler and stores the resulting message in
 * queryCDRRspMsg. A network failure only shows a toast. A parse failure is printed and leaves the
 * field as it was.
 */
package com.telvidor.youyitongxin;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.QueryCDRRspMsg;
import com.telvidor.myView.WaveView;
import com.telvidor.opencard.R;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * 合同卡预存话费
 */
public class YucunActivity extends BaseActivity {

	WaveView wave_View;
	TextView tv_title;
	/**
	 * Null until the first successful parse, and replaced by each later one.
	 */
	QueryCDRRspMsg queryCDRRspMsg;
	RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yucun);
		initView();
	}

	private void initView() {
		// Must be assigned before getHua is called below, since getHua adds its request to this
		// queue.
		requestQueue = EvveNiaApplication.get().getRequestQueue();
		tv_title = (TextView) findViewById(R.id.tv_title);
		wave_View = (WaveView) findViewById(R.id.wave_view);
		tv_title.setText("合同卡预存话费");
		final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity=Gravity.CENTER;
		// On each wave animation step, sets lp's bottom margin to the reported height truncated to
		// int plus 2; e.g. y = 30.7 gives (int) 30.7 + 2 = 32.
		wave_View.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {

			public void OnWaveAnimation(float y) {
				lp.setMargins(0, 0, 0, (int) y+2);
			}
		});
		
		getHua();
	}

	// 查询话单记录
	private void getHua() {

		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");// 设置日期格式
		String BillCycleId = df.format(date);
		// Volley delivers both the response and the error callback on the main thread, so parseXml
		// and the toast run there.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.url
				+ Constants.query_cdr, new Response.Listener<String>() {
			public void onResponse(String response) {
				parseXml(response);

			}

		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(YucunActivity.this, "查询失败，请检查网络", Toast.LENGTH_SHORT).show();
			}
		}) {
			// Volley calls this while building the POST body and form-encodes the map. The object
			// id is the stored phone_number with every space removed, or an empty string if none
			// is stored.
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("BillCycleId", "20170101");// 帐期
				params.put("TimePeriod_StartTime", "0");// 开始查询时间
				params.put("TimePeriod_EndTime", "0");// 结束查询时间
				params.put("PagingInfo_TotalRowNum", "0");
				params.put("PagingInfo_BeginRowNum", "0");// 开始记录数
				params.put("PagingInfo_FetchRowNum","5");// 页大小
				params.put("AccessInfo_ObjectIdType", "4");// 对象标识
				params.put("AccessInfo_ObjectId", SharedPreferencesUtils.getStringData(YucunActivity.this, "phone_number", "").replace(" ", "").trim());// 对象ID
				params.put("PaymentType", "1");// 缴费类型
				return params;
			}
		};

		requestQueue.add(stringRequest);

	}

	private void parseXml(String xmlString) {
		// The reply string is turned back into bytes with the platform default charset for the
		// parser.
		InputStream is = new ByteArrayInputStream(xmlString.getBytes());
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Required because ZXmlParserHandler matches on localName, which SAX reports as an empty
		// string when namespace processing is off.
		factory.setNamespaceAware(true);

		try {
			SAXParser parser = factory.newSAXParser();
			ZXmlParserHandler handler = new ZXmlParserHandler();
			parser.parse(is, handler);
			is.close();
			// Runs only after parse returns; if parsing throws, this line is skipped and the
			// earlier message stays in place.
			queryCDRRspMsg = handler.getQueryCDRRspMsg();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
