/*
 * Lets a signed-in user change the account phone number in two steps: request an SMS code for the
 * typed number, then submit the number and code together. Clicks reach onViewClicked, which checks
 * the phone field before calling getCode or modifyTel. Both post JSON with the cached eqNumber,
 * token and userId headers, and both are tagged with the activity so onDestroy can cancel them. A
 * successful code request starts the shared TimeCount, which locks the code button for 60 seconds.
 * A successful change posts an EventBus message and closes the screen.
 */
package com.belneto.pixiaomao.view.personal;

import android.os.CountDownTimer;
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
import com.belneto.pixiaomao.bean.EventMsg;
import com.belneto.pixiaomao.bean.UserBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.view.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields below are assigned by ModifyTelNumActivity_ViewBinding and set back to null by
 * its unbind.
 */
public class ModifyTelNumActivity extends BaseActivity {

    @BindView(R.id.login_ed_phone)
    EditText loginEdPhone;
    @BindView(R.id.login_ed_code)
    EditText loginEdCode;
    @BindView(R.id.login_bt_ok)
    TextView loginBtOk;
    @BindView(R.id.bt_back)
    ImageView btBack;
    /**
     * The get-code button; TimeCount rewrites its text, color and clickability during the
     * countdown.
     */
    @BindView(R.id.get_code)
    TextView tvgetCode;

    /**
     * Countdown for the resend button; it stays null until the first successful code request and
     * is replaced on each later one.
     */
    private TimeCount timeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_tel_num;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Sends the typed phone and code as a JSON object with the keys phone and code. On success it
     * notifies through EventBus and finishes; on error it only shows the server message, leaving
     * the screen open for another try.
     */
    private void modifyTel() {
        showLoadingLater();
        Map<String, String> params = new HashMap<>();
        params.put("phone", loginEdPhone.getText().toString());
        params.put("code", loginEdCode.getText().toString());
        // Tagging the request with this activity lets onDestroy cancel it by tag.
        OkGo.<UserBean>post(" https://api.example/api/user/updateUserPhone")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(params))
                .execute(new OkGoCallback<UserBean>(this) {
                    @Override
                    public void success(UserBean userBean, String msg) {
                        // Loading is dismissed first on both paths, so the indicator started by
                        // showLoadingLater is taken down whatever the reply.
                        dismissLoading();
                        showToast("成功修改手机号码！");
                        // Posts an EventMsg built from true and 21 on the default bus before
                        // finishing, so registered subscribers learn of the change as this screen
                        // closes.
                        EventBus.getDefault().post(new EventMsg<>(true, 21));
                        ModifyTelNumActivity.this.finish();
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * Asks the server to send an SMS code to the typed number. The number goes into the URL path,
     * while the JSON body carries only sms_type set to 2.
     */
    private void getCode() {
        showLoadingLater();
        Map<String, Object> map = new HashMap<>();
        int sms_type = 2;
        map.put("sms_type", sms_type);
        OkGo.<String>post(" https://api.example/login/sendCode/" + loginEdPhone.getText().toString())
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(map))
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String s, String msg) {
                        dismissLoading();
                        showToast("短信发送成功");
                        // Cancelling the previous timer first keeps two timers from updating the
                        // same button when a code is requested again.
                        if (timeCount != null)
                            timeCount.cancel();
                        // 60000 ms in total with 1000 ms ticks gives about one update per second
                        // for a minute.
                        timeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
                        timeCount.start();
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });

    }

    /**
     * Routes the three bound clicks by view id; the get-code path and the confirm path apply the
     * same phone checks before any request.
     */
    @OnClick({R.id.bt_back, R.id.get_code, R.id.login_bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.get_code:
                // An empty phone field stops here with a prompt, so no request is sent.
                if (StringUtils.isEmpty(loginEdPhone.getText())) {
                    showToast("请先输入手机号");
                    return;
                }
                // Only a minimum length is enforced: 10 characters are rejected, while 11 or more
                // pass on to getCode.
                if (loginEdPhone.getText().toString().length() < 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                getCode();
                break;
            case R.id.login_bt_ok:
                if (StringUtils.isEmpty(loginEdPhone.getText())) {
                    showToast("请先输入手机号");
                    return;
                }
                if (loginEdPhone.getText().toString().length() < 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                modifyTel();
                break;
        }
    }

    /**
     * Cancels every OkGo request tagged with this activity and stops the countdown, so neither
     * touches the views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        if (timeCount != null)
            timeCount.cancel();
    }

    /**
     * 倒计时重写
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Integer division truncates, so 59400 ms left shows as 59秒; the button stays unclickable
         * and hint-colored on every tick.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvgetCode.setTextColor(ColorUtils.getColor(R.color.txt_hint));
            tvgetCode.setClickable(false);
            tvgetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        /**
         * Once the minute ends, the button is made clickable again, turned red and shown with the
         * retry text.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            tvgetCode.setText("重新获取");
            tvgetCode.setClickable(true);
            tvgetCode.setTextColor(ColorUtils.getColor(R.color.txt_red));
        }
    }

}
