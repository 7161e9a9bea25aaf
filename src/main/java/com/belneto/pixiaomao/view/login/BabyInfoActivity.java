/*
 * Collects a baby's nickname, gender and birthday and posts them to the fillBabyInfo endpoint for
 * the user whose id and token arrive in the launching intent. Gender is kept as the string code
 * "1" or "2". Pressing the confirm button runs checkData, which validates the input and builds the
 * request map, then doUp, which sends it behind a loading indicator. On success the returned user
 * is cached and MainActivity replaces this screen; on error the server's message is shown.
 */
package com.belneto.pixiaomao.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.UserBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.DateUtils;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.view.main.MainActivity;
import com.belneto.pixiaomao.widget.datepicker.DatePicker;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 宝贝信息
 */
public class BabyInfoActivity extends BaseActivity {

    @BindView(R.id.babyinfo_bt_nan)
    RadioButton babyinfoBtNan;
    @BindView(R.id.babyinfo_bt_nv)
    RadioButton babyinfoBtNv;
    @BindView(R.id.babyinfo_bt_ok)
    TextView babyinfoBtOk;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.babyinfo_ed_nick)
    EditText babyinfoEdNick;
    @BindView(R.id.babyinfo_dp)
    DatePicker babyinfoDp;
    /**
     * "1" is sent if neither the radio listener nor the click handler changes it.
     */
    private String gender = "1";
    /**
     * id and token are filled in initData. doUp puts id in the URL path and the userId header and
     * token in the token header.
     */
    private String id;
    private String token;
    @BindView(R.id.rg)
    RadioGroup rg;

    @Override
    protected void initView() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.babyinfo_bt_nan:
                        gender = "1";
                        break;
                    case R.id.babyinfo_bt_nv:
                        gender = "2";
                        break;
                }
            }
        });

        //获取当前年月日
        String time = DateUtils.sec2str(System.currentTimeMillis(), "yyyy-MM-dd");
        // Splitting the "yyyy-MM-dd" string gives year, month and day strings. The array is final
        // so the posted Runnable can read it.
        final String[] array = time.split("-");


        // The date is set through the view's message queue rather than directly. It opens at
        // today's month and day with the year reduced by three, so a current year Y becomes Y - 3.
        babyinfoDp.post(new Runnable() {
            @Override
            public void run() {
                babyinfoDp.setDate(Integer.valueOf(array[0]) - 3, Integer.valueOf(array[1]), Integer.valueOf(array[2]), false);
            }
        });

    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        token = getIntent().getStringExtra("token");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_info;
    }

    @OnClick({R.id.babyinfo_bt_nan, R.id.babyinfo_bt_nv, R.id.babyinfo_bt_ok, R.id.bt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.babyinfo_bt_nan:
                gender = "1";
                break;
            case R.id.babyinfo_bt_nv:
                gender = "2";
                break;
            case R.id.babyinfo_bt_ok:
                checkData();
                break;
            case R.id.bt_back:
                finish();
                break;
        }
    }

    private void checkData() {


        // Only an empty string is rejected, so a nickname of spaces passes.
        if (StringUtils.isEmpty(babyinfoEdNick.getText().toString())) {
            showToast("请先输入昵称");
            return;
        }


        // The picker's text is parsed with the year-month-day pattern and compared in epoch
        // milliseconds. Any later day is refused, while today passes.
        if (DateUtils.str2date(babyinfoDp.getDate(), "yyyy年MM月dd日").getTime() > System.currentTimeMillis()) {
            showToast("生日不能在今天之后");
            return;
        }


        // The birthday is sent as the parsed date's epoch milliseconds.
        Map<String, Object> info = new HashMap();
        //生日
        info.put("birthday", DateUtils.str2date(babyinfoDp.getDate(), "yyyy年MM月dd日").getTime());
        info.put("gender", gender);
        info.put("nickname", babyinfoEdNick.getText().toString());


        doUp(info);
    }


    private void doUp(Map<String, Object> info) {
        // Both the success callback and the error callback dismiss the loading indicator.
        showLoading();
        //异步
        PostRequest request = OkGo.post(" https://api.example/login/fillBabyInfo/" + id)
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", token)
                .headers("userId", id)
                .upJson(JsonHelper.toJson(info));

        // The TypeReference tells the callback to turn the response into a UserBean.
        request.execute(new OkGoCallback<UserBean>(this, false, new TypeReference<UserBean>() {
        }) {
            @Override
            public void success(UserBean bean, String message) {
                dismissLoading();
                // The user is cached before MainActivity starts.
                CacheHelper.saveUser(bean);   //保存用户信息

                startActivity(MainActivity.class);

                finish();
            }

            @Override
            public void error(String message, int code) {
                dismissLoading();
                showToast(message);

            }
        });
    }
}
