/*
 * Binds a phone number to an account, using the wechatId, id and token extras from the launching
 * Intent together with a phone and SMS code the user types. Both text watchers and the agreement
 * toggle call checkBt, which makes the confirm button clickable only while the agreement flag is
 * set and both fields are non-empty. The code button checks the phone, requests an SMS and then
 * starts a 60-second TimeCount that locks the code button. A successful bind routes the user to
 * BabyInfoActivity or MainActivity. onDestroy cancels requests tagged with this activity and stops
 * the timer.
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

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.OkGo;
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

public class BindPhoneActivity extends BaseActivity {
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
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.login_bt_code)
    TextView loginBtCode;
    /**
     * Holds the running countdown. It is replaced after every successful code send, and the old
     * one is cancelled first so two timers never write to the code button.
     */
    private TimeCount timeCount;
    /**
     * Starts true, so the first checkBt call treats the agreement as accepted; login_cb flips it.
     */
    private boolean isCb = true;//是否同意协议

    /**
     * wechatId goes into the bind URL path, while id and token become the bind request's userId
     * and token headers, unlike getCode, which reads those headers from CacheHelper.
     */
    private String wechatId;
    private String id;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        wechatId = getIntent().getStringExtra("wechatId");
        id = getIntent().getStringExtra("id");
        token = getIntent().getStringExtra("token");

        // Run once here so the confirm button starts grey and unclickable while both fields are
        // still empty.
        checkBt();
    }

    @Override
    protected void initListener() {
        // onTextChanged fires on every edit, so the confirm button follows the fields as the user
        // types.
        loginEdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBt();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBt();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.bt_back, R.id.login_cb, R.id.login_bt_agreemeent1, R.id.login_bt_agreemeent2, R.id.login_bt_code,
            R.id.login_bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            // Toggles the flag with icon cb0 for off and cb1 for on, then re-evaluates the confirm
            // button, since the flag is one of checkBt's conditions.
            case R.id.login_cb:
                if (isCb) {
                    isCb = false;
                    loginCb.setImageResource(R.drawable.cb0);
                } else {
                    isCb = true;
                    loginCb.setImageResource(R.drawable.cb1);
                }
                checkBt();
                break;
            case R.id.login_bt_agreemeent1:
                // The two agreement links differ only in the type number passed to getSetList; the
                // returned title and content are shown through showAsWeb.
                getSetList(1, new BaseActivity.OnGetSetListListerner() {
                    @Override
                    public void sucess(SetListBean bean) {
                        showAsWeb(bean.getTitle(), bean.getContent());
                    }
                });
                break;
            case R.id.login_bt_agreemeent2:
                getSetList(2, new BaseActivity.OnGetSetListListerner() {
                    @Override
                    public void sucess(SetListBean bean) {
                        showAsWeb(bean.getTitle(), bean.getContent());
                    }
                });
                break;
            case R.id.login_bt_code:
                if (StringUtils.isEmpty(loginEdPhone.getText())) {
                    showToast("请先输入手机号");
                    return;
                }
                // The length test is only a lower bound: a 10-character entry is rejected, while
                // an 11- or 12-character entry passes.
                if (loginEdPhone.getText().toString().length() < 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                getCode();
                break;
            // The phone checks repeat here, but the code field is not checked; checkBt keeps this
            // button unclickable while that field is empty.
            case R.id.login_bt_ok:
                if (StringUtils.isEmpty(loginEdPhone.getText())) {
                    showToast("请先输入手机号");
                    return;
                }
                if (loginEdPhone.getText().toString().length() < 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                doBind();
                break;
        }
    }

    private void doBind() {
        // Every path that calls showLoadingLater reaches dismissLoading in both callbacks.
        showLoadingLater();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", loginEdPhone.getText().toString());
        map.put("code", loginEdCode.getText().toString());

        // Sends a JSON body with phone and code, with eqNumber from the cache and the token and
        // userId taken from the Intent extras.
        OkGo.<UserBean>post(" https://api.example/login/bindPhone/" + wechatId)
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", token)
                .headers("userId", id)
                .upJson(JsonHelper.toJson(map))
                .execute(new OkGoCallback<UserBean>(this, false, UserBean.class) {
                    @Override
                    public void success(UserBean bean, String message) {
                        dismissLoading();
                        // An empty birthday opens BabyInfoActivity, passing the returned id and
                        // token in a Bundle; the user is not cached and this activity stays open.
                        // Otherwise the user is cached, MainActivity opens and this screen
                        // finishes.
                        if (StringUtils.isEmpty(bean.getBirthday())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id",bean.getUserId());
                            bundle.putString("token",bean.getToken());
                            startActivity(BabyInfoActivity.class, bundle);
                        } else {
                            CacheHelper.saveUser(bean);
                            startActivity(MainActivity.class);
                            finish();
                        }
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
        Map<String, Object> map = new HashMap<>();
        // The body carries only sms_type, and the phone number travels in the URL path.
        map.put("sms_type", 3);
        OkGo.<String>post(" https://api.example/login/sendCode/" + loginEdPhone.getText().toString())
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(map))
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String data, String message) {
                        dismissLoading();
                        showToast("短信发送成功");
                        if (timeCount != null) {
                            timeCount.cancel();
                        }
                        // The timer runs 60000 ms with 1000 ms ticks. Each tick shows whole
                        // seconds as millisUntilFinished / 1000, so 45300 ms left shows 45.
                        timeCount = new TimeCount(60000, 1000);
                        timeCount.start();
                    }

                    @Override
                    public void error(String message, int code) {
                        dismissLoading();
                        showToast(message);
                    }
                });
    }

    //检测确定按钮是否可点击
    private void checkBt() {
        // The confirm button is enabled, red and clickable, only when the agreement flag is set
        // and both the phone and code fields are non-empty. Any other combination makes it grey
        // and unclickable.
        if (isCb && !StringUtils.isEmpty(loginEdPhone.getText().toString()) && !StringUtils.isEmpty(loginEdCode.getText().toString())) {
            loginBtOk.setClickable(true);
            loginBtOk.setBackgroundResource(R.drawable.bt_r48_b2_red);
            loginBtOk.setTextColor(ColorUtils.getColor(R.color.txt_red));
        } else {
            loginBtOk.setClickable(false);
            loginBtOk.setBackgroundResource(R.drawable.bg_r48_b2_grey);
            loginBtOk.setTextColor(ColorUtils.getColor(R.color.txt_grey));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops the bind and code callbacks from touching views after
        // destruction. Cancelling the timer stops onTick and onFinish from updating loginBtCode.
        OkGo.getInstance().cancelTag(this);
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's loginBtCode field.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick re-greys and disables the code button, and onFinish restores the red
            // colour and re-enables it.
            loginBtCode.setTextColor(ColorUtils.getColor(R.color.txt_hint));
            loginBtCode.setClickable(false);
            loginBtCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            loginBtCode.setText("重新获取");
            loginBtCode.setClickable(true);
            loginBtCode.setTextColor(ColorUtils.getColor(R.color.txt_red));
        }
    }

}
