/*
 * Collects a booking contact's name, phone, address, tax number and note from a form, checks them,
 * and sends them to the server either as a new address or as a change to the entry held in
 * Constants.selectToEditOrderInfos, chosen by the "state" intent extra. onCreate reads that state
 * first, init binds the views and pre-fills them when editing, and each submit tap runs initData,
 * then checked, then one of the two request methods. A successful response updates the shared list
 * Constants.orderinfos.data, stores a default address as JSON in preferences and closes the
 * screen.
 */
package com.telvidor.aitao;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.AddOrderInfo;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.MyOrderAddress;
import com.telvidor.customview.EditTextWithDelete;
import com.telvidor.customview.EditTextWithDeleteSpace;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form for adding or editing a booking contact (name, phone, address, tax number, note), which is
 * then submitted to the server.
 */
public class AddCustomerInfosActivity extends BaseActivity {

	private Button sumbit;
	private String url;
	/**
	 * Either "add" or "edit"; it picks the title, whether fields are pre-filled and which request
	 * submit sends, and any other value leaves submit doing nothing after validation.
	 */
	private String state;
	private EditTextWithDelete firstName;
	private EditTextWithDelete secondName;
	private EditTextWithDeleteSpace phoneNum;
	/**
	 * Trimmed snapshots of the inputs taken by initData on each submit; checked and both request
	 * methods read these strings rather than the views.
	 */
	private String strFirstName;
	private String strSecondName;
	private String strPhoneNum;
	private String strAddress;
	private String strInvoiceNum;
	private String strRemarks;
	private EditText address;
	private EditText invoiceNum;
	private EditText remarks;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customers_infos);
		CommonUtils.setStatuColor(this);
		// Must be read before init(), which consults it to decide whether to pre-fill the fields.
		state = getIntent().getStringExtra("state");
		if (state.equals("add")) {
			initTitlBar("添加预订人信息", true, false);
		}
		if (state.equals("edit")) {
			initTitlBar("编辑预订人信息", true, false);
		}
		sp = getSharedPreferences("config", MODE_PRIVATE);
		init();
		setUpListener();
	}

	private void setUpListener() {
		sumbit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The snapshot is refreshed before checked(), otherwise validation would see
				// values from an earlier tap or from init.
				initData();
				// 检验数据合法
				if (checked()) {
					if (state.equals("add")) {
						addOrderAdress();
					}

					if (state.equals("edit")) {
						// Editing sends nothing when no entry is selected, because
						// changeOrderAddress takes the address id from it.
						if (Constants.selectToEditOrderInfos != null) {
							changeOrderAddress();
						}
					}
				}
			
			}

		});
	}

	/**
	 * 检查数据
	 */
	public boolean checked() {
		// Checks stop at the first failure, so one toast appears at a time; the empty-phone check
		// comes before the pattern test so substring(0, 1) always has a character.
		if (TextUtils.isEmpty(strFirstName)) {
			ToastManager.getInstance().show(ctx, "输入你的姓", Toast.LENGTH_SHORT);
			return false;
		}
		if (TextUtils.isEmpty(strSecondName)) {
			ToastManager.getInstance().show(ctx, "输入你的名", Toast.LENGTH_SHORT);
			return false;
		}
		if (TextUtils.isEmpty(strPhoneNum)) {
			ToastManager.getInstance().show(ctx, "手机号码不能为空", Toast.LENGTH_SHORT);
			return false;
		}

		if (TextUtils.isEmpty(strAddress)) {
			ToastManager.getInstance().show(ctx, "请填写预定地址", Toast.LENGTH_SHORT);
			return false;
		}

		// The phone must start with 6 or 7 and have at least 9 characters after initData strips
		// spaces: "612 345 678" becomes "612345678" and passes, "512345678" fails on the first
		// digit and "6123456" on length; there is no upper limit.
		Pattern pattern = Pattern.compile("6|7");
		Matcher matcher = pattern.matcher(strPhoneNum.substring(0, 1));
		if (!matcher.find() || strPhoneNum.length() < 9) {
			ToastManager.getInstance().show(ctx, "请输入正确的西班牙手机号", Toast.LENGTH_SHORT);
			return false;
		}

		// The tax number is required, while the remarks field is the only input left unchecked.
		if (strInvoiceNum == null || strInvoiceNum.equals("")) {
			ToastManager.getInstance().show(ctx, "请输入您的居留、护照或公司税号", Toast.LENGTH_SHORT);
			return false;
		}

		return true;
	}

	/**
	 * 修改订单地址
	 */
	protected void changeOrderAddress() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The time is sent together with a key that CommonUtils.getKey derives from that same
		// instant.
		long time = System.currentTimeMillis();
		params.put("time", "" + time);
		params.put("key", CommonUtils.getKey(time));
		params.put("phone_number", strPhoneNum);
		params.put("address_id", Constants.selectToEditOrderInfos.id);
		params.put("frist_name", strFirstName);
		params.put("last_name", strSecondName);
		params.put("address", strAddress);
		params.put("tax_id", strInvoiceNum);
		params.put("note", strRemarks);

		// A local copy is built from the form so the shared list can be updated without a new
		// fetch, and it keeps the default flag of the edited entry since the form cannot change
		// it.
		final MyOrderAddress infos = new MyOrderAddress();
		infos.setPhone_number(strPhoneNum);
		infos.setId(Constants.selectToEditOrderInfos.id);
		infos.setFrist_name(strFirstName);
		infos.setLast_name(strSecondName);
		infos.setAddress(strAddress);
		infos.setTax_id(strInvoiceNum);
		infos.setNote(strRemarks);
		infos.setIs_default_address(Constants.selectToEditOrderInfos.is_default_address);
		ProgressBarMannager.getInstance().showLoading(ctx);
		// With no network, or on a repeated tap that CommonUtils.isFastDoubleClick rejects, the
		// spinner is closed, no request is sent and the form stays open.
		if (CommonUtils.isNetworkAvailable(ctx) == 0) {
			ProgressBarMannager.getInstance().dismissLoading();
			return;
		}else{
			if(CommonUtils.isFastDoubleClick()) {
	            ProgressBarMannager.getInstance().dismissLoading();
	            return;
	        }
		}
		getEvveNiaApi().getChangeOrderAddressInfo(params, new Response.Listener<BaseBean>() {

		
			@Override
			public void onResponse(BaseBean info) {
				ProgressBarMannager.getInstance().dismissLoading();
				// If result is not "true", only the spinner is dismissed: no message is shown and
				// the screen stays open.
				if ("true".equals(info.result)) {
					ToastManager.getInstance().show(ctx, info.msg, Toast.LENGTH_SHORT);
					MyOrderAddress myorderinfos = null;
					// The entry with the edited id is located, the last match winning, then
					// removed and replaced by infos appended at the end, so an edited address
					// moves to the end of the list.
					for (MyOrderAddress inf : Constants.orderinfos.data) {
						if (inf.id.equals(Constants.selectToEditOrderInfos.id)) {
							myorderinfos = inf;
						}
					}
					Constants.orderinfos.data.remove(myorderinfos);
					Constants.orderinfos.data.add(infos);
					// Only the default address is mirrored to preferences, under the user id plus
					// "#default_order_address", so the stored default reflects this edit.
					if (Constants.selectToEditOrderInfos.is_default_address.equals("1")) {
						String uid = SharedPreferencesUtils.getStringData(ctx, "uid", "");
						Gson gson = new Gson();
						String data = gson.toJson(infos);
						SharedPreferencesUtils.saveStringData(ctx, uid + "#default_order_address", data);
					}
					finish();
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressBarMannager.getInstance().dismissLoading();
				ToastManager.getInstance().show(ctx, getString(R.string.service_error), Toast.LENGTH_SHORT);
			}
		});

	}

	/**
	 * 添加订单地址
	 */
	protected void addOrderAdress() {
		// The user id comes from the "config" preferences here, while the success path reads uid
		// through SharedPreferencesUtils.
		String uid = sp.getString("uid", null);
		HashMap<String, String> params = new HashMap<String, String>();
		long time = System.currentTimeMillis();
		params.put("time", "" + time);
		params.put("key", CommonUtils.getKey(time));
		params.put("phone_number", strPhoneNum);
		params.put("user_id", uid);
		params.put("frist_name", strFirstName);
		params.put("last_name", strSecondName);
		params.put("address", strAddress);
		params.put("tax_id", strInvoiceNum);
		params.put("note", strRemarks);

		final MyOrderAddress infos = new MyOrderAddress();
		infos.setPhone_number(strPhoneNum);
		infos.setFrist_name(strFirstName);
		infos.setLast_name(strSecondName);
		infos.setAddress(strAddress);
		infos.setTax_id(strInvoiceNum);
		infos.setNote(strRemarks);

		ProgressBarMannager.getInstance().showLoading(ctx);
		if (CommonUtils.isNetworkAvailable(ctx) == 0) {
			ProgressBarMannager.getInstance().dismissLoading();
			return;
		} else {
			if (CommonUtils.isFastDoubleClick()) {
				ProgressBarMannager.getInstance().dismissLoading();
				return;
			}
		}
		getEvveNiaApi().getAddOrderAddress(params, new Response.Listener<AddOrderInfo>() {
			@Override
			public void onResponse(AddOrderInfo info) {
				ProgressBarMannager.getInstance().dismissLoading();
				if ("true".equals(info.result)) {

					// The new address id and default flag are known only from the response, so
					// they are set before the copy is cached or added to the list.
					infos.setId(info.data.address_id);
					infos.setIs_default_address(info.data.is_default_address);
					if (info.data.is_default_address.equals("1")) {
						String uid = SharedPreferencesUtils.getStringData(ctx, "uid", "");
						Gson gson = new Gson();
						String data = gson.toJson(infos);
						SharedPreferencesUtils.saveStringData(ctx, uid + "#default_order_address", data);
					}
					Constants.orderinfos.data.add(infos);
					ToastManager.getInstance().show(ctx, info.data.msg, Toast.LENGTH_SHORT);
					finish();
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressBarMannager.getInstance().dismissLoading();
				ToastManager.getInstance().show(ctx, getString(R.string.service_error), Toast.LENGTH_SHORT);
			}
		});

	}

	protected void initData() {
		strFirstName = firstName.getText().toString().trim();
		strSecondName = secondName.getText().toString().trim();
		// Spaces are removed as well as trimmed so that validation and the request use the compact
		// number, e.g. "612 345 678" becomes "612345678".
		strPhoneNum = phoneNum.getText().toString().trim().replace(" ", "");
		strAddress = address.getText().toString().trim();
		strInvoiceNum = invoiceNum.getText().toString().trim();
		strRemarks = remarks.getText().toString().trim();

	}

	protected void showDialog(String string) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

	}

	private void init() {
		firstName = (EditTextWithDelete) findViewById(R.id.et_firstname);
		secondName = (EditTextWithDelete) findViewById(R.id.et_secondname);
		phoneNum = (EditTextWithDeleteSpace) findViewById(R.id.et_phonenum);
		phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
		address = (EditText) findViewById(R.id.et_address);
		invoiceNum = (EditText) findViewById(R.id.et_invoices);
		remarks = (EditText) findViewById(R.id.et_remarks);
		// 税号中的字母自动转为大写
		invoiceNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any letter triggers a rewrite of the whole text in upper case, e.g. "x1234567l"
				// becomes "X1234567L"; the listener is detached during setText so the change does
				// not re-enter onTextChanged, and the cursor is put back at the end.
				char[] cArray = s.toString().toCharArray();
				int n = cArray.length;
				for (int i = 0; i < n; i++) {
					if (Character.isLetter(cArray[i])) {
						invoiceNum.removeTextChangedListener(this);
						invoiceNum.setText(s.toString().toUpperCase());
						invoiceNum.setSelection(s.toString().length());
						invoiceNum.addTextChangedListener(this);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
		sumbit = (Button) findViewById(R.id.btn_submit_customer_infos);
		strFirstName = firstName.getText().toString().trim();
		strSecondName = secondName.getText().toString().trim();
		strPhoneNum = phoneNum.getText().toString().trim();
		// In edit mode the fields start with the selected entry's values, so submitting without
		// changes resends them as they were.
		if (state.equals("edit") && Constants.selectToEditOrderInfos != null) {
			firstName.setText(Constants.selectToEditOrderInfos.frist_name);
			secondName.setText(Constants.selectToEditOrderInfos.last_name);
			phoneNum.setText(Constants.selectToEditOrderInfos.phone_number);
			address.setText(Constants.selectToEditOrderInfos.address);
			invoiceNum.setText(Constants.selectToEditOrderInfos.tax_id);
			remarks.setText(Constants.selectToEditOrderInfos.note);
		}

	}

}
