// A plain stand-in for the device SDK's incoming-call screen (com.freeview.sphonedemo): it shows
// the ringing door station call and answers or declines it through the SIP core; the app then
// opens its call screen for an answered call.
package com.freeview.sphonedemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syronor.sdk.SipCoreManager;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.Reason;

public class CallIncomingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Incoming call");
        layout.addView(text);
        layout.addView(button("Answer", true));
        layout.addView(button("Decline", false));
        setContentView(layout);
    }

    private Button button(String label, final boolean answer) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
                if (lc != null && lc.getCallsNb() > 0) {
                    LinphoneCall call = lc.getCalls()[0];
                    if (answer) lc.acceptCall(call);
                    else lc.declineCall(call, Reason.Declined);
                }
                finish();
            }
        });
        return button;
    }
}
