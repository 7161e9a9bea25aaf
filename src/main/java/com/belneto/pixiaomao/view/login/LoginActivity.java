/*
 * Runs a login screen with two routes: phone number plus SMS code, or WeChat authorization. The
 * text watchers and the agreement checkbox all call checkBt, which enables the login button only
 * when the box is ticked and both fields hold text. The phone login, WeChat login and code
 * requests all post to the backend with cached eqNumber, token and userId headers. On a successful
 * login the user either goes to a follow-up screen with the returned id and token, or is cached
 * and sent to MainActivity, and this screen then finishes. The isCb flag, the WeChat platform
 * handle and the resend countdown persist across clicks, and onDestroy cancels both the tagged
 * requests and the countdown.
 */
package com.belneto.pixiaomao.view.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.SetListBean;
import com.belneto.pixiaomao.bean.UserBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.view.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_ed_phone)
    EditText loginEdPhone;
    @BindView(R.id.login_ed_code)
    EditText loginEdCode;
    @BindView(R.id.login_cb)
    ImageView loginCb;
    @BindView(R.id.login_bt_agreemeent1)
    TextView loginBtAgreemeent1;
    @BindView(R.id.login_bt_agreemeent2)
    TextView loginBtAgreemeent2;
    @BindView(R.id.login_bt_ok)
    TextView loginBtOk;
    @BindView(R.id.login_bt_code)
    TextView loginBtCode;

    /**
     * Holds the agreement checkbox state. It starts false, so the login button stays disabled
     * until loginCb is tapped.
     */
    private boolean isCb=false;
    /**
     * The running resend countdown, kept so a new code request can cancel the old one and
     * onDestroy can stop it. It is null until the first code is sent.
     */
    private TimeCount timeCount;
    /**
     * The WeChat platform handle, fetched once in initView and reused on every wechat() call.
     */
    private Platform plat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs before any listener is attached so the login button starts in its grey, unclickable
        // state.
        checkBt();
        // Passes policy consent to MobSDK ahead of the ShareSDK platform lookup on the next line.
        MobSDK.submitPolicyGrantResult(true);
        plat = ShareSDK.getPlatform(Wechat.NAME);
        //删除已经授权的用户信息
        plat.removeAccount(true);
    }

    @Override
    protected void initListener() {
        loginEdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit re-evaluates the login button, so it turns on or off as soon as either
                // field becomes empty or non-empty.
                checkBt();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        loginEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same re-check as for the phone field.
                checkBt();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * One handler serves all six views. The WeChat button reaches code only through this click
     * route and has no bound field.
     */
    @OnClick({R.id.login_cb, R.id.login_bt_agreemeent1, R.id.login_bt_agreemeent2, R.id.login_bt_ok, R.id.login_bt_wechat, R.id.login_bt_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_cb:
                // Tapping flips isCb and swaps between the cb0 and cb1 images. checkBt then runs
                // so the login button follows the new state.
                if (isCb) {
                    isCb=false;
                    loginCb.setImageResource(R.drawable.cb0);
                }else {
                    isCb=true;
                    loginCb.setImageResource(R.drawable.cb1);
                }
                checkBt();
                break;
            case R.id.login_bt_agreemeent1:
                // Fetches setting entry 1 through getSetList and shows its title and content via
                // showAsWeb. Entry 2 below does the same for the second agreement link.
                getSetList(1, new OnGetSetListListerner() {
                    @Override
                    public void sucess(SetListBean bean) {
                        showAsWeb(bean.getTitle(),bean.getContent());
                    }
                });
                break;
            case R.id.login_bt_agreemeent2:
                getSetList(2, new OnGetSetListListerner() {
                    @Override
                    public void sucess(SetListBean bean) {
                        showAsWeb(bean.getTitle(),bean.getContent());
                    }
                });
                break;
            case R.id.login_bt_ok:
                // An empty phone field stops here with a toast, and so does input shorter than 11
                // characters, so a 10-digit entry never reaches doLogin. The code field is not
                // checked here; that relies on checkBt keeping the button unclickable while the
                // code is empty.
                if (StringUtils.isEmpty(loginEdPhone.getText())){
                    showToast("请先输入手机号");
                    return;
                }
                if (loginEdPhone.getText().toString().length()<11){
                    showToast("请输入正确的手机号");
                    return;
                }
                doLogin();
                break;
            case R.id.login_bt_code:
                // Applies the same phone checks as login, so a code is only requested for input of
                // at least 11 characters.
                if (StringUtils.isEmpty(loginEdPhone.getText())){
                    showToast("请先输入手机号");
                    return;
                }
                if (loginEdPhone.getText().toString().length()<11){
                    showToast("请输入正确的手机号");
                    return;
                }
                getCode();
                break;
            case R.id.login_bt_wechat:
                wechat();
                break;
        }
    }

    /**
     * Shows loading first. If a stored authorization is still valid and has a user id, that id is
     * used directly. Otherwise the callbacks are registered and showUser starts a fresh
     * authorization.
     */
    private void wechat() {
        showLoading();
        if (plat.isAuthValid()){
            String openid = plat.getDb().getUserId(); //获取授权用户此平台的ID
            if (openid!=null){
                doWechatLogin(openid);
                return;
            }
        }
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The work is posted to the UI thread because doWechatLogin and the toasts touch
                // views and dialogs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e(JsonHelper.toJson(hashMap));
                        // Reads the openid from the returned user map and hands it straight to the
                        // backend login.
                        String openid = (String) hashMap.get("openid");
                        doWechatLogin(openid);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error and cancel paths both dismiss the loading indicator so the
                        // screen becomes usable again.
                        ToastUtils.showLong(throwable.getMessage());
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("取消了");
                        dismissLoading();
                    }
                });
            }
        });
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        //获取用户资料
        plat.showUser(null);
    }

    /**
     * Sends the openid as a path segment. The request is tagged with this activity so onDestroy
     * can cancel it if the screen closes first.
     */
    private void doWechatLogin(String openid) {
        showLoading();
        OkGo.<UserBean>post(" https://api.app.example/login/otherLogin/"+openid)
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<UserBean>(this,false,UserBean.class) {
                    @Override
                    public void success(UserBean bean, String message) {
                        dismissLoading();
                        // Saves whether VIP renewal is on (an isVipRenew value of 1) before
                        // branching, so both paths store it.
                        CacheHelper.saveAutoPay(bean.getIsVipRenew()==1);
                        // If the account has no phone or is flagged as a first login, it goes to
                        // BindPhoneActivity with the openid, user id and token, and the user is
                        // not cached. Otherwise the user is cached and MainActivity opens. finish
                        // then removes this screen in either case.
                        if (StringUtils.isEmpty(bean.getPhone())||"1".equals(bean.getIsFirstLogin())) {
                            //还未绑定手机号，去绑定手机号
                            Bundle bundle=new Bundle();
                            bundle.putString("wechatId",openid);
                            bundle.putString("id",bean.getUserId());
                            bundle.putString("token",bean.getToken());
                            startActivity(BindPhoneActivity.class,bundle);
                        }else {
                            CacheHelper.saveUser(bean);
                            startActivity(MainActivity.class);
                        }
                        finish();
                    }

                    @Override
                    public void error(String message, int code) {
                        dismissLoading();
                        showToast(message);
                    }
                });
    }

    private void doLogin() {
        // The JSON body carries the phone and code exactly as they appear in the fields at the
        // moment of the click.
        showLoadingLater();
        Map<String,Object> map=new HashMap<>();
        map.put("phone",loginEdPhone.getText().toString());
        map.put("code",loginEdCode.getText().toString());
        OkGo.<UserBean>post(" https://api.app.example/login/phoneLogin")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(map))
                .execute(new OkGoCallback<UserBean>(this,false,UserBean.class) {
                    @Override
                    public void success(UserBean bean, String message) {
                        dismissLoading();
                        CacheHelper.saveAutoPay(bean.getIsVipRenew()==1);
                        // Unlike the WeChat path, only the first-login flag decides here. A value
                        // of "1" sends the id and token to BabyInfoActivity without caching the
                        // user. Any other value, including null, caches the user and opens
                        // MainActivity.
                        if ("1".equals(bean.getIsFirstLogin())) {
                            //还未填写宝宝信息，去填写宝宝信息
                            Bundle bundle=new Bundle();
                            bundle.putString("id",bean.getUserId());
                            bundle.putString("token",bean.getToken());
                            startActivity(BabyInfoActivity.class,bundle);
                        }else {
                            CacheHelper.saveUser(bean);
                            startActivity(MainActivity.class);
                        }
                        finish();
                    }

                    @Override
                    public void error(String message, int code) {
                        dismissLoading();
                        showToast(message);
                    }
                });
    }

    private void getCode() {
        showLoadingLater();
        Map<String,Object> map=new HashMap<>();
        // The phone number goes in the path and sms_type travels in the JSON body.
        map.put("sms_type",1);
        OkGo.<String>post(" https://api.app.example/login/sendCode/"+loginEdPhone.getText().toString())
                .tag(this)
                .headers("eqNumber",CacheHelper.getEqNumber())
                .headers("token",CacheHelper.getToken())
                .headers("userId",CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(map))
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String body, String message) {
                        dismissLoading();
                        showToast("短信发送成功");
                        //初始化计时器
                        if (timeCount!=null)
                        timeCount.cancel();
                        // Runs for 60,000 ms in total with a tick every 1,000 ms.
                        timeCount=new TimeCount(60 * 1000, 1000);
                        timeCount.start();
                    }

                    @Override
                    public void error(String message, int code) {
                        dismissLoading();
                        showToast(message);
                    }
                });
    }

    /**
     * All three conditions are required: a ticked agreement, a non-empty phone and a non-empty
     * code. Clickability, the red or grey background and the text color are switched together.
     */
    private void checkBt() {
        if (isCb&&!StringUtils.isEmpty(loginEdPhone.getText().toString())&&!StringUtils.isEmpty(loginEdCode.getText().toString())){
            loginBtOk.setClickable(true);
            loginBtOk.setBackgroundResource(R.drawable.bt_r48_b2_red);
            loginBtOk.setTextColor(ColorUtils.getColor(R.color.txt_red));
        }else {
            loginBtOk.setClickable(false);
            loginBtOk.setBackgroundResource(R.drawable.bg_r48_b2_grey);
            loginBtOk.setTextColor(ColorUtils.getColor(R.color.txt_grey));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity, so no success or error callback
        // runs after the screen is gone.
        OkGo.getInstance().cancelTag(this);
        if (timeCount!=null)
        timeCount.cancel();
    }

    /**
     * A non-static inner class, so its callbacks can reach loginBtCode on the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Each tick keeps the code button unclickable and shows whole seconds by integer division,
         * so 45,300 ms left displays as 45.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            loginBtCode.setTextColor(ColorUtils.getColor(R.color.txt_hint));
            loginBtCode.setClickable(false);
            loginBtCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes clickable again with red text so a new
            // code can be requested.
            loginBtCode.setText("重新获取");
            loginBtCode.setClickable(true);
            loginBtCode.setTextColor(ColorUtils.getColor(R.color.txt_red));
        }
    }
}
