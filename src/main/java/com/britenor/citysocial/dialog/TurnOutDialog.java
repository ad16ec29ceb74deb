/*
 * Lets the user choose a public or private payout account. All three buttons are handled by
 * onClick, which closes the dialog and, for the two account buttons, passes TYPE_PUBLIC or
 * TYPE_PRIVATE to the callback set through setCallback.
 */
package com.britenor.citysocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.britenor.citysocial.R;

/**
 * 转出账户选择：对公账户或对私账户。
 * The choice goes to Callback.callback(int) as TYPE_PUBLIC or TYPE_PRIVATE; cancel only closes
 * the dialog.
 */
public class TurnOutDialog extends Dialog implements View.OnClickListener {

    /** 对公账户 */
    public static final int TYPE_PUBLIC = 0;
    /** 对私账户 */
    public static final int TYPE_PRIVATE = 1;

    private Callback callback;

    public TurnOutDialog(Context context) {
        super(context, R.style.Dialog);
        // A touch outside closes the dialog without any callback.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.turn_out_dialog);
        findViewById(R.id.turn_out_public).setOnClickListener(this);
        findViewById(R.id.turn_out_private).setOnClickListener(this);
        findViewById(R.id.turn_out_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        int type;
        switch (view.getId()) {
            case R.id.turn_out_public:
                type = TYPE_PUBLIC;
                break;
            case R.id.turn_out_private:
                type = TYPE_PRIVATE;
                break;
            // The cancel button ends here after the dialog has closed, so the callback is not
            // called.
            default:
                return;
        }
        // A choice made before setCallback has been called is dropped.
        if (callback != null) {
            callback.callback(type);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void callback(int type);
    }
}
