/*
 * Gates an action behind a multiplication question: a full-screen popup shows the product of two
 * random numbers from 4 to 9 above a keypad grid, and reports the result through OnOklistener.
 * onCreate runs initData before initView, because initView hands the keypad list to the adapter
 * and then calls randomQ, which writes to the text views that initView has just looked up. Each
 * digit tap appends to the entry and calls checkAnswer, which rejects a wrong first digit at once
 * and judges a full two-digit entry. The isOk flag set on success is what onDismiss passes on, so
 * the listener learns how the popup closed.
 */
package com.belneto.pixiaomao.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.PopPvGvAdapter;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ParentVerificationPop extends FullScreenPopupView {

    private int num1, num2;
    private List<Integer> list;
    private PopPvGvAdapter adapter;
    private GridViewForScrollView poppvGvAnswer;
    private TextView poppvTvQuestion;
    private TextView poppvTvAnswer;
    private TextView poppvTvTitle;
    private ImageView btBack;
    /**
     * Product of num1 and num2 as text. Both factors are 4 to 9, so it is always two digits (16 to
     * 81), and checkAnswer relies on that length.
     */
    private String answer;

    private Context mContext;
    private String title;
    private Bitmap bg;
    private OnOklistener listener;
    /**
     * Set only after a correct full answer, so closing with the back button leaves it false.
     */
    private boolean isOk;


    public ParentVerificationPop(Context context,String title,Bitmap bg,OnOklistener listener) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.bg = bg;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initData();
        initView();
    }


    private void initData() {
        // Keypad values in grid order. -1 and -2 are markers for clear and verify, which the click
        // switch tells apart from the digits 0 to 9.
        list = new ArrayList<>();
        list.add(7);
        list.add(8);
        list.add(9);
        list.add(4);
        list.add(5);
        list.add(6);
        list.add(1);
        list.add(2);
        list.add(3);
        list.add(-1);//清除
        list.add(0);
        list.add(-2);//验证
    }

    private void initView() {
        // The bitmap is applied once, on the first pre-draw pass. The listener then removes itself
        // so later frames don't rebuild the drawable, and returning true lets that first draw go
        // ahead.
        findViewById(R.id.parent).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                findViewById(R.id.parent).setBackground(new BitmapDrawable(getResources(), bg));
                findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        poppvTvTitle = findViewById(R.id.poppv_tv_title);
        poppvTvQuestion=findViewById(R.id.poppv_tv_question);
        poppvTvAnswer=findViewById(R.id.poppv_tv_answer);
        poppvGvAnswer=findViewById(R.id.poppv_gv_answer);
        btBack=findViewById(R.id.bt_back);

        poppvTvTitle.setText(title);
        adapter=new PopPvGvAdapter(getContext());
        poppvGvAnswer.setAdapter(adapter);
        adapter.setList(list);

        randomQ();

        poppvGvAnswer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (list.get(position)){
                    case -2:
                        checkAnswer();
                        break;
                    case -1:
                        poppvTvAnswer.setText("");
                        break;
                    default:
                        String str = poppvTvAnswer.getText().toString();
                        // Entry is capped at two characters, the length of every answer.
                        // checkAnswer runs after each digit, so a wrong first digit is caught
                        // straight away.
                        if (str.length()<2){
                            poppvTvAnswer.setText(str + list.get(position));
                        }
                        checkAnswer();
                }
            }
        });

        btBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentVerificationPop.this.dismiss();
            }
        });
    }

    private void checkAnswer() {//检测是否答对
        String text = poppvTvAnswer.getText().toString();
        // A two-digit entry is final. A match sets isOk before dismiss so that onDismiss reports
        // success; a mismatch clears the entry and draws a new question.
        if ( text.length()==2){
            if (answer.equals(text)){
                isOk =true;
                listener.ok();
                ParentVerificationPop.this.dismiss();
            }else {
                ((BaseActivity)mContext).showToast("回答错误");
                poppvTvAnswer.setText("");
                randomQ();
            }
        }else {
            // With fewer than two characters, only the leading digit is compared. For 7 × 8 the
            // answer is "56", so typing 5 passes and typing 4 shows the error and a new question.
            // Pressing verify on an empty entry also fails, because "" never equals a digit.
            if (!text.equals(answer.substring(0,1))){
                ((BaseActivity)mContext).showToast("回答错误");
                poppvTvAnswer.setText("");
                randomQ();
            }
        }
    }

    private void randomQ() {//重新生成题目
        // The double lies in [4, 10) and the cast truncates it, giving 4 to 9 inclusive.
        num1=(int)(Math.random()*6+4);
        num2=(int)(Math.random()*6+4);
        answer = num1*num2 +"";
        poppvTvAnswer.setText("");
        poppvTvQuestion.setText(num1+" × "+num2+" =");
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_parent_verification;
    }


    @Override
    protected void onDismiss() {
        // Passes the outcome on: false means the popup closed without a correct answer.
        listener.dismiss(isOk);
    }

    public interface OnOklistener {
        void ok();
        void dismiss(boolean ok);
    }
}
