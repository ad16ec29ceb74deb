/*
 * Keeps an integer count within a minimum and maximum, shown in an editable field between reduce
 * and add buttons. Buttons and setNumber change the count by rewriting the text, and the text
 * watcher clamps typed values, stores the count and notifies the listener. The root background
 * marks which end of the range the count is at.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.library.utils.StringUtil;
import com.britenor.citysocial.R;

/**
 * 数量选择器
 */
public class ChoiceNumberView extends LinearLayout{

    @InjectView(R.id.number)
    EditText mNumber;
    @InjectView(R.id.root)
    LinearLayout mRoot;

    /**
     * Defaults give a range of 1 to 10 starting at 1.
     */
    private int number = 1;
    private int maxNumber = 10;
    private int minNumber = 1;
    private OnNumberChangeListener onNumberChangeListener;

    public ChoiceNumberView(Context context) {
        this(context, null);
    }

    public ChoiceNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoiceNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_choice_number,this);
        ButterKnife.inject(this);
        mNumber.addTextChangedListener(textWatcher);
        // Places the cursor after the current text.
        mNumber.setSelection(mNumber.getText().toString().trim().length());
    }

    /**
     * A max of 0 also lowers the min to 0 so the range stays valid: with number 3, setMaxNumber(0)
     * sets min 0, then setNumber(0). Raising the max never moves the count.
     */
    public void setMaxNumber(int maxNumber){
        this.maxNumber = maxNumber;
        if(maxNumber==0){
            setMinNumber(0);
        }
        if(number>maxNumber){
            setNumber(maxNumber);
        }
    }

    /**
     * The current count is not re-checked here, so a new min applies from the next change.
     */
    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public int getNumber(){
        return this.number;
    }

    /**
     * Stores the value unchecked, but setText runs the watcher, which clamps it: setNumber(15)
     * with max 10 rewrites the text as 10 and the listener hears 10. Min is tested first, so when
     * min equals max the left background wins.
     */
    public void setNumber(int number) {
        this.number = number;
        if (this.number <= minNumber) {
            mRoot.setBackgroundResource(R.drawable.bg_number_select_left);
        } else if (this.number >= maxNumber) {
            mRoot.setBackgroundResource(R.drawable.bg_number_select_right);
        } else {
            mRoot.setBackgroundResource(R.drawable.bg_number_select);
        }
        mNumber.setText(String.valueOf(number));
        mNumber.setSelection(mNumber.getText().toString().trim().length());
    }

    @OnClick({R.id.reduce_btn,R.id.add_btn})
    public void onNumberClick(View view){
        switch (view.getId()){
            case R.id.reduce_btn:
                // Decrement, then clamp: from 2 with min 1 the count becomes 1 with the left
                // background; from 1 it drops to 0 and is pulled back to 1.
                number--;
                if (number <= minNumber) {
                    mRoot.setBackgroundResource(R.drawable.bg_number_select_left);
                    number = minNumber;
                }else{
                    mRoot.setBackgroundResource(R.drawable.bg_number_select);
                }
                break;
            case R.id.add_btn:
                number++;
                if (number >= maxNumber) {
                    mRoot.setBackgroundResource(R.drawable.bg_number_select_right);
                    number = maxNumber;
                }else{
                    mRoot.setBackgroundResource(R.drawable.bg_number_select);
                }
                break;
        }
        // Writing the text hands the new count to the watcher, which notifies the listener.
        mNumber.setText(String.valueOf(number));
        mNumber.setSelection(mNumber.getText().toString().trim().length());
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int num = StringUtil.toInt(mNumber.getText().toString().trim());
            if(num>maxNumber){
                setNumber(maxNumber);
                // Returning skips the listener for the out-of-range value; the nested setNumber
                // call fires it with the clamped one.
                return;
            }else if(num<minNumber){
                setNumber(minNumber);
                return;
            }else{
                number = num;
                if (number <= minNumber) {
                    mRoot.setBackgroundResource(R.drawable.bg_number_select_left);
                } else if (number >= maxNumber) {
                    mRoot.setBackgroundResource(R.drawable.bg_number_select_right);
                } else {
                    mRoot.setBackgroundResource(R.drawable.bg_number_select);
                }
            }
            // Fires on every in-range text change, including those made by setNumber and the buttons.
            if(onNumberChangeListener!=null){
                onNumberChangeListener.onNumberChange(number);
            }
        }
    };

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    public interface OnNumberChangeListener{
        void onNumberChange(int number);
    }
}
