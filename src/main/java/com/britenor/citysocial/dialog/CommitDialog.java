/*
 * A confirm dialog with two buttons, whose title and content are set after construction. Tapping
 * either button dismisses the dialog first and then notifies the optional Callback with commit or
 * cancel. Touching outside also closes it, but that path calls neither callback method.
 */
package com.britenor.citysocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.britenor.citysocial.R;

//确认对话框
public class CommitDialog extends Dialog {

    @InjectView(R.id.titleTv)
    TextView titleTv;

    @InjectView(R.id.contentTv)
    TextView contentTv;

    @InjectView(R.id.commit)
    TextView commit;

    @InjectView(R.id.cancel)
    TextView cancel;

    private Callback callback;

    public CommitDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_commit);
        // inject must come after setContentView because the views are looked up in the content
        // just set. If it ran earlier, the setters below would hit null fields.
        ButterKnife.inject(this);
    }

    /**
     * This overloads rather than replaces Dialog.setTitle(CharSequence). A String argument picks
     * this method and writes into titleTv, while a non-String CharSequence goes to the window
     * title.
     */
    public void setTitle(String title){
        titleTv.setText(title);
    }

    public void setContent(String content){
        contentTv.setText(content);
    }


    public void setCancelColor(int color){
        cancel.setTextColor(color);
    }


    @OnClick({R.id.commit, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // Dismiss runs before the callback, so the dialog closes even when no callback is
                // set.
                dismiss();
                if (callback != null) {
                    callback.commit();
                }
                break;
            case R.id.cancel:
                dismiss();
                if (callback != null) {
                    callback.cancel();
                }
                break;
        }
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The commit and cancel methods match the two buttons. Neither runs when the dialog is closed
     * by an outside touch or the back key.
     */
    public interface Callback {
        void commit();
        void cancel();
    }

}
