/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, an auto-renew switch and
 * a timeout-SMS switch. Profile data is fetched from the detail endpoint in initData, and fetched
 * again whenever an EventMsg with tag 20 or 21 carries true. An avatar change starts from a popup.
 * EventBus tags 22 and 23 then launch TakePhotoActivity for a result, and onActivityResult uploads
 * the compressed image, which is shown once the server accepts it. Switch changes are saved to
 * CacheHelper first and then posted to the user-update endpoint. Every request sends the cached
 * eqNumber, token and userId headers.
 */
package com.belneto.pixiaomao.view.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lzy.okgo.OkGo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.EventMsg;
import com.belneto.pixiaomao.bean.PersonInfoBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.GlideImgManager;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.utils.PhotoSelectUtils;
import com.belneto.pixiaomao.utils.XUtils;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.view.other.TakePhotoActivity;
import com.belneto.pixiaomao.view.pop.ChangeHeadImgPop;
import com.belneto.pixiaomao.view.pop.CloseAutoRenewPop;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.home_bt_head)
    RoundedImageView homeBtHead;
    @BindView(R.id.sw_auto)
    Switch swAuto;
    @BindView(R.id.sw_close)
    Switch swClose;
    @BindView(R.id.bt_login_ext)
    TextView btLoginExt;
    @BindView(R.id.tv_tel_num)
    TextView tvTelNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.rl_tel)
    RelativeLayout rlTel;
    @BindView(R.id.rl_baby_info)
    RelativeLayout rlBabyInfo;
    @BindView(R.id.ll_renew)
    LinearLayout llRenew;

    /**
     * Handles camera or gallery picks once PermissionGen grants request 10001 or 10002; its finish
     * callback only previews the file in the avatar view and uploads nothing.
     */
    private PhotoSelectUtils mLqrPhotoSelectUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        XUtils.setTitle(tvTitle, "个人信息");
        // Both switches are set from the cache before their listeners are attached, so restoring
        // the saved state sends no request and opens no popup.
        swAuto.setChecked(CacheHelper.getAutoPay());
        swClose.setChecked(CacheHelper.getTimeOutInfo());

        // The renew row and the swAuto listener exist only when auto-pay is cached as on; with it
        // off the row is hidden and toggling swAuto does nothing.
        if (CacheHelper.getAutoPay()){
            llRenew.setVisibility(View.VISIBLE);
            swAuto.setOnCheckedChangeListener((compoundButton, b) -> {
                // Unchecking does not write the cache here; it only opens the confirmation popup,
                // while closeRenew is what saves false.
                if (!b){
                    new XPopup.Builder(this).autoOpenSoftInput(true)
                            .customAnimator(new EmptyAnimator())
                            .asCustom(new CloseAutoRenewPop(this, getBlurBg()))
                            .show();
                }else {
                    CacheHelper.saveAutoPay(true);
                }
            });
        }else {
            llRenew.setVisibility(View.GONE);
        }

        // Each toggle, on or off, saves the value locally and sends it to the server through
        // closeTimeOutInfo.
        swClose.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){
                closeTimeOutInfo(true);
            }else {
                closeTimeOutInfo(false);
            }
        });

        // The guard keeps a repeated initView from registering the subscriber twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mLqrPhotoSelectUtils = new PhotoSelectUtils(this, new PhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                GlideImgManager.loadImage(PersonInfoActivity.this, outputFile, homeBtHead);
            }
        }, true);
    }

    /**
     * Uploads the picked image as the multipart field file; the avatar view switches to the local
     * file only after a success response, so a failed upload leaves the previous picture showing.
     */
    private void ModifyPhoto(File outputFile) {
        showLoadingLater();
        OkGo.<String>post(" https://api.example/api/user/updateUserImage")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .params("file", outputFile)
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String data, String msg) {
                        dismissLoading();
                        GlideImgManager.loadImage(PersonInfoActivity.this, outputFile, homeBtHead);
                        showToast(msg);
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * PermissionGen calls this through onRequestPermissionsResult when request 10001 is granted;
     * 10002 reaches selectPhoto the same way, and a refusal of either code ends in showDialog.
     */
    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }

    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();
    }

    @PermissionFail(requestCode = 10001)
    private void showTip1() {
        showDialog();
    }

    @PermissionFail(requestCode = 10002)
    private void showTip2() {
        showDialog();
    }

    /**
     * Explains that camera and storage permissions are needed and offers a shortcut to the app's
     * system details page; the cancel button only closes the dialog.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("权限申请")
                .setMessage("在设置-应用-虎嗅-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");

        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: scheme with getPackageName targets this app's own details page, and
                // NEW_TASK opens the settings screen in its own task.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * The cache is written before the request and neither callback touches it, so the saved value
     * follows the switch whatever the server answers.
     */
    private void closeTimeOutInfo(boolean isTimeOutInfo) {
        CacheHelper.saveTimeOutInfo(isTimeOutInfo);
        showLoadingLater();
        Map<String, Object> map = new HashMap<>();
        // true maps to 1 and false to 0; switching on, for example, sends {"isTimeoutSms":1} as
        // the JSON body.
        if (isTimeOutInfo) {
            map.put("isTimeoutSms", 1);
        } else {
            map.put("isTimeoutSms", 0);
        }
        OkGo.<String>post(" https://api.example/api/user/updateUser")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(map))
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String data, String msg) {
                        dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    @Override
    protected void initData() {
        // The default avatar stays until the detail response supplies a head image.
        homeBtHead.setImageResource(R.drawable.def_head);
        getInfoData();
    }

    private void getInfoData() {
        showLoadingLater();
        OkGo.<PersonInfoBean.DataBean>post(" https://api.example/api/user/detail")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("uid", "1")
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<PersonInfoBean.DataBean>(this, false,
                        new TypeReference<PersonInfoBean.DataBean>() {
                        }) {
                    @Override
                    public void success(PersonInfoBean.DataBean data, String msg) {
                        dismissLoading();
                        // A null payload leaves the default avatar and the text views unchanged;
                        // on error only the message is toasted.
                        if (data != null) {
                            GlideImgManager.loadImage(PersonInfoActivity.this, data.getHeadImage(), homeBtHead);
                            tvName.setText(data.getNickname());
                            tvTelNum.setText(data.getPhone());
                        }
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which invokes the @PermissionSuccess or
        // @PermissionFail method whose request code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 11 and 12 are the request codes used when TakePhotoActivity is started for tags 23
            // and 22; the first returned item's compressed path is what gets uploaded.
            if (requestCode == 11 || requestCode == 12){
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                String imagePath = localMedias.get(0).getCompressPath();
                ModifyPhoto(new File(imagePath));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventMsg e) {
        // Tags 20 and 21 reload the profile only when their message, unboxed as a Boolean, is
        // true.
        if (e.getMsg() != null && e.getTag() == 20) {
            if ((boolean) e.getMsg()) {
                getInfoData();
            }
        }

        if (e.getMsg() != null && e.getTag() == 21) {
            if ((boolean) e.getMsg()) {
                getInfoData();
            }
        }

        // Tag 22 starts TakePhotoActivity with request code 12 and no extras, while tag 23 passes
        // type 2 with code 11; both results come back through onActivityResult.
        if (e.getMsg() != null && e.getTag() == 22) {
            startActivityForResult(TakePhotoActivity.class, 12);
        }

        if (e.getMsg() != null && e.getTag() == 23) {
            Bundle bundle = new Bundle();
            bundle.putInt("type",2);
            startActivityForResult(TakePhotoActivity.class, bundle, 11);
        }
    }

    /**
     * Turns auto-renew off by caching false and hiding the renew row at once, then sending
     * isVipRenew 0. Unlike the other requests it shows no loading indicator, and either outcome
     * only toasts the server message.
     */
    public void closeRenew(){
        CacheHelper.saveAutoPay(false);
        llRenew.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("isVipRenew", 0);
        OkGo.<String>post(" https://api.example/api/user/updateUser")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(map))
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String data, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void error(String msg, int code) {
                        showToast(msg);
                    }
                });
    }

    @OnClick({R.id.bt_back, R.id.bt_login_ext, R.id.rl_img, R.id.rl_tel, R.id.rl_baby_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                // Posts tag 24 with true before finishing, so subscribers elsewhere are told this
                // screen is closing.
                EventBus.getDefault().post(new EventMsg<>(true, 24));
                finish();
                break;
            case R.id.bt_login_ext:
                logout();
                break;
            case R.id.rl_img:
                // Opens the avatar popup over a blurred background; launching the camera or album
                // happens in onDataSynEvent on tags 22 and 23.
                new XPopup.Builder(this).autoOpenSoftInput(true)
                        .customAnimator(new EmptyAnimator())
                        .asCustom(new ChangeHeadImgPop(this, getBlurBg()))
                        .show();
                break;
            case R.id.rl_tel:
                startActivity(ModifyTelNumActivity.class);
                break;
            case R.id.rl_baby_info:
                startActivity(ModifyBabyInfoActivity.class);
                break;
        }
    }
}
