/*
 * Runs the personal-center screen: it fetches the membership packages and the user's profile over
 * HTTP with OkGo, fills the header and the horizontal package list, and lets the user choose a
 * package, a payment method and a coupon before paying through Alipay or WeChat. The click
 * handlers, the radio group and the coupon dialog write packageId, payType and discountCode, and
 * payData and getDisCount read them when building their request bodies. An Alipay payment runs on
 * a worker thread and reports back through mHandler, which shows the success popup on the main
 * thread. The screen also offers sharing, cache clearing, the agreement pages and an app-market
 * link, and it reloads the profile whenever an EventBus message with tag 24 carries true.
 */
package com.belneto.pixiaomao.view.personal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.PersonVipAdapter;
import com.belneto.pixiaomao.bean.AlipayBean;
import com.belneto.pixiaomao.bean.EventMsg;
import com.belneto.pixiaomao.bean.PayBean;
import com.belneto.pixiaomao.bean.PersonInfoBean;
import com.belneto.pixiaomao.bean.PersonVipBean;
import com.belneto.pixiaomao.bean.SetListBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.DataCleanManager;
import com.belneto.pixiaomao.utils.DateUtils;
import com.belneto.pixiaomao.utils.GlideImgManager;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.utils.PayResult;
import com.belneto.pixiaomao.utils.XUtils;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.view.pop.SharePop;
import com.belneto.pixiaomao.view.pop.VipSuccessPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonActivity extends BaseActivity {


    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_bt_head)
    RoundedImageView homeBtHead;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tel_num)
    TextView telNum;
    @BindView(R.id.person_tv_version)
    TextView personTvVersion;
    @BindView(R.id.person_bt_version)
    LinearLayout personBtVersion;
    @BindView(R.id.person_tv_clear)
    TextView personTvClear;
    @BindView(R.id.person_bt_clear)
    LinearLayout personBtClear;
    @BindView(R.id.person_bt_his)
    LinearLayout personBtHis;
    @BindView(R.id.person_bt_feedback)
    LinearLayout personBtFeedback;
    @BindView(R.id.person_bt_xieyi)
    LinearLayout personBtXieyi;
    @BindView(R.id.person_bt_prev)
    LinearLayout personBtPrev;
    @BindView(R.id.person_bt_good)
    LinearLayout personBtGood;
    @BindView(R.id.out_user)
    TextView out_user;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.vip_info)
    RecyclerView vipInfo;
    /**
     * Created in initView with item sizes computed from the screen width; its click listener also
     * updates packageId.
     */
    private PersonVipAdapter adapter;
    /**
     * Formatted total cache size shown next to the clear button; it keeps its previous value if
     * measuring the size throws.
     */
    private String strCache;
    /**
     * Replaced by the server list in getVipList; the click listener changes the check flags of
     * these same items in place.
     */
    private List<PersonVipBean> listData = new ArrayList<>();
    /**
     * Set to the first package when the list loads and to the tapped package afterwards; it stays
     * at its default of 0 if the server returns no packages.
     */
    private int packageId;//会员套餐ID
    @BindView(R.id.pay)
    TextView pay;
    /**
     * Written only by getInfoData, from the profile's isVip flag (1 means member), and used there
     * to choose the card background and text.
     */
    private boolean isVIP;
    /**
     * Expiry date returned by the Alipay order request, formatted for the success popup message.
     */
    private String endTime;
    /**
     * Holds the text last entered in the coupon dialog; it is sent with both the discount query
     * and the payment request.
     */
    private String discountCode = "";
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.bt_coupon)
    RelativeLayout btCoupon;
    @BindView(R.id.tv_couponinfo)
    TextView tvCouponinfo;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.vip_sm)
    TextView vipSm;
    @BindView(R.id.person_iv_vip)
    ImageView personIvVip;
    @BindView(R.id.rb_zhi)
    RadioButton rbZhi;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    /**
     * Starts at 1, so the Alipay branch of payData runs until the radio group reports the WeChat
     * button.
     */
    private int payType = 1;//支付方式 1是支付宝，2是微信
    @BindView(R.id.rg)
    RadioGroup rg;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected void initView() {
        XUtils.setTitle(tvTitle, "个人中心");
        // The WeChat API object is created and registered with APP_ID here, so wxPay can send
        // payment requests through it later.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        //计算适配
        int maxW = ScreenUtils.getAppScreenWidth() - AdaptScreenUtils.pt2Px(360);
        int itemW = maxW * 35 / 228;
        int itemH = itemW * 8 / 7;

        LogUtils.e(itemW);
        LogUtils.e(itemH);
        // The RecyclerView is given the item height so the single horizontal row fits its items
        // exactly.
        ViewGroup.LayoutParams lp = vipInfo.getLayoutParams();
        lp.height = itemH;
        vipInfo.setLayoutParams(lp);


        adapter = new PersonVipAdapter(itemW, itemH);
        vipInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vipInfo.setAdapter(adapter);
        // Single selection: every check flag is cleared, the tapped item is checked, its package
        // id becomes the one paid for, and the list is handed to the adapter again so it redraws;
        // with an empty list the tap is ignored.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (listData == null || listData.size() <= 0) {
                return;
            }
            for (int i = 0; i < listData.size(); i++) {
                listData.get(i).setCheck(false);
            }
            listData.get(position).setCheck(true);
            packageId = listData.get(position).getPackageId();
            adapter1.setNewData(listData);
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves payType unchanged.
                switch (checkedId) {
                    case R.id.rb_zhi:
                        payType = 1;
                        break;
                    case R.id.rb_wx:
                        payType = 2;
                        break;
                    default:
                        break;
                }
            }
        });
        // Checking first avoids registering the same subscriber twice, which EventBus does not
        // allow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        homeBtHead.setImageResource(R.drawable.def_head);
        personTvVersion.setText("V" + AppUtils.getAppVersionName());
        // If measuring the cache throws on this first call, strCache is still null, and TextView
        // shows null as empty text.
        try {
            strCache = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        personTvClear.setText(strCache);

        // Both requests run at once and each shows and dismisses the loading indicator on its own.
        getVipList();
        getInfoData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels every OkGo request tagged with this activity, so callbacks do not update views
        // after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Delivered on the main thread; for tag 24 the message must be a Boolean or the cast throws,
     * and only true triggers a profile reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventMsg event) {
        if (event.getMsg() != null) {
            if (event.getTag() == 24) {
                boolean isRefrsh = (boolean) event.getMsg();
                if (isRefrsh) {
                    getInfoData();
                }
            }
        }
    }

    /**
     * 获取会员套餐
     */
    private void getVipList() {
        showLoadingLater();
        OkGo.<List<PersonVipBean>>post(" https://api.app.example/api/user/payPackage").tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<List<PersonVipBean>>(this, false, new TypeReference<List<PersonVipBean>>() {
                }) {
                    @Override
                    public void success(List<PersonVipBean> data, String msg) {
                        // The field is replaced even when the response is empty, so the click
                        // listener and later code always see the latest server list.
                        listData = data;
                        dismissLoading();
                        if (listData == null || listData.size() <= 0) {
                            return;
                        }
                        // The first package is preselected and its id stored, so a payment works
                        // even if the user never taps a package.
                        for (int i = 0; i < listData.size(); i++) {
                            if (i == 0) {
                                listData.get(0).setCheck(true);
                                packageId = listData.get(0).getPackageId();
                            } else {
                                listData.get(i).setCheck(false);
                            }
                        }

                        adapter.setNewData(listData);
                    }

                    @Override
                    public void error(String err, int code) {
                        dismissLoading();
                        showToast(err);
                    }
                });
    }


    /**
     * 获取个人信息
     */
    private void getInfoData() {
        showLoadingLater();
        // Uses the same session headers as the other requests plus a fixed uid header of "1".
        OkGo.<PersonInfoBean.DataBean>post(" https://api.app.example/api/user/detail").tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("uid", "1")
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<PersonInfoBean.DataBean>(this, false, new TypeReference<PersonInfoBean.DataBean>() {
                }) {
                    @Override
                    public void success(PersonInfoBean.DataBean data, String msg) {
                        dismissLoading();
                        // A null profile leaves the header, name, phone and membership card as
                        // they were.
                        if (data != null) {
                            GlideImgManager.loadImage(PersonActivity.this, data.getHeadImage(), homeBtHead);
                            name.setText(data.getNickname());
                            telNum.setText(data.getPhone());

                            if (data.getIsVip() == 1) {
                                isVIP = true;
                            } else {
                                isVIP = false;
                            }
                            // The expiry time is in seconds; it is formatted before the branch but
                            // shown only for members, whose text says a new purchase extends from
                            // that date.
                            String expireDate = DateUtils.sec2str(data.getVipExpireTime(), "yyyy-MM-dd");
                            if (isVIP) {
                                llVip.setBackground(getDrawable(R.drawable.vip));
                                vipSm.setText(expireDate + "到期 购买后有效期将顺延");
                                personIvVip.setVisibility(View.VISIBLE);
                            } else {
                                llVip.setBackground(getDrawable(R.drawable.vip_));
                                vipSm.setText("您还不是会员，立即购买成为会员");
                                personIvVip.setVisibility(View.GONE);
                            }
                            // Applied after the text is set so a long expiry message scrolls
                            // inside the card.
                            XUtils.setTextMarquee(vipSm);
                        }
                    }

                    @Override
                    public void error(String err, int code) {
                        dismissLoading();
                        showToast(err);
                    }
                });
    }


    /**
     * 会员支付
     */
    private void payData() {
        showLoadingLater();
        // Both payment branches post the same body: coupon text, chosen package, payment method,
        // and phoneType fixed at 1; only the response type and the follow-up differ.
        Map<String, Object> map = new HashMap<>();
        map.put("discountCode", discountCode);
        map.put("packageId", packageId);
        map.put("payType", payType);
        map.put("phoneType", 1);
        if (payType == 1) {
            OkGo.<AlipayBean>post(" https://api.app.example/api/user/onlinePay").tag(this)
                    .headers("eqNumber", CacheHelper.getEqNumber())
                    .headers("token", CacheHelper.getToken())
                    .headers("userId", CacheHelper.getUserId())
                    .upJson(JsonHelper.toJson(map))
                    .execute(new OkGoCallback<AlipayBean>(this, false, AlipayBean.class) {
                        @Override
                        public void success(AlipayBean data, String msg) {
                            dismissLoading();
                            // The Alipay order string from the server is passed to the SDK at
                            // once; the expiry date is saved for the success popup that mHandler
                            // builds when the result arrives.
                            zhifubaoPay(data.getPayAuth());
                            endTime = DateUtils.sec2str(data.getVipExpireTime(), "yyyy年MM月dd日");
                        }

                        @Override
                        public void error(String err, int code) {
                            dismissLoading();
                            showToast(err);
                        }
                    });
        } else if (payType == 2) {
            OkGo.<PayBean>post(" https://api.app.example/api/user/onlinePay").tag(this)
                    .headers("eqNumber", CacheHelper.getEqNumber())
                    .headers("token", CacheHelper.getToken())
                    .headers("userId", CacheHelper.getUserId())
                    .upJson(JsonHelper.toJson(map))
                    .execute(new OkGoCallback<PayBean>(this, false, new TypeReference<PayBean>() {
                    }) {
                        @Override
                        public void success(PayBean data, String msg) {
                            dismissLoading();
                            // The WeChat response carries the signed prepay fields that wxPay
                            // copies into the SDK request.
                            wxPay(data);
                        }

                        @Override
                        public void error(String err, int code) {
                            dismissLoading();
                            showToast(err);
                        }
                    });
        }
    }

    /**
     * Only pay-type responses are handled, and only by logging their error code; other response
     * types are ignored.
     */
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d("wx_pay", "onPayFinish,errCode=" + resp.errCode);
        }
    }


    private void wxPay(PayBean data) {
        // Each PayReq field is copied one-to-one from the server response; the app does no signing
        // of its own, and sendReq hands the request to the API registered in initView.
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getMch_id();
        request.prepayId = data.getPrepay_id();
        request.packageValue = data.getPackageX();
        request.nonceStr = data.getNonce_str();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        api.sendReq(request);
    }

    /**
     * 支付宝支付
     */
    private void zhifubaoPay(final String orderInfo) {
        // payV2 blocks until the user leaves the Alipay flow, then returns the raw result map,
        // which is posted to mHandler tagged with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PersonActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

// 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the main thread when the activity is constructed, so handleMessage runs on the
     * main thread and may update the UI even though the payment thread sends the message.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The success popup reads endTime, set when the Alipay order request
                        // succeeded, and uses the blurred background from getBlurBg.
                        pop = new VipSuccessPop(PersonActivity.this, "您已成功开通皮小猫VIP服务，有效期至" + endTime,
                                getBlurBg());
                        new XPopup.Builder(PersonActivity.this)
                                .autoOpenSoftInput(false)
                                .customAnimator(new EmptyAnimator())
                                .asCustom(pop)
                                .show();
                    } else {
                        // Every status other than the success code, including cancellation, shows
                        // the same failure toast.
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Holds whichever popup was shown last, either the share popup or the payment success popup.
     */
    private BasePopupView pop;

    @OnClick({R.id.bt_back, R.id.person_bt_share, R.id.person_bt_version, R.id.person_bt_clear, R.id.ll_info,
            R.id.person_bt_his, R.id.person_bt_feedback, R.id.person_bt_xieyi, R.id.person_bt_prev, R.id.person_bt_good,
            R.id.out_user, R.id.pay, R.id.bt_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay:
                // Pays with whatever package, method and coupon are selected at the moment of the
                // tap.
                payData();
                break;
            case R.id.bt_back:
                finish();
                break;
            case R.id.out_user:
                // Local session data is cleared first, then the shared logout flow of the base
                // activity runs.
                CacheHelper.logout();
                doLogout();
                break;
            case R.id.ll_info:
                startActivity(PersonInfoActivity.class);
                break;
            case R.id.person_bt_share:
                showSharePop();
                break;
            case R.id.person_bt_version:
                checkVersion("setting");
                break;
            case R.id.person_bt_clear:
                // The cleanup runs on the main thread after a 1000 ms delay, so the loading
                // message stays on screen for at least a second; afterwards the size is measured
                // again and shown.
                showLoading("清理中...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DataCleanManager.clearAllCache(PersonActivity.this);
                        try {
                            strCache = DataCleanManager.getTotalCacheSize(PersonActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        personTvClear.setText(strCache);
                        dismissLoading();
                    }
                }, 1000);
                break;
            case R.id.person_bt_his:
                startActivity(WatchHisActivity.class);
                break;
            case R.id.person_bt_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.person_bt_xieyi://用户协议
                // The setting entry with id 1 is fetched, and its title and HTML content open in
                // the web view; id 2 below does the same for the privacy page.
                getSetList(1, new OnGetSetListListerner() {
                    @Override
                    public void sucess(SetListBean listBean) {
                        showAsWeb(listBean.getTitle(), listBean.getContent());
                    }
                });
                break;
            case R.id.person_bt_prev://隐私协议
                getSetList(2, new OnGetSetListListerner() {
                    @Override
                    public void sucess(SetListBean listBean) {
                        showAsWeb(listBean.getTitle(), listBean.getContent());
                    }
                });
                break;
            case R.id.person_bt_good://应用市场好评
                try {
                    // The market: URI opens the store page for this app's package; when no
                    // installed app can handle it, startActivity throws ActivityNotFoundException
                    // and a toast is shown instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.bt_coupon:
                showInput();
                break;
        }
    }


    private void showInput() {
        // The input is prefilled with the current coupon text; confirming stores the code and asks
        // the server for its discount straight away.
        new MaterialDialog.Builder(this)
                .content("优惠券")
                .input("请输入优惠券", tvCoupon.getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        tvCoupon.setText(input.toString());
                        discountCode = input.toString();
                        getDisCount();
                    }
                }).show();
    }

    /**
     * 获取优惠券金额
     */
    private void getDisCount() {
        // The discount is fetched for whichever package is selected at that moment; on error only
        // the loading indicator is dismissed, and the previous amount text stays.
        showLoadingLater();
        Map<String, Object> map = new HashMap<>();
        map.put("discountCode", discountCode);
        map.put("packageId", packageId);
        map.put("phoneType", 1);
        OkGo.<Integer>post(" https://api.app.example/api/user/discount").tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(map))
                .execute(new OkGoCallback<Integer>(this, false, Integer.class) {
                    @Override
                    public void success(Integer data, String msg) {
                        dismissLoading();
                        // A null amount clears the label; otherwise the integer is shown as
                        // returned by the server, with no formatting.
                        tvCouponinfo.setText(data != null ? data + "" : "");
                    }

                    @Override
                    public void error(String err, int code) {
                        dismissLoading();
                    }
                });
    }


    private void showSharePop() {
        pop = new SharePop(this, getBlurBg(), new SharePop.OnSharelistener() {
            @Override
            public void share(int index) {
                // The popup reports 1 for WeChat friends, 2 for QQ and 3 for WeChat Moments; any
                // other index does nothing.
                switch (index) {
                    case 1:
                        shareWechat();
                        break;
                    case 2:
                        shareQQ();
                        break;
                    case 3:
                        shareWechatMoments();
                        break;
                }
            }

            @Override
            public void dismiss() {

            }
        });
        // Shown with an empty animator and without opening the soft keyboard, the same way as the
        // payment success popup.
        new XPopup.Builder(PersonActivity.this)
                .autoOpenSoftInput(false)
                .customAnimator(new EmptyAnimator())
                .asCustom(pop)
                .show();
    }

    private void shareQQ() {
        // QQ needs both the title URL and the URL set to the link target; unlike the WeChat
        // shares, no share type is set.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("皮小猫");
        sp.setText("皮小猫英语启蒙，原版英语动画，精品动画讲解，快来下载吧！");
        sp.setTitleUrl("http://h5.app.example/");
        sp.setUrl("http://h5.app.example/");
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // The toast is posted through runOnUiThread so it shows on the main thread,
                // whichever thread the ShareSDK callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享失败");
                    }
                });
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享成功");
                    }
                });
            }

            // Cancelling a share is silent in all three share methods.
            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
