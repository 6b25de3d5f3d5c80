/*
 * Shows an account QR code screen and copies an account name to the clipboard when the user taps.
 * By default, both the code image and the copy text copy the qr_code string resource. A "tag"
 * extra of "embassy" or "basailuona" instead hides ll_ym_pqr and shows iv_shiguan_qrcode, with its
 * own listener that copies a fixed name. copyQrCode is the only clipboard path, and it always ends
 * with a confirmation toast.
 */
package com.telvidor.opencard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvidor.base.BaseActivity;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;

/** * 微信公众号二维码页面 * * tag: embassy 大使馆公众号, basailuona 巴塞罗那领事馆公众号 * */
 
public class YMpublicQrCodeActivity extends BaseActivity implements View.OnClickListener {
	/** 公众号二维码图片 */
	private ImageView iv_qrcode;
	/** 复制微信二维码 */
	private TextView txt_copy_qrcode;
	/** 长按识别二维码 */
	private TextView txt_qrcode_saosao;
	/** 公众号说明文字 */
	private TextView txt_public_qr_code;
	private LinearLayout ll_qrcode_str;
	/** 公众号 */
	private String qrcode;
	/** 公众号在线服务 */
	private LinearLayout ll_ym_pqr;
	/** 大使馆二维码图片 */
	private ImageView iv_shiguan_qrcode;
	private View findViewById;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wechat_public_num);
		CommonUtils.setStatuColor(this);
		// For the two recognized tags, intent() later replaces this title.
		initTitlBar("微信在线客服平台", true, false);
		init();
	}

	private void init() {
		iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
		txt_public_qr_code = (TextView) findViewById(R.id.txt_public_qr_code);
		txt_copy_qrcode = (TextView) findViewById(R.id.txt_copy_qrcode);
		txt_qrcode_saosao = (TextView) findViewById(R.id.txt_qrcode_saosao);
		ll_qrcode_str = (LinearLayout) findViewById(R.id.ll_qrcode_str);
		iv_qrcode.setOnClickListener(this);
		txt_copy_qrcode.setOnClickListener(this);
		// The default copy text is loaded before intent(), so onClick has it whatever the tag is.
		qrcode = getResources().getString(R.string.qr_code);
		intent();
	}

	private void intent() {
		String tag = getIntent().getStringExtra("tag");
		// The null check comes first; a missing or unknown tag leaves the default layout as
		// inflated. The embassy branch keeps the layout's own image and only shows it.
		if (tag != null && tag.equals("embassy")) {
			txt_public_qr_code.setText(getResources().getString(R.string.public_embassy_qr_code));
			getBartext().setText("微信公众号");
			ll_ym_pqr = (LinearLayout) findViewById(R.id.ll_ym_pqr);
			ll_ym_pqr.setVisibility(View.GONE);
			iv_shiguan_qrcode = (ImageView) findViewById(R.id.iv_shiguan_qrcode);
			iv_shiguan_qrcode.setVisibility(View.VISIBLE);
			iv_shiguan_qrcode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					copyQrCode("chineseembassy_esp");
				}
			});
		} else if (tag != null && tag.equals("basailuona")) {
			// Unlike the embassy branch, the caption is a literal, and the image is swapped for a
			// drawable.
			txt_public_qr_code.setText("微信公众号: chinaconsulate_bcn");
			getBartext().setText("微信公众号");
			ll_ym_pqr = (LinearLayout) findViewById(R.id.ll_ym_pqr);
			ll_ym_pqr.setVisibility(View.GONE);
			iv_shiguan_qrcode = (ImageView) findViewById(R.id.iv_shiguan_qrcode);
			iv_shiguan_qrcode.setImageResource(R.drawable.basaigongzonghao);
			iv_shiguan_qrcode.setVisibility(View.VISIBLE);
			iv_shiguan_qrcode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					copyQrCode("chinaconsulate_bcn");
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Both ids copy the same resource string; iv_shiguan_qrcode has its own listener and never
		// reaches here.
		switch (v.getId()) {
		case R.id.iv_qrcode:
			copyQrCode(qrcode);
			break;
		case R.id.txt_copy_qrcode:
			
			copyQrCode(qrcode);
			break;
		default:
			break;
		}
	}

	private void copyQrCode(String code) {
		ClipboardManager cmd = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// "qrcode" is only the clip's label; the copied text is code, and it replaces the current
		// primary clip.
		ClipData clip = ClipData.newPlainText("qrcode", code);
		cmd.setPrimaryClip(clip);
		ToastManager.getInstance().show(this, "拷贝服务号成功", Toast.LENGTH_SHORT);
	}

}
