/*
 * Edits a baby profile made up of nickname, gender and birthday. initView hooks up the radio
 * group, initData fetches the current profile and fills the form, and the confirm button runs
 * setInfo, which validates the input, posts the changes as JSON, broadcasts an EventBus message
 * and closes. The gender field is shared state. It is written by both the radio-group listener and
 * the click handler, and it is read only when saving.
 */
package com.belneto.pixiaomao.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.BabyInfoBean;
import com.belneto.pixiaomao.bean.EventMsg;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.DateUtils;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.widget.datepicker.DatePicker;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ModifyBabyInfoActivity extends BaseActivity {
    @BindView(R.id.babyinfo_bt_nan)
    RadioButton babyinfoBtNan;
    @BindView(R.id.babyinfo_bt_nv)
    RadioButton babyinfoBtNv;
    @BindView(R.id.babyinfo_bt_ok)
    TextView babyinfoBtOk;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.nickName)
    EditText nickName;
    @BindView(R.id.datePicker)
    DatePicker datePicker;
    @BindView(R.id.rg)
    RadioGroup rg;

    /**
     * "1" pairs with babyinfo_bt_nan and "2" with babyinfo_bt_nv. The starting value "1" holds
     * until a button changes it.
     */
    private String gender = "1";

    @Override
    protected void initView() {
        // Calling setChecked on a child button also fires this group listener, so the gender that
        // getInfo loads is copied into the field as well.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other id, such as -1 when the group is cleared, leaves gender unchanged.
                switch (i) {
                    case R.id.babyinfo_bt_nan:
                        gender = "1";
                        break;
                    case R.id.babyinfo_bt_nv:
                        gender = "2";
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        getInfo();
    }


    /**
     * Fetches the saved profile with the cached auth headers and turns the response into a
     * BabyInfoBean before success runs.
     */
    private void getInfo() {
        showLoadingLater();

        OkGo.<BabyInfoBean>post(" https://app.example/api/user/detail")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<BabyInfoBean>(this, false, BabyInfoBean.class) {
                    @Override
                    public void success(BabyInfoBean bean, String msg) {
                        dismissLoading();
                        // A null bean leaves the form at its defaults.
                        if (bean != null) {
                            // Any gender value other than 1 is shown as the second button.
                            if (bean.getGender() == 1) {
                                babyinfoBtNan.setChecked(true);
                                babyinfoBtNv.setChecked(false);
                            } else {
                                babyinfoBtNan.setChecked(false);
                                babyinfoBtNv.setChecked(true);
                            }
                            nickName.setText(bean.getNickname());
                            // The substrings depend on the fixed pattern: "2020年03月05日" gives year
                            // 2020 from [0,4), month 3 from [5,7) and day 5 from [8,10), skipping
                            // the 年 and 月 separators.
                            final String date = DateUtils.sec2str(bean.getBirthday(), "yyyy年MM月dd日");
                            final int year = Integer.parseInt(date.substring(0, 4));
                            final int month = Integer.parseInt(date.substring(5, 7));
                            final int day = Integer.parseInt(date.substring(8, 10));

                            // The picker update is posted to run on a later pass of the UI thread,
                            // not inside this network callback; the final false is passed straight
                            // through to DatePicker.setDate.
                            datePicker.post(new Runnable() {
                                @Override
                                public void run() {
                                    datePicker.setDate(year, month, day, false);
                                }
                            });

                        }
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    private void setInfo() {
        // An empty nickname is rejected before the birthday is checked, and neither check sends a
        // request.
        if (StringUtils.isEmpty(nickName.getText().toString())) {
            showToast("请先输入昵称");
            return;
        }
        // The picker's date string is parsed back with the same pattern, and a birthday whose
        // parsed time is later than the current moment is refused.
        if (DateUtils.str2date(datePicker.getDate(), "yyyy年MM月dd日").getTime() > System.currentTimeMillis()) {
            showToast("生日不能在今天之后");
            return;
        }
        showLoadingLater();

        Map<String, Object> params = new HashMap<>();
        // The birthday is sent as epoch milliseconds from Date.getTime(); the date string is
        // parsed a second time here.
        params.put("birthday", DateUtils.str2date(datePicker.getDate(), "yyyy年MM月dd日").getTime());
        params.put("gender", gender);
        params.put("isTimeoutSms", 1);
        params.put("nickname", nickName.getText().toString());

        OkGo.<String>post(" https://app.example/api/user/updateUser")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(params))
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String data, String msg) {
                        dismissLoading();
                        showToast("修改宝宝信息成功！");
                        // Posts an EventMsg on the default EventBus before finishing, so any
                        // subscriber learns that the profile was updated.
                        EventBus.getDefault().post(new EventMsg<>(true, 20));
                        finish();
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_baby_info;
    }



    @OnClick({R.id.babyinfo_bt_nan, R.id.babyinfo_bt_nv, R.id.babyinfo_bt_ok, R.id.bt_back})
    public void onViewClicked(View view) {
        // Tapping a gender button also sets gender here, writing the same values as the
        // radio-group listener.
        switch (view.getId()) {
            case R.id.babyinfo_bt_nan:
                gender = "1";
                break;
            case R.id.babyinfo_bt_nv:
                gender = "2";
                break;
            case R.id.babyinfo_bt_ok:
                setInfo();
                break;
            case R.id.bt_back:
                finish();
                break;
        }
    }
}
