/*
 * Hosts an embedded web app through EntryProxy and connects it to a SIP calling and door-access
 * SDK. fvLogin requests an access token. onPostAccessToken continues only on HTTP 200: it waits
 * until SipService reports ready, polling on a background thread if needed. It then, on the main
 * thread and after one second, attaches a Linphone listener and creates the key-case API that
 * openDoor needs. The listener and onResume send live calls to the incoming-call or in-call
 * screens. A static instance lets PGPlugintest reach the running activity. Lifecycle, key and menu
 * events go to EntryProxy first.
 */
package net.rentatix.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.freeview.sphonedemo.CallActivity;
import com.freeview.sphonedemo.CallIncomingActivity;
import com.syronor.sdk.SipCoreManager;
import com.syronor.sdk.SipService;
import com.syronor.sdk.access.KeyInfo;
import com.syronor.sdk.access.WebKeyCaseApi;
import com.syronor.sdk.access.WebReponse;
import com.syronor.sdk.access.WebUserApi;

import io.dcloud.EntryProxy;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.util.BaseInfo;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.List;

import net.rentatix.lock.R;

import org.linphone.core.LinphoneAuthInfo;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.core.Reason;

/**
 * Implementing the access-token listener lets WebUserApi deliver login results to onPreAccessToken
 * and onPostAccessToken.
 */
public class MainActivity extends Activity implements WebUserApi.onAccessTokenListener {
	private static final String mUUID = "YOUR_APP_UUID";
	private static final String DEBUG_TAG = "SPhoneHome";
	private static final String mTenantCode = "T0001";
	/**
	 * Set in onCreate and cleared in onDestroy, so instance() only succeeds while this activity is
	 * alive.
	 */
	private static  MainActivity instance;
	private WebKeyCaseApi mWebKeyCaseApi;
	private static final int FIRST_LOGIN_ACTIVITY = 101;
	/**
	 * Request code for CallActivity, also stored as the "PreviousActivity" extra so that onResume
	 * can tell it has just come back from the call screen.
	 */
	private static final int CALL_ACTIVITY = 19;
	private static final int SETTINGS_ACTIVITY = 123;
	private LinphoneCoreListenerBase mListener;
	/**
	 * Set true by each initListener call; the first RegistrationFailed after that shows one error
	 * toast and clears it, so later failures stay silent until the listener is rebuilt.
	 */
	private boolean newProxyConfig;

	WebUserApi mWebUserApi;
	private Handler mHandler = new Handler();

