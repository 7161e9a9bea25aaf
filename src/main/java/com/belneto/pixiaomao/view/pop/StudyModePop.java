/*
 * Full-screen popup for choosing a play mode (1 or 2), an episode option ("max", saved as -1, or a
 * count from 1 to `max`) and a repeat count from 1 to 10; the choice is handed to
 * `OnOklistener.save` as a `ModeBean`. `onCreate` binds the views before `initView` reads
 * `CacheHelper.getMode()`. With nothing cached, the controls are editable and ok saves. With a
 * cached mode, its values are shown in the greyed "un" style, the choice buttons stop taking
 * clicks, and ok calls `cancel` instead. Clicks arrive in `onViewClicked`, which changes the
 * counters and restyles through `setMode`/`setJishu`, and `onDismiss` unbinds and then reports
 * `dismiss`.
 */
package com.belneto.pixiaomao.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ColorUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.ModeBean;
import com.belneto.pixiaomao.utils.CacheHelper;

public class StudyModePop extends FullScreenPopupView {


    @BindView(R.id.bt_mode_list)
    TextView btModeList;
    @BindView(R.id.bt_mode_sign)
    TextView btModeSign;
    @BindView(R.id.bt_jishu_max)
    TextView btJishuMax;
    @BindView(R.id.bt_jishu_jian)
    ImageView btJishuJian;
    @BindView(R.id.tv_jishu_num)
    TextView tvJishuNum;
    @BindView(R.id.bt_jishu_jia)
    ImageView btJishuJia;
    @BindView(R.id.bt_count_jian)
    ImageView btCountJian;
    @BindView(R.id.tv_count_num)
    TextView tvCountNum;
    @BindView(R.id.bt_count_jia)
    ImageView btCountJia;
    @BindView(R.id.bt_ok)
    TextView btOk;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.ll_jishu)
    LinearLayout llJishu;
    @BindView(R.id.bt_jishu_num)
    RelativeLayout btJishuNum;
    @BindView(R.id.bt_count_num)
    RelativeLayout btCountNum;

    /**
     * Both counters start at 1, the lowest value the minus buttons allow.
     */
    private int numJishu = 1;
    private int numCount = 1;
    /**
     * `mode` and `jishu` start at 0, which matches no real option, so the first
     * `setMode(1)`/`setJishu(1)` in `initView` gets past the early return and applies the styling.
     */
    private int mode;
    private int jishu;
    private Bitmap bg;
    /**
     * Upper bound for `numJishu`, enforced only by the plus button.
     */
    private int max;
    private OnOklistener mListener;
    private final Context mContext;


    /**
     * `bgbitmap` becomes the popup background. `listener` is called without a null check in
     * `onViewClicked` and `onDismiss`, so it must not be null.
     */
    public StudyModePop(Context context, Bitmap bgbitmap, int jishumax, OnOklistener listener) {
        super(context);
        this.mContext = context;
        this.bg = bgbitmap;
        this.max = jishumax;
        this.mListener = listener;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to come before `initView`, which uses the bound fields. `unBinder` is kept
        // so `onDismiss` can release them.
        unBinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The background is applied on the first pre-draw pass, and the listener then removes
        // itself, so this runs once. Returning true lets that draw go ahead.
        findViewById(R.id.parent).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                findViewById(R.id.parent).setBackground(new BitmapDrawable(getResources(), bg));
                findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        ModeBean modeBean = CacheHelper.getMode();
        if (modeBean == null) {
            btOk.setText("确定");
            setMode(1);
            setJishu(1);
        } else {
            btOk.setText("退出学习模式");
            ModeBean modeCache = CacheHelper.getMode();
            // A cached -1 means the "max" option, so the counter falls back to 1 for display. For
            // example, a cached 5 gives `numJishu` 5 and `setUnJishu(2)`, while -1 gives
            // `numJishu` 1 and `setUnJishu(1)`.
            numJishu = modeCache.getPlayEpisodeCount() == -1 ? 1 : modeCache.getPlayEpisodeCount();
            numCount = modeCache.getPlayCount();
            setUnMode(modeCache.getPlayMode());
            setUnJishu(modeCache.getPlayEpisodeCount() == -1 ? 1 : 2);
            // The count box has no selectable state, so here it is only given the greyed
            // background and text colour.
            btCountNum.setBackgroundResource(R.drawable.bg_r32_b2_ungrey);
            tvCountNum.setTextColor(ColorUtils.getColor(R.color.txt_grey_click));
            tvCountNum.setText("" + numCount);
            // Every button that could change the choice is made non-clickable, which leaves only
            // ok and back working while a mode is cached.
            btModeList.setClickable(false);
            btModeSign.setClickable(false);
            btJishuMax.setClickable(false);
            btJishuJia.setClickable(false);
            btJishuJian.setClickable(false);
            btJishuNum.setClickable(false);
            btCountJia.setClickable(false);
            btCountJian.setClickable(false);
        }
    }

    @OnClick({R.id.bt_back, R.id.bt_ok, R.id.bt_jishu_jia, R.id.bt_jishu_jian, R.id.bt_count_jian,
            R.id.bt_count_jia, R.id.bt_jishu_max, R.id.bt_jishu_num, R.id.bt_mode_list,
            R.id.bt_mode_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_mode_list:
                setMode(1);
                break;
            case R.id.bt_mode_sign:
                setMode(2);
                break;
            case R.id.bt_jishu_max:
                setJishu(1);
                break;
            case R.id.bt_jishu_num:
                setJishu(2);
                break;
            case R.id.bt_jishu_jia:
                // The plus button stops at `max`: with `max` 3 and `numJishu` 3, the value stays
                // 3. Each press also selects the number option through `setJishu(2)`, which
                // redraws the counter.
                if (this.numJishu < max) {
                    this.numJishu++;
                }
                setJishu(2);
                break;
            case R.id.bt_jishu_jian:
                // The minus button never goes below 1.
                if (this.numJishu > 1) {
                    this.numJishu--;
                }
                setJishu(2);
                break;
            case R.id.bt_count_jia:
                // The repeat count is capped at 10 and shown directly, because it has no option
                // styling to update.
                if (this.numCount < 10) {
                    this.numCount++;
                }
                tvCountNum.setText(numCount + "");
                break;
            case R.id.bt_count_jian:
                if (this.numCount > 1) {
                    this.numCount--;
                }
                tvCountNum.setText(numCount + "");
                break;
            case R.id.bt_ok:
                // The cache is checked again at click time, so the button saves when no mode
                // exists and otherwise cancels the active one.
                if (CacheHelper.getMode() == null) {
                    // -1 episode count stands for the "max" option
                    ModeBean modeBean = new ModeBean(mode, jishu == 1 ? -1 : numJishu, numCount);
                    mListener.save(modeBean);
                    dismiss();
                } else {
                    mListener.cancel();
                    dismiss();
                }
                break;
            case R.id.bt_back:
                dismiss();
                break;
            default:
        }
    }

    /**
     * Returns early when the mode is unchanged. Otherwise it resets both mode buttons to the
     * unselected style and highlights the chosen one. Mode 1 shows the episode row `llJishu`, and
     * any other value hides it.
     */
    private void setMode(int pMode) {
        if (mode == pMode) {
            return;
        } else {
            mode = pMode;
        }
        btModeList.setBackgroundResource(R.drawable.bg_r32_b2_grey);
        btModeSign.setBackgroundResource(R.drawable.bg_r32_b2_grey);
        btModeList.setTextColor(ColorUtils.getColor(R.color.txt_grey));
        btModeSign.setTextColor(ColorUtils.getColor(R.color.txt_grey));
        if (mode == 1) {
            btModeList.setBackgroundResource(R.drawable.bg_r32_grey);
            btModeList.setTextColor(ColorUtils.getColor(R.color.white));
            llJishu.setVisibility(View.VISIBLE);
        } else {
            btModeSign.setBackgroundResource(R.drawable.bg_r32_grey);
            btModeSign.setTextColor(ColorUtils.getColor(R.color.white));
            llJishu.setVisibility(View.GONE);
        }
    }

    /**
     * The counter text is refreshed before the early return, so the plus and minus presses update
     * the number even when the number option is already selected. Option 1 highlights the "max"
     * button and uses black plus/minus icons; option 2 highlights the number box and uses white
     * icons.
     */
    private void setJishu(int pJishu) {
        tvJishuNum.setText(numJishu + "");
        if (jishu == pJishu) {
            return;
        } else {
            jishu = pJishu;
        }
        btJishuMax.setBackgroundResource(R.drawable.bg_r32_b2_grey);
        btJishuNum.setBackgroundResource(R.drawable.bg_r32_b2_grey);
        btJishuMax.setTextColor(ColorUtils.getColor(R.color.txt_grey));
        tvJishuNum.setTextColor(ColorUtils.getColor(R.color.txt_grey));
        if (jishu == 1) {
            btJishuMax.setBackgroundResource(R.drawable.bg_r32_grey);
            btJishuMax.setTextColor(ColorUtils.getColor(R.color.white));
            btJishuJia.setImageResource(R.drawable.ico_jia_black);
            btJishuJian.setImageResource(R.drawable.ico_jian_black);
        } else {
            btJishuNum.setBackgroundResource(R.drawable.bg_r32_grey);
            tvJishuNum.setTextColor(ColorUtils.getColor(R.color.white));
            btJishuJia.setImageResource(R.drawable.ico_jia_white);
            btJishuJian.setImageResource(R.drawable.ico_jian_white);
        }
    }

    /**
     * Read-only version of `setMode` for a cached mode: it uses the ungrey palette and leaves the
     * visibility of `llJishu` untouched.
     */
    private void setUnMode(int pMode) {
        if (mode == pMode) {
            return;
        } else {
            mode = pMode;
        }
        btModeList.setBackgroundResource(R.drawable.bg_r32_b2_ungrey);
        btModeSign.setBackgroundResource(R.drawable.bg_r32_b2_ungrey);
        btModeList.setTextColor(ColorUtils.getColor(R.color.txt_grey_click));
        btModeSign.setTextColor(ColorUtils.getColor(R.color.txt_grey_click));
        if (mode == 1) {
            btModeList.setBackgroundResource(R.drawable.bg_r32_ungrey);
            btModeList.setTextColor(ColorUtils.getColor(R.color.white));
        } else {
            btModeSign.setBackgroundResource(R.drawable.bg_r32_ungrey);
            btModeSign.setTextColor(ColorUtils.getColor(R.color.white));
        }
    }

    /**
     * Read-only version of `setJishu` used when a cached mode exists. It applies the same early
     * return and icon choice, with the greyed colours.
     */
    private void setUnJishu(int pJishu) {
        tvJishuNum.setText(numJishu + "");
        if (jishu == pJishu) {
            return;
        } else {
            jishu = pJishu;
        }
        btJishuMax.setBackgroundResource(R.drawable.bg_r32_b2_ungrey);
        btJishuNum.setBackgroundResource(R.drawable.bg_r32_b2_grey);
        btJishuMax.setTextColor(ColorUtils.getColor(R.color.txt_grey_click));
        tvJishuNum.setTextColor(ColorUtils.getColor(R.color.txt_grey_click));
        if (jishu == 1) {
            btJishuMax.setBackgroundResource(R.drawable.bg_r32_ungrey);
            btJishuMax.setTextColor(ColorUtils.getColor(R.color.white));
            btJishuJia.setImageResource(R.drawable.ico_jia_black);
            btJishuJian.setImageResource(R.drawable.ico_jian_black);
        } else {
            btJishuNum.setBackgroundResource(R.drawable.bg_r32_ungrey);
            tvJishuNum.setTextColor(ColorUtils.getColor(R.color.white));
            btJishuJia.setImageResource(R.drawable.ico_jia_white);
            btJishuJian.setImageResource(R.drawable.ico_jian_white);
        }
    }

    /**
     * Set in `onCreate`. The null check in `onDismiss` covers a popup dismissed before it was
     * bound.
     */
    private Unbinder unBinder;

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (unBinder != null) {
            unBinder.unbind();
        }
        mListener.dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain every id bound by `StudyModePop_ViewBinding`, or binding fails.
        return R.layout.pop_studymode;
    }

    /**
     * `save` receives a new choice when none is cached, `cancel` is called when ok is pressed
     * while a mode is cached, and `dismiss` is called on every close.
     */
    public interface OnOklistener {
        void save(ModeBean pModeBean);

        void cancel();

        void dismiss();
    }
}
