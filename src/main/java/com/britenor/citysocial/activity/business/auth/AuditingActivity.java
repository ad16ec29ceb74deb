/*
 * Shows the merchant audit status in one of two states: waiting, or refused with an optional
 * reason and a button to re-apply. The static launchers pack the state into a bundle, and for a
 * refusal also the reason and a session string. onGetBundle reads the state and reason, and init
 * sets the text, image and visibility from them. The button handler opens RegisterActivity with
 * the session.
 */
package com.britenor.citysocial.activity.business.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.britenor.citysocial.R;

public class AuditingActivity extends BasicActivity {

    /**
     * 待审核
     */
    private final static int TYPE_WAIT = 0x11;
    /**
     * 审核被拒
     */
    private final static int TYPE_REFUSE = 0x22;

    /**
     * Defaults to TYPE_WAIT, but a non-null bundle without "type" sets it to 0, and init then
     * changes nothing.
     */
    private int mType = TYPE_WAIT;

    @InjectView(R.id.title)
    TextView title;


    @InjectView(R.id.content)
    TextView content;

    @InjectView(R.id.re_authentication)
    Button reAuthentication;

    @InjectView(R.id.image)
    ImageView image;

    private String disagreeReason;//审核不通过原因

    public static void wait(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_WAIT);
        context.startActivity(bundle, AuditingActivity.class);
    }

    public static void refuse(BasicActivity context,String disagreeReason,String session) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_REFUSE);
        bundle.putString("disagreeReason",disagreeReason);
        bundle.putString("session",session);
        context.startActivity(bundle, AuditingActivity.class);
    }


    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mType = bundle.getInt("type");
            if (mType == TYPE_REFUSE){
                disagreeReason = bundle.getString("disagreeReason");
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bss_auditing;
    }

    @Override
    protected void init() {
        if (mType == TYPE_WAIT) {
            title.setText("待审核");
        } else if (mType == TYPE_REFUSE) {
            image.setImageResource(R.drawable.audit_not_approved);
            title.setText("审核不通过");
            reAuthentication.setVisibility(View.VISIBLE);
            // A null or empty reason hides the content view rather than showing empty text.
            if (CheckUtil.isNull(disagreeReason)){
                content.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.VISIBLE);
                content.setText(disagreeReason);
            }
        }
    }

    @OnClick(R.id.re_authentication)
    public void reAuthentication(View v){
        Bundle bundle = new Bundle();
        // Reads "session" from the launching intent's extras at click time. refuse is the only
        // launcher that stores a session, and init makes the button visible only in the refused
        // state.
        bundle.putString("sessionId",getIntent().getExtras().getString("session"));
        startActivity(bundle,RegisterActivity.class);
    }

}