	/**
	 * Registers this activity to be launched on incoming calls, then after 1000 ms on the
	 * main-thread handler attaches the call listener and creates the key-case API.
	 */
	private void onServiceReady() {
		SipService.instance().setActivityToLaunchOnIncomingReceived(MainActivity.class);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initListener();
				initWebKeyCaseApi();
			}
		}, 1000);
	}

	/**
	 * Only status 200 counts as success; a null response or any other code shows "login fail" and
	 * nothing is initialised.
	 */
	public void onPostAccessToken(WebReponse reponse) {
		if(null != reponse && reponse.getStatusCode() == 200){
			Toast.makeText(this, "login success", Toast.LENGTH_LONG).show();
			if(SipService.isReady()) onServiceReady();
			else new Thread() {
				public void run() {
					while (!SipService.isReady())
						try {
							sleep(30);
						} catch (InterruptedException e) {
							throw new RuntimeException("waiting thread sleep() has been interrupted");
						}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							onServiceReady();
						}
					});
				}
			}.start();
		}else{
			Toast.makeText(this, "login fail", Toast.LENGTH_LONG).show();
			return;
		}
	}

    public static final boolean isInstanciated() {
        return instance != null;
    }

    public static final MainActivity instance() {
        if (instance != null)
            return instance;
        throw new RuntimeException("SPhoneHome not instantiated yet");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The window feature request must come before setContentView, which happens below inside
		// the EntryProxy block.
		getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.white));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		instance = this;

		// Token results from this API come back through onPostAccessToken, because this activity
		// is its listener.
		mWebUserApi = new WebUserApi(this);
		mWebUserApi.setOnAccessTokenListener(this);

		if (mEntryProxy == null) {
			FrameLayout frameLayout = new FrameLayout(this);
			// The FrameLayout becomes the content view and is handed to WebappModeListener for the
			// web app to fill.
			mEntryProxy = EntryProxy.init(this, new WebappModeListener(this, frameLayout));
			mEntryProxy.onCreate(this, savedInstanceState, SDK.IntegratedMode.WEBAPP, null);
			setContentView(frameLayout);
		}
    }

	public void initListener() {
		// Removing the previous listener first keeps repeated logins from stacking duplicate
		// callbacks on the same core.
		LinphoneCore oldLc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
		if (oldLc != null && mListener != null)
			oldLc.removeListener(mListener);
		newProxyConfig = true;
		mListener = new LinphoneCoreListenerBase() {
			@Override
			public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state, String smessage) {
				Log.e(DEBUG_TAG, "registrationState state = " + state.toString() + " message = " +smessage);
				// When registration is cleared, the stored auth info matching the config's
				// identity, realm and domain is removed from the core.
				if (state.equals(LinphoneCore.RegistrationState.RegistrationCleared)) {
					if (lc != null) {
						LinphoneAuthInfo authInfo = lc.findAuthInfo(cfg.getIdentity(), cfg.getRealm(), cfg.getDomain());
						if (authInfo != null) lc.removeAuthInfo(authInfo);
					}
				}
				if (state.equals(LinphoneCore.RegistrationState.RegistrationFailed)) {
					if (newProxyConfig) {
						newProxyConfig = false;
						if (cfg.getError() == Reason.BadCredentials) displayCustomToast(getString(R.string.error_bad_credentials), Toast.LENGTH_LONG);
						if (cfg.getError() == Reason.Unauthorized) displayCustomToast(getString(R.string.error_unauthorized), Toast.LENGTH_LONG);
						if (cfg.getError() == Reason.IOError) displayCustomToast(getString(R.string.error_io_error), Toast.LENGTH_LONG);
					}
				}
			}

			@Override
			public void callState(LinphoneCore lc, final LinphoneCall call, LinphoneCall.State state, String message) {
				Log.e(DEBUG_TAG, " callState = " + state);
				if (state == LinphoneCall.State.IncomingReceived) {
					startActivity(new Intent(MainActivity.this, CallIncomingActivity.class));
				} else if (state == LinphoneCall.State.CallEnd || state == LinphoneCall.State.Error || state == LinphoneCall.State.CallReleased) {
					if (message != null && call.getErrorInfo().getReason() == Reason.Declined) {
						displayCustomToast(getString(R.string.error_call_declined), Toast.LENGTH_SHORT);
					} else if (message != null && call.getReason() == Reason.NotFound) {
						displayCustomToast(getString(R.string.error_user_not_found), Toast.LENGTH_SHORT);
					} else if (message != null && call.getReason() == Reason.Media) {
						displayCustomToast(getString(R.string.error_incompatible_media), Toast.LENGTH_SHORT);
					} else if (message != null && state == LinphoneCall.State.Error) {
						displayCustomToast(getString(R.string.error_unknown) + " - " + message, Toast.LENGTH_SHORT);
					}
					resetClassicMenuLayoutAndGoBackToCallIfStillRunning();
				}
			}
		};
		// If the core does not exist yet, no listener is attached and call events are not
		// received.
		LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
		if (lc != null)
			lc.addListener(mListener);
	}

	/**
	 * Only onPostUnlock does work: it reports success to the web page through PGPlugintest, true
	 * only for status 200.
	 */
	public void initWebKeyCaseApi() {
		mWebKeyCaseApi = new WebKeyCaseApi(this);
		mWebKeyCaseApi.setOnKeyCaseListener(new WebKeyCaseApi.onKeyCaseListener() {
			@Override
			public void onPreKeyCase() {
			}

			@Override
			public void onPostKeyCase(WebReponse reponse) {
			}

			@Override
			public void onKeyCaseFinish(List<KeyInfo> keyInfos) {
			}

			@Override
			public void onPreUnlock() {
			}

			@Override
			public void onPostUnlock(WebReponse reponse) {
				PGPlugintest.onOpenDoorFvFinish(null != reponse && reponse.getStatusCode() == 200);
			}
		});

	}

	/**
	 * The user name is kept for openDoor; the token result arrives later in onPostAccessToken.
	 */
	public void fvLogin(String userName) {
		mUsername = userName;
		mWebUserApi.accessToken(mUUID, userName);
	}

	public void openDoor(String devID) {
		// Does nothing until initWebKeyCaseApi has run, which happens only after a successful
		// login once SipService is ready.
		if(mWebKeyCaseApi!=null) {
			mWebKeyCaseApi.openDoor(mTenantCode, mUUID, mUsername, devID);
		}
	}

	public void logout() {
		stopService(new Intent(Intent.ACTION_MAIN).setClass(this, SipService.class));
	}

	public void displayCustomToast(final String message, final int duration) {
		LayoutInflater inflater = getLayoutInflater();
		// Inflates the custom toast layout and shows it centred for the given duration.
		View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toastRoot));

		TextView toastText = (TextView) layout.findViewById(R.id.toastMessage);
		toastText.setText(message);

		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		toast.setView(layout);
		toast.show();
	}

	EntryProxy mEntryProxy = null;
	private String mUsername;

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// The web runtime always receives the result first. A CALL_ACTIVITY return with
		// RESULT_FIRST_USER then sets the marker that tells onResume it has just come back from
		// the call screen.
		mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onActivityResult, new Object[]{requestCode, resultCode, data});
		if (resultCode == Activity.RESULT_FIRST_USER && requestCode == CALL_ACTIVITY) {
			getIntent().putExtra("PreviousActivity", CALL_ACTIVITY);
			if (SipCoreManager.getLc().getCallsNb() <= 0) {
				resetClassicMenuLayoutAndGoBackToCallIfStillRunning();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onPause() {
		mEntryProxy.onPause(this);
		// Resetting the marker here means only the resume right after a call-screen result is
		// skipped. Trace: pause sets 0, CallActivity returns, the result sets 19, resume sees 19
		// and does not relaunch.
		getIntent().putExtra("PreviousActivity", 0);
		super.onPause();
		Log.e(DEBUG_TAG, "onPause called.");
	}

	public void startVideoActivity(LinphoneCall currentCall) {
		Intent intent = new Intent(this, CallActivity.class);
		intent.putExtra("VideoEnabled", true);
		startActivityForResult(intent, CALL_ACTIVITY);
	}

	public void startIncallActivity(LinphoneCall currentCall) {
		Intent intent = new Intent(this, CallActivity.class);
		intent.putExtra("VideoEnabled", false);
		startActivityForResult(intent, CALL_ACTIVITY);
	}


	@Override
	protected void onResume() {
		super.onResume();

		// Copies the window's status bar colour into BaseInfo while that field still equals
		// -111111; after the copy the check normally fails.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				&& (BaseInfo.mDeStatusBarBackground == -111111)) {
			BaseInfo.mDeStatusBarBackground = getWindow().getStatusBarColor();
		}

		mEntryProxy.onResume(this);

		Log.e(DEBUG_TAG, " onResume called.");
		// isReady is checked again after startService instead of being assumed. Call routing runs
		// only when the service already reports ready.
		if (!SipService.isReady())
			startService(new Intent(Intent.ACTION_MAIN).setClass(this, SipService.class));
		if (SipService.isReady()) {
			int callActivityStatus = getIntent().getIntExtra("PreviousActivity", 0);
			// Only the first call is examined. IncomingReceived opens the incoming screen,
			// OutgoingInit opens nothing, and any other state opens the video or audio call screen
			// according to the call's current parameters.
			if (callActivityStatus != CALL_ACTIVITY && SipCoreManager.getLc().getCalls().length > 0) {
				LinphoneCall call = SipCoreManager.getLc().getCalls()[0];
				LinphoneCall.State onGoingCallState = call.getState();
				if (onGoingCallState == LinphoneCall.State.IncomingReceived) {
					startActivity(new Intent(this, CallIncomingActivity.class));
				} else if (onGoingCallState != LinphoneCall.State.OutgoingInit) {
					if (call.getCurrentParamsCopy().getVideoEnabled()) {
						Log.e(DEBUG_TAG, " onResume startVideoActivity ");
						startVideoActivity(call);
					} else {
						startIncallActivity(call);
					}
				}
			}
		}
	}

	/**
	 * Uses the same routing as onResume without the marker check. It does nothing when the manager
	 * is not instantiated or no call exists.
	 */
	public void resetClassicMenuLayoutAndGoBackToCallIfStillRunning() {
		if (SipCoreManager.isInstanciated() && SipCoreManager.getLc().getCallsNb() > 0) {
			LinphoneCall call = SipCoreManager.getLc().getCalls()[0];
			LinphoneCall.State onGoingCallState = call.getState();
			if (onGoingCallState == LinphoneCall.State.IncomingReceived) {
				startActivity(new Intent(this, CallIncomingActivity.class));
				return ;
			} else if (call.getCurrentParamsCopy().getVideoEnabled()) {
				Log.e(DEBUG_TAG, "resetClassicMenuLayoutAndGoBackToCallIfStillRunning,startVideoActivity!");
				startVideoActivity(call);
			} else {
				startIncallActivity(call);
			}
		}
	}

	private void unbindDrawables(View view) {
		if (view == null)
			return;

		if (view.getBackground() != null)
			view.getBackground().setCallback(null);

		// AdapterView is skipped because AdapterView does not support removeAllViews. Other groups
		// are cleared depth-first after their children's background callbacks are detached.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				unbindDrawables(((ViewGroup) view).getChildAt(i));

			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onCreateOptionMenu, menu);
	}



	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only intents whose flags are exactly NEW_TASK, BROUGHT_TO_FRONT and RESET_TASK_IF_NEEDED
		// combined are withheld; any other combination, including a superset, reaches the web
		// runtime.
		if (intent.getFlags() != (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)) {
			mEntryProxy.onNewIntent(this, intent);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the web runtime and detaches the call listener, then clears instance so later
		// instance() calls throw.
		mEntryProxy.onStop(this);
		LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
		if (lc != null)
			lc.removeListener(mListener);

		instance = null;
		super.onDestroy();
		unbindDrawables(findViewById(R.id.topLayout));
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// EntryProxy gets each key event first; the default Activity handling runs only when it
		// returns false. The same pattern applies to key-up and long-press.
		boolean flag = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyDown, new Object[]{keyCode, event});
		if (!flag) {
			return super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean flag = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyUp, new Object[]{keyCode, event});
		if (!flag) {
			return super.onKeyUp(keyCode, event);
		}
		return flag;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		boolean flag = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyLongPress, new Object[]{keyCode, event});
		if (!flag) {
			return super.onKeyLongPress(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onConfigurationChanged(Configuration _newConfig) {
		try {
			// The orientation is read from the current resources, not from the passed
			// configuration. Any exception, including from super, is printed and swallowed.
			int orientation = getResources().getConfiguration().orientation;
			if (mEntryProxy != null) {
				mEntryProxy.onConfigurationChanged(this, orientation);
			}
			super.onConfigurationChanged(_newConfig);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPreAccessToken() {

	}
}
