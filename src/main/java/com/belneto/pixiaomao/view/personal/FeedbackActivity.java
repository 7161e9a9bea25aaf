/*
 * Lets the user type feedback and send it to the server as JSON. The confirm button runs
 * submitFeedback, which rejects empty input, shows a loading indicator and posts the text with the
 * cached device number, token and user id as headers. On success it thanks the user and closes. On
 * error it keeps the screen open and shows the server's message so the user can try again.
 */
package com.belneto.pixiaomao.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.view.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.bt_ok)
    TextView btOk;
    @BindView(R.id.et_input)
    EditText etInput;

    private void submitFeedback() {
        // Empty input stops here with a prompt, before any loading indicator appears or any
        // request is sent.
        if (StringUtils.isEmpty(etInput.getText())) {
            showToast("请先输入意见反馈内容！");
            return;
        }
        showLoadingLater();

        Map<String, Object> params = new HashMap<>();
        params.put("content", etInput.getText().toString());

        // The request is tagged with this activity so OkGo can find it by tag; the body is a JSON
        // object holding a single "content" key.
        OkGo.<String>post(" https://app.example/api/user/feedback")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(params))
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String data, String msg) {
                        // Both callbacks dismiss the loading indicator first, so it never stays on
                        // screen after either outcome.
                        dismissLoading();
                        showToast("提交成功，感谢您的反馈");
                        finish();
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    @OnClick({R.id.bt_back, R.id.bt_ok})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_ok:
                submitFeedback();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agust;
    }
}
