/*
 * Shows a share menu of four platform icons plus a cancel button, and sends a title, text, link
 * and image taken from a string map to the chosen platform through the Umeng ShareAction.
 * openShareMenu stores the map and builds the dialog, and onClick routes each icon's view id to
 * share. share closes the menu, picks the platform, image and link form, opens the loading dialog
 * and starts the share. share reads both the stored map and the dialog, so openShareMenu has to
 * run first.
 */
package com.altevia.kkcredit.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.altevia.kkcredit.R;

import java.util.Map;

public class ShareBoard implements View.OnClickListener {

	/**
	 * Activity used to inflate the menu, to build the dialog and as the share context.
	 */
	private Activity mActivity;
	/**
	 * Keys read by share: "image", "urlString", "title" and "content". Replaced on each
	 * openShareMenu call.
	 */
	private Map<String, String> shareMap;
	/**
	 * Rebuilt on every openShareMenu call; dismissed by the cancel button and at the start of
	 * share.
	 */
	private AlertDialog dialog;

	public ShareBoard(Activity mActivity) {
		this.mActivity = mActivity;
	}


    String[] mPermissionList = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.SET_DEBUG_APP,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS,};

	/*分享弹出框*/
	public void openShareMenu(Map<String, String> shareMap) {
		this.shareMap = shareMap;
		// Inflated with no parent because the dialog takes the view through setView.
		View view = LayoutInflater.from(mActivity).inflate(R.layout.share_board_layout,null);
		ImageView share_iv_weixin_friend = (ImageView) view.findViewById(R.id.share_iv_weixin);
		ImageView share_iv_qzone = (ImageView) view.findViewById(R.id.share_iv_qzone);
		ImageView share_iv_weixin_circle = (ImageView) view.findViewById(R.id.share_iv_weixin_circle);
		ImageView share_iv_qq = (ImageView) view.findViewById(R.id.share_iv_qq);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

		dialog = new AlertDialog.Builder(mActivity).create();
		dialog.setView(view);

		btn_cancel.setOnClickListener(this);
		share_iv_weixin_friend.setOnClickListener(this);
		share_iv_qzone.setOnClickListener(this);
		share_iv_weixin_circle.setOnClickListener(this);
		share_iv_qq.setOnClickListener(this);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Each icon passes its own id on, and share maps that id to a platform; any other id does
		// nothing here.
		switch (v.getId()) {
			case R.id.share_iv_weixin:
				share(R.id.share_iv_weixin);
				break;
			case R.id.share_iv_qzone:
				share(R.id.share_iv_qzone);
				break;
			case R.id.share_iv_weixin_circle:
				share(R.id.share_iv_weixin_circle);
				break;
			case R.id.share_iv_qq:
				share(R.id.share_iv_qq);
				break;

			case R.id.btn_cancel:
				dialog.dismiss();
				break;
		}
	}

	/**
	 * Callback given to every ShareAction below; its methods are empty, so share results trigger
	 * nothing from this class.
	 */
	private UMShareListener umShareListener = new ShareResultListener(this);

	public void share(int viewId) {
		dialog.dismiss();
		UMImage image;
		// WEIXIN is the fallback when viewId matches none of the four icon ids.
		SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
		switch (viewId) {
			case R.id.share_iv_weixin:
				share_media = SHARE_MEDIA.WEIXIN;
				break;
			case R.id.share_iv_qzone:
				share_media = SHARE_MEDIA.QZONE;
				break;
			case R.id.share_iv_weixin_circle:
				share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
				break;
			case R.id.share_iv_qq:
				share_media = SHARE_MEDIA.QQ;
				break;
		}

		// With no "image" entry the bundled launcher bitmap is shared; otherwise the string value
		// goes to UMImage as given.
		if (shareMap.get("image") == null){
			image = new UMImage(mActivity,BitmapFactory.decodeResource(mActivity.getResources(),R.mipmap.share_launcher));
		}else {
			image = new UMImage(mActivity,shareMap.get("image"));
		}

		// Opens the shared loading dialog and stores it in the SDK's static Config.dialog field
		// before the share starts.
		Config.dialog = VCProgressDialog.show(mActivity,null);

		// Links to the auth-ways share page are passed whole through transition, whatever the
		// platform.
		if (shareMap.get("urlString").contains("authWays_share.html")){
			new ShareAction(mActivity)
					.setPlatform(share_media)//传入平台
					.setCallback(umShareListener)//设置监听器
					.withTitle(shareMap.get("title"))
					.withText(shareMap.get("content"))
					.withTargetUrl(transition(shareMap.get("urlString")))
					.withMedia(image)//分享内容
					.share();
		}else {
			// For QQ and Qzone only the query part is encoded; both WeChat targets receive the
			// link unchanged.
			if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE){
				String share_url = "";
				if (shareMap.get("urlString").contains("?")){
					String[] split = shareMap.get("urlString").split("[?]");
					if (split.length < 2){
						Toast.makeText(mActivity,"您的分享任务暂时无法执行,请去《吐槽卡卡》提供一下您的机型和账号名！",Toast.LENGTH_LONG).show();
						return;
					}else {
						share_url = split[0] + "?" + transition(split[1]);
					}
				}else {
					share_url = shareMap.get("urlString");
				}
				new ShareAction(mActivity)
						.setPlatform(share_media)//传入平台
						.setCallback(umShareListener)//设置监听器
						.withTitle(shareMap.get("title"))
						.withText(shareMap.get("content"))
						.withTargetUrl(share_url)
						.withMedia(image)//分享内容
						.share();
			}else {
				new ShareAction(mActivity)
						.setPlatform(share_media)//传入平台
						.setCallback(umShareListener)//设置监听器
						.withTitle(shareMap.get("title"))
						.withText(shareMap.get("content"))
						.withTargetUrl(shareMap.get("urlString"))
						.withMedia(image)//分享内容
						.share();
			}
		}



	}

	public static String transition(String url) {
		return Uri.encode(url).replace("%3A", ":").replace("%2F", "/").replace("%3D", "=").replace("%26", "&").replace("%3F", "?");
	}


}
