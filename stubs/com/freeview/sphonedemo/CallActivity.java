// A plain stand-in for the device SDK's call screen (com.freeview.sphonedemo): it shows the running
// call (extra "VideoEnabled": with picture or not; no media flows here) and hangs it up through the
// SIP core, answering RESULT_FIRST_USER.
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

public class CallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(getIntent().getBooleanExtra("VideoEnabled", false) ? "Video call" : "Audio call");
        layout.addView(text);
        Button hangUp = new Button(this);
        hangUp.setText("Hang up");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
                if (lc != null) {
                    for (LinphoneCall call : lc.getCalls()) lc.terminateCall(call);
                }
                setResult(RESULT_FIRST_USER);
                finish();
            }
        });
        layout.addView(hangUp);
        setContentView(layout);
    }
}
