/*
 * Shows the user's invite code, taken from the launching Intent's "id" extra, and copies it to the
 * clipboard on a long press. It then fetches the invited friends from the server. initView sets up
 * the code and starts getFriends, whose asynchronous callback fills in the friend count and calls
 * addFriends to append avatar views to ll_invite_friends. The bound view fields are used in
 * initView and in the callback, so the binder must fill them before either runs.
 */
package com.jl.accountbook.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.InviteBean;
import com.jl.accountbook.base.InviteListBean;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.Utils;
import com.jl.accountbook.widget.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 我的邀请码
 */

public class InviteActivity extends ToolBarActivity {
	/**
	 * Row that receives the avatar views from addFriends; hidden when the friend list is empty.
	 */
	LinearLayout ll_invite_friends;
	LinearLayout ll_invite_friends_number;
	TextView tv_invite_code;
	TextView tv_invite_number;

	@Override
	public int getLayoutId() {
		return R.layout.activity_invite;
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView() {
		String invitation_code = getIntent().getStringExtra("id");
		tv_invite_code.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				//获取剪贴板管理器：
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setPrimaryClip(ClipData.newPlainText("invite", tv_invite_code.getText()));
				ToastHelper.toast("复制成功");
				// Returning false leaves the long click unconsumed, so other long-click handling
				// on the view still runs.
				return false;
			}
		});
		tv_invite_code.setText(invitation_code);
		// The request is asynchronous, so the count and avatars appear only once the response
		// arrives.
		getFriends();
	}

	@Override
	public void initData() {

	}

	/**
	 * Appends views without clearing the row, so it relies on running once per screen. Up to five
	 * friends each get an avatar; six or more show the first five plus a "more" icon. Seven
	 * friends, for example, give five avatars and the icon, and exactly five give five avatars
	 * with no icon.
	 */
	private  void  addFriends(List<InviteListBean> list){
		int size=list.size();
		// 10dp right margin between items; at density 3 it is 10*3+0.5 = 30.5, truncated to 30px.
		float gap=dip2px(this,10);
		// Local placeholder image used when a friend has no avatar URL.
		int id=R.mipmap.personal_photo;
		LinearLayout.LayoutParams lp2 = null;
		if(size<6){
			for (int i=0;i<size;i++){
				 // Each avatar is a 40dp square with the same right gap.
				 lp2=new LinearLayout.LayoutParams(Utils.dip2px(this,40), Utils.dip2px(this,40));
				lp2.setMargins(0,0,(int)gap,0);
				CircleImageView civ=new CircleImageView(this);
				String avatar = list.get(i).getAvatar();
				// A null or empty avatar URL falls back to the placeholder resource; otherwise
				// Glide loads the URL into the circle view.
				if(TextUtils.isEmpty(avatar)){
					Glide.with(this).load(id).into(civ);
				}else{
					Glide.with(this).load(avatar).into(civ);
				}
				civ.setLayoutParams(lp2);
				ll_invite_friends.addView(civ);
			}
		}else{
			for (int i=0;i<5;i++){
				 lp2=new LinearLayout.LayoutParams(Utils.dip2px(this,40), Utils.dip2px(this,40));
				lp2.setMargins(0,0,(int)gap,0);
				CircleImageView civ=new CircleImageView(this);
				String avatar = list.get(i).getAvatar();
				if(TextUtils.isEmpty(avatar)){
					Glide.with(this).load(id).into(civ);
				}else{
					Glide.with(this).load(avatar).into(civ);
				}				civ.setLayoutParams(lp2);
				ll_invite_friends.addView(civ);
			}
			// The "more" icon keeps its intrinsic size and the same right margin as the avatars.
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			lp.setMargins(0,0,(int)gap,0);
			ImageView iv=new ImageView(this);
			iv.setImageResource(R.mipmap.invite_more);
			iv.setLayoutParams(lp);
			ll_invite_friends.addView(iv);
		}
	}
	/**
	 * Converts dp to px and adds 0.5 before truncating, which rounds to the nearest pixel: 10dp at
	 * density 2.75 gives 27.5+0.5 = 28.
	 */
	private int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Runs when the binder's debounced back-icon listener fires.
	 */
	public void iv_invite_back(){
		finish();

	}
	private void getFriends(){

		// Form POST carrying the app's package name, version and platform, and asking for the
		// first page of up to 100 entries. The shown count is the size of the returned list, so it
		// stays at or below 100 when the server honours limit.
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiConst.INVITERS);
		postFormBuilder.addParams("boundleId", Utils.getPackageName(this));
		postFormBuilder.addParams("version", Utils.getVersion(this));
		postFormBuilder.addParams("platform", "android");
		postFormBuilder.addParams("start", "0");
		postFormBuilder.addParams("limit", "100");

		// Sends the session cookie stored through SPHelper with the request.
		postFormBuilder.addHeader("Cookie", SPHelper.getString(this, SPHelper.COOKIE));
		postFormBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// A network failure only shows a toast; the views keep their layout defaults.
				ToastHelper.toast("获取好友信息异常");
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response, int id) {
				Log.i("aaa", "response4=" + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					String code = jsonObject.getString("code");
					// "10200" is the success code; any other code shows the server's "msg" text.
					if ("10200".equals(code)) {
						InviteBean bean = JSON.parseObject(jsonObject.getString("data"), InviteBean.class);
						List<InviteListBean> list = bean.getList();
						// An empty list sets the count to 0 and hides the avatar row while the
						// count row stays visible. A null list throws, and the catch below handles
						// it.
						if(list.size()<1){
							tv_invite_number.setText(String.valueOf(0));
							ll_invite_friends.setVisibility(View.GONE);
							ll_invite_friends_number.setVisibility(View.VISIBLE);
						}else{
							tv_invite_number.setText(String.valueOf(list.size()));
							ll_invite_friends.setVisibility(View.VISIBLE);
							ll_invite_friends_number.setVisibility(View.VISIBLE);
							// Runs after the count is set, so the avatars fill the row that was
							// just made visible.
							addFriends(list);
						}

					} else {
						ToastHelper.toast(jsonObject.getString("msg"));
					}
				} catch (Exception e) {
					// Parse errors, including a missing "data", "list" or "msg", leave the screen
					// unchanged.
					ToastHelper.toast("获取好友信息异常");
				}

			}
		});
	}
}