// 执行图文分享
        qq.share(sp);
    }

    private void shareWechat() {
        // Shares the app's landing page as a web link to a WeChat chat, using the same title, text
        // and result toasts as the other share methods.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE); // 此处必须是4，才是分享网页
        sp.setTitle("皮小猫");
        sp.setText("皮小猫英语启蒙，原版英语动画，精品动画讲解，快来下载吧！");
        sp.setUrl("http://h5.app.example/");

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享失败");
                    }
                });
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享成功");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        wechat.share(sp);
    }

    /**
     * Same as shareWechat except for the target platform, which posts the link to WeChat Moments.
     */
    private void shareWechatMoments() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE); // 此处必须是4，才是分享网页
        sp.setTitle("皮小猫");
        sp.setText("皮小猫英语启蒙，原版英语动画，精品动画讲解，快来下载吧！");
        sp.setUrl("http://h5.app.example/");
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享失败");
                    }
                });
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享成功");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        wechat.share(sp);
    }

    /**
     * Created and registered in initView; it is used only by wxPay.
     */
    private IWXAPI api;

    // AppID
    public static final String APP_ID = "YOUR_WX_APP_ID";


    // 商户PID
    public static final String PID = "";
    // 商户收款账号
    public static final String TARGET_ID = "";


    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "";

    public static final String RSA2_PRIVATE = "";

    /**
     * The what value that the Alipay worker thread and mHandler use to recognise the payment
     * result message.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    public static final String APPID = "";
}
