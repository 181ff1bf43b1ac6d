package com.jl.accountbook.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adorkable.iosdialog.AlertDialog;
import com.alibaba.fastjson.JSON;
import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.DensityUtil;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.MainActivity;
import com.jl.accountbook.R;
import com.jl.accountbook.activity.AlarmActivity;
import com.jl.accountbook.activity.CashActivity;
import com.jl.accountbook.activity.LoginActivity;
import com.jl.accountbook.activity.MakeMoneyActivity;
import com.jl.accountbook.activity.VipActivity;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.RefreshEventType;
import com.jl.accountbook.base.UserInfoBean;
import com.jl.accountbook.utils.MarketTools;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * The 我的 tab. The head shows the member's phone and points (read again from the server each
 * time the tab resumes, and after MainActivity's rewards), or 未登录 with a 登录 row when no user
 * info is stored. Each row opens one screen: 登录, 集客赚钱, 提现记录, 记账提醒, 财经资讯 (the news
 * tabs, shown in MainActivity's content frame; back returns here), VIP, 好评 (store page; MainActivity
 * rewards it when the user stayed away long enough), 分享 and, when logged in, 退出登录.
 */
public class ShezhiFragment extends BaseFragment {
    LinearLayout ll_shezhi_rows;
    TextView tv_shezhi_phone;
    TextView tv_shezhi_points;
    TextView tv_shezhi_login;
    TextView tv_shezhi_logout;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shezhi;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        ll_shezhi_rows = (LinearLayout) rootView.findViewById(R.id.ll_shezhi_rows);
        tv_shezhi_phone = (TextView) rootView.findViewById(R.id.tv_shezhi_phone);
        tv_shezhi_points = (TextView) rootView.findViewById(R.id.tv_shezhi_points);
        tv_shezhi_login = (TextView) rootView.findViewById(R.id.tv_shezhi_login);
        tv_shezhi_logout = (TextView) rootView.findViewById(R.id.tv_shezhi_logout);

