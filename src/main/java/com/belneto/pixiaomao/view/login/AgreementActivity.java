/*
 * Shows the consent screen: it builds a notice whose two bracketed titles are clickable, and each
 * one fetches a document by type through getSetList and shows its title and content with
 * showAsWeb. The decline button calls ActivityManager's AppExit. The accept button stores false
 * under the isFirst key, opens LoginActivity and finishes this screen.
 */
package com.belneto.pixiaomao.view.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.SetListBean;
import com.belneto.pixiaomao.utils.ActivityManager;
import com.belneto.pixiaomao.utils.KvUtils;
import com.belneto.pixiaomao.view.BaseActivity;

/**
 * @Description 隐私政策
 */
public class AgreementActivity extends BaseActivity {


    @BindView(R.id.agreement_tv_content)
    TextView agreementTvContent;

    @Override
    protected void initData() {


        // SpanUtils applies each setClickSpan to the segment appended just before it, so only the
        // two bracketed titles become links and the joining "和" and the closing sentence stay
        // plain. create() writes the assembled text into the TextView.
        SpanUtils.with(agreementTvContent)
                .append("请你务必审慎阅读、充分理解“服务协议”和隐私政策各条款，我们需要收集你的设备信息等个人信息。你可在“设置”中查看、变更、删除个人信息并管理你的授权。\n\n你可阅读")
                .append("《皮小猫用户协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The user-agreement link requests type 1, and the listener gets the
                        // loaded SetListBean to render.
                        getSetList(1, new OnGetSetListListerner() {
                            @Override
                            public void sucess(SetListBean data) {
                                showAsWeb(data.getTitle(), data.getContent());
                            }
                        });

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Because this override does not call super, ClickableSpan's default link
                        // colour and underline are dropped, leaving only this blue with no
                        // underline.
                        ds.setColor(ColorUtils.getColor(R.color.txt_blue));    //设置文字颜色
                        ds.setUnderlineText(false);
                    }
                }).append("和").append("《皮小猫隐私政策》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Same flow as the agreement link, but the privacy-policy link requests
                        // type 2.
                        getSetList(2, new OnGetSetListListerner() {
                            @Override
                            public void sucess(SetListBean data) {
                                showAsWeb(data.getTitle(), data.getContent());
                            }
                        });
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ColorUtils.getColor(R.color.txt_blue));    //设置文字颜色
                        ds.setUnderlineText(false);
                    }
                }).append("了解详情。如你同意，请点击“同意”开始接受我们的服务。\n")
                .create();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @OnClick({R.id.agreement_bt_no, R.id.agreement_bt_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement_bt_no:
                // Declining goes through AppExit rather than only finishing this activity.
                ActivityManager.getInstance().AppExit();
                break;
            case R.id.agreement_bt_yes:
                // The flag is written before navigating, so it is persisted even though this
                // activity finishes right after.
                KvUtils.getInstance().put("isFirst", false);
                startActivity(LoginActivity.class);
                finish();
                break;
        }
    }
}