        tv_shezhi_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.class);
            }
        });
        rootView.findViewById(R.id.tv_shezhi_make_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MakeMoneyActivity.class);
            }
        });
        rootView.findViewById(R.id.tv_shezhi_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CashActivity.class);
            }
        });
        rootView.findViewById(R.id.tv_shezhi_alarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AlarmActivity.class);
            }
        });
        rootView.findViewById(R.id.tv_shezhi_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNews();
            }
        });
        rootView.findViewById(R.id.tv_shezhi_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VipActivity.class);
            }
        });
        rootView.findViewById(R.id.tv_shezhi_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity's onPause/onResume check how long the user stayed in the store.
                ApiConst.COMMENT = 1;
                ApiConst.COMMENT_TIME = System.currentTimeMillis();
                MarketTools.getTools().startMarket(getActivity());
            }
        });
        rootView.findViewById(R.id.tv_shezhi_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        tv_shezhi_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog(getActivity()).builder()
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logout();
                            }
                        })
                        .setTitle("提示")
                        .setMsg("确定退出登录吗？")
                        .show();
            }
        });

        // The height may have been reported before this tab existed.
        if (ApiConst.SHEZHI_HEIGHT != 0) {
            resizeContent(ApiConst.SHEZHI_HEIGHT);
        }
    }

    @Override
    protected void initData() {
        // The user info is shown from onResume, which follows right after.
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Gets the height MainActivity's VitualKey reports. For the heights MakeMoneyActivity also
     * treats as a screen without virtual keys the rows keep their full top spacing, otherwise it
     * shrinks so the rows fit.
     */
    public void resizeContent(int height) {
        if (ll_shezhi_rows == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll_shezhi_rows.getLayoutParams();
        if (height % 320 == 0 || height == 800 || height == 854 || height == 2792 || height == 2070) {
            params.topMargin = DensityUtil.dip2px(getActivity(), 20);
        } else {
            params.topMargin = DensityUtil.dip2px(getActivity(), 8);
        }
        ll_shezhi_rows.setLayoutParams(params);
    }

    /**
     * Shows the stored user info and asks the server for the current one (points change with
     * rewards); without stored user info shows the login entry.
     */
    public void refresh() {
        if (getActivity() == null || tv_shezhi_phone == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || tv_shezhi_phone == null) {
                    return;
                }
                String userInfo = SPHelper.getString(getActivity(), SPHelper.USER_INFO);
                UserInfoBean userInfoBean = TextUtils.isEmpty(userInfo) ? null : JSON.parseObject(userInfo, UserInfoBean.class);
                showUser(userInfoBean);
                if (userInfoBean != null) {
                    getInfo(userInfoBean.getPhone());
                }
            }
        });
    }

    private void showUser(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            tv_shezhi_phone.setText("未登录");
            tv_shezhi_points.setVisibility(View.GONE);
            tv_shezhi_login.setVisibility(View.VISIBLE);
            tv_shezhi_logout.setVisibility(View.GONE);
        } else {
            tv_shezhi_phone.setText(userInfoBean.getPhone());
            tv_shezhi_points.setText("积分：" + userInfoBean.getPoints());
            tv_shezhi_points.setVisibility(View.VISIBLE);
            tv_shezhi_login.setVisibility(View.GONE);
            tv_shezhi_logout.setVisibility(View.VISIBLE);
        }
    }

    /** A POST to the app's API with the params and the session cookie that every call carries. */
    private PostFormBuilder post(String url) {
        return OkHttpUtils.post().url(url)
                .addParams("boundleId", Utils.getPackageName(getActivity()))
                .addParams("version", Utils.getVersion(getActivity()))
                .addParams("platform", "android")
                .addHeader("Cookie", SPHelper.getString(getActivity(), SPHelper.COOKIE));
    }

    private void getInfo(String phone) {
        post(ApiConst.GET_INFO).addParams("phone", phone).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("获取个人信息异常");
                e.printStackTrace();
            }

            @Override
            public void onResponse(final String response, int id) {
                Log.i("aaa", "response=" + response);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(response);
                            if ("10200".equals(object.getString("code"))) {
                                String data = object.getString("data");
                                if (getActivity() == null || tv_shezhi_phone == null) {
                                    return;
                                }
                                SPHelper.putString(getActivity(), SPHelper.USER_INFO, data);
                                showUser(JSON.parseObject(data, UserInfoBean.class));
                            } else {
                                ToastHelper.toast(object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Tells the server the session ends, and ends it on the phone whatever the answer: the user info
     * and the cookie go (the number and password stay for LoginActivity), and the book shows the
     * local entries again.
     */
    private void logout() {
        post(ApiConst.LOGOUT).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("aaa", "logout=" + response);
            }
        });
        SPHelper.putString(getActivity(), SPHelper.USER_INFO, "");
        SPHelper.putString(getActivity(), SPHelper.COOKIE, "");
        EventBus.getDefault().post(new RefreshEventType());
        showUser(null);
    }

    /**
     * Shows the news tabs in MainActivity's content frame in place of this tab, like MainActivity
     * switches its tabs; the transaction is on the back stack, so back brings this tab again.
     */
    private void showNews() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.hide(this);
        transaction.add(R.id.frContent, new ThirdFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Lets the user pick a share option, then marks MainActivity as sharing (its onRestart
     * rewards a share) and hands the text to the system's share chooser.
     */
    private void share() {
        ShareOptionDialog shareOptionDialog = new ShareOptionDialog();
        shareOptionDialog.setOnOptionSelectListener(new ShareOptionDialog.OnOptionSelectListener() {
            @Override
            public void onOptionSelected(int type) {
                ((MainActivity) getActivity()).setSharing(true);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "我在用「" + getString(R.string.app_name) + "」记账，推荐给你！");
                startActivity(Intent.createChooser(intent, "分享到"));
            }
        });
        shareOptionDialog.show(getChildFragmentManager(), "share");
    }
}
