/*
 * Each test opens a screen under Robolectric, steps it with the CommunityJobs helpers (open, tap,
 * pick, type, follow, await), then checks both what the screen shows and what CommunityServer.kept
 * recorded. The server is started and seeded once for the class: one user in two communities,
 * three houses in Garden C, bills on two of those houses, and one car lot. Before every test,
 * signedIn aims BaseApi at that server, signs in and stores Garden C as the current community.
 * photo and choose are package-level so MyTabJobsTest reuses them for its avatar upload, and
 * decode reads back the QR code that the share screen draws.
 */
package anative.yanyu.com.community;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.RepaerBean;
import anative.yanyu.com.community.ui.propertyPay.PropertyPayActivity;
import anative.yanyu.com.community.ui.reportRepair.ReportRepairActivity;
import anative.yanyu.com.community.ui.uiAcyivity.MyRepareActivity;
import anative.yanyu.com.community.ui.uiAcyivity.MyRepareDetialActivity;
import anative.yanyu.com.community.ui.uiAcyivity.PayMoneyActivity;
import anative.yanyu.com.community.ui.uiAcyivity.ShareCarActivity;
import anative.yanyu.com.community.ui.uiAcyivity.ShareSetActivity;
import anative.yanyu.com.community.ui.uiPresent.PayMoneysPresenter;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renvaren.mob.utils.PayEvents;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.community.CommunityServer;

import static anative.yanyu.com.community.CommunityJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repairs, property fees and parking shares, each driven from its screens against the community server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anative.yanyu.com.community.ui") // a sandbox of their own: the lock addresses set here stay in it
public class HouseServiceJobsTest {
    /**
     * The account created in startServer and signed in before every test.
     */
    private static final String PHONE = "13800000022";
    /**
     * Ids the server hands back while seeding; set once in startServer, then read by signedIn and
     * the tests.
     */
    private static String gardenC, gardenD, house1, house2;

    @BeforeClass
    public static void startServer() throws Exception {
        CommunityServer.start(0);
        CommunityServer.addUser(PHONE, "secret2");
        gardenC = CommunityServer.addCommunity("Garden C", "http://127.0.0.1:9/c.png");
        gardenD = CommunityServer.addCommunity("Garden D", "http://127.0.0.1:9/d.png");
        CommunityServer.addMember(gardenC, PHONE, 1);
        CommunityServer.addMember(gardenD, PHONE, 1);
        // house1 and house2 are kept for addBill below, while the third house, 3-303, gets no
        // bills.
        house1 = CommunityServer.addHouse(gardenC, PHONE, "1-101");
        house2 = CommunityServer.addHouse(gardenC, PHONE, "2-202");
        // Bills on house1 sum to 12.5 + 30 = 42.5 and house2 has 7, which are the totals the fee
        // test expects.
        CommunityServer.addBill(house1, "Water", "2.5 x 5", 12.5);
        CommunityServer.addBill(house1, "Power", "0.6 x 50", 30);
        CommunityServer.addBill(house2, "Gas", "3.5 x 2", 7);
        // With no bills here, choosing 3-303 must bring the fee total back to ￥0.00.
        CommunityServer.addHouse(gardenC, PHONE, "3-303");
        // Keep the trailing space, because the share test waits for the row text North lot B-07.
        CommunityServer.addCarLot(gardenC, "B-07", "North lot ");
        closedLockPorts();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        CommunityServer.stop();
    }

    @Before
    public void signedIn() throws Exception {
        // Aims the app's requests at this class's server before signing in.
        BaseApi.LOCAL_SERVER_URL = CommunityServer.url();
        signIn(PHONE, "secret2");
        // Stores Garden C as the current community under MyContext.orgID in the app's preferences.
        X.prefer().setString(MyContext.orgID, gardenC);
        // Granted up front so the screens' gallery and camera paths run without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A 2000 x 1500 photo of noise, well over the 100 KB under which the compressor leaves files alone. */
    static File photo() throws Exception {
        // The seeded Random draws the same noise on every run, and noise barely compresses, so the
        // JPEG stays large.
        Bitmap bitmap = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[2000 * 1500];
        Random random = new Random(1);
        // Alpha is forced to 0xff so every pixel is opaque, and nextInt(0xffffff) picks the
        // colour.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        bitmap.setPixels(pixels, 0, 2000, 0, 0, 2000, 1500);
        // Always the same cache file, so each call overwrites the previous photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Answers the gallery the screen opened with the chosen file. */
    static void choose(Activity screen, File file) {
        // Pops the next activity-for-result that the screen started.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        // Fails unless that request was a content picker, so a wrong first intent is caught here.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Answers with RESULT_OK and a file Uri as the picked item, which reaches the screen's
        // onActivityResult.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aRepairWithAPhotoIsSentCompressedAndShowsInMyRepairsAndItsDetail() throws Exception {
        ReportRepairActivity repair = open(ReportRepairActivity.class);
        View screen = repair.getWindow().getDecorView();
        // Lets the form's initial loads finish before its fields are read.
        settle();
        assertEquals(PHONE, repair.<TextView>findViewById(R.id.edit_name).getText().toString()); // the owner's name
        tap(repair.findViewById(R.id.ll_type));
        // The type and degree picked here reach the server as the codes "1" and "1", which are
        // checked below.
        pick("管道维修");
        tap(repair.findViewById(R.id.ll_degree));
        pick("紧急");
        type(repair, R.id.edit_shuoming, "厨房漏水");
        type(repair, R.id.edit_more_info, "水管接口滴水");
        // Ten digits starting with 2, so the submit below must refuse it with the phone-format
        // toast.
        type(repair, R.id.edit_phone, "2391234567");
        tap(screen, "提交");
        assertEquals("电话格式不正确", toast());
        // A valid eleven-digit mobile number replaces it before the real submit.
        type(repair, R.id.edit_phone, "13912345678");

        tap(repair.findViewById(R.id.imageView_add));
        File photo = photo();
        choose(repair, photo);
        // Runs the queued work so the chosen photo is added to the grid before the count.
        idle();
        assertEquals(1, ((ViewGroup) repair.findViewById(R.id.baseui_gridview)).getChildCount() - 1); // the photo before the add tile
        tap(screen, "提交");
        // The screen finishing is the signal that the repair went out.
        await("the repair sent", repair::isFinishing);
        List<Map<String, Object>> kept = CommunityServer.kept("repairs");
        // The last kept entry is this test's repair, since no other test in this class sends
        // repairs.
        Map<String, Object> sent = kept.get(kept.size() - 1);
        assertEquals("1", sent.get("type"));
        assertEquals("1", sent.get("degree"));
        // images is a JSON array of Base64 strings, and the first entry is decoded back to JPEG
        // bytes.
        byte[] jpeg = Base64.decode(new JSONArray((String) sent.get("images")).getString(0), Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Proves the upload was recompressed: it has fewer bytes than the 2000 x 1500 source, and
        // its longest side is at most 1280.
        assertTrue(jpeg.length < photo.length() && Math.max(image.getWidth(), image.getHeight()) <= 1280);

        MyRepareActivity mine = open(MyRepareActivity.class);
        View list = mine.getWindow().getDecorView();
        // The list row prefixes the description, and the wait covers the asynchronous load.
        waitForText(list, "内容：厨房漏水");
        tap(list, "内容：厨房漏水");
        MyRepareDetialActivity detail = follow(MyRepareDetialActivity.class);
        View shown = detail.getWindow().getDecorView();
        // Each part of the sent repair, including the community and house of the report, must
        // appear somewhere on the detail screen.
        for (String text : new String[]{"管道维修", "紧急", "13912345678", "Garden C 1-101", "厨房漏水", "水管接口滴水"}) {
            assertNotNull(text, find(shown, text));
        }
    }

    @Test
    public void propertyFeesTotalTheTickedBillsOfThePickedHouseAndPaymentStaysUnpaid() throws Exception {
        PropertyPayActivity fees = open(PropertyPayActivity.class);
        View screen = fees.getWindow().getDecorView();
        TextView total = fees.findViewById(R.id.tv_money);
        // Lets the community and house lists load before they are opened.
        settle();
        tap(fees.findViewById(R.id.ll_select_area));
        pick("Garden C");
        tap(fees.findViewById(R.id.ll_home));
        pick("1-101");
        waitForText(screen, "Water");
        // Paying with nothing ticked is refused with the total-must-exceed-zero toast.
        tap(fees.findViewById(R.id.tv_pay));
        assertEquals("结算金额必须大于0", toast());
        // Ticking adds and unticking subtracts: 12.50, then + 30.00 = 42.50, then - 12.50 = 30.00.
        tapTick(screen, "Water");
        assertEquals("￥12.50", total.getText().toString());
        tapTick(screen, "Power");
        assertEquals("￥42.50", total.getText().toString());
        tapTick(screen, "Water");
        assertEquals("￥30.00", total.getText().toString());
        tap(fees.findViewById(R.id.iv_state)); // all
        // Ticking all gives house1's full 42.50 again.
        assertEquals("￥42.50", total.getText().toString());
        tap(fees.findViewById(R.id.ll_home));
        pick("3-303"); // no bills: nothing is left to pay
        // Awaited, since changing the house reloads the bill list asynchronously.
        await("the total reset", () -> "￥0.00".equals(total.getText().toString()));
        tap(fees.findViewById(R.id.tv_pay));
        assertEquals("结算金额必须大于0", toast());

        tap(fees.findViewById(R.id.ll_home));
        pick("2-202");
        waitForText(screen, "Gas");
        // A newly chosen house's bills start unticked, so the total stays at ￥0.00 until Gas is
        // ticked.
        assertEquals("￥0.00", total.getText().toString());
        tapTick(screen, "Gas");
        tap(fees.findViewById(R.id.tv_pay));
        // Paying hands the ticked total, ￥7.00, to the payment screen.
        PayMoneyActivity pay = follow(PayMoneyActivity.class);
        assertEquals("￥7.00", pay.<TextView>findViewById(R.id.tv_money).getText().toString());
        tap(pay.findViewById(R.id.iv_whart));
        // The option at iv_whart is not open yet and only shows a toast.
        assertEquals("此功能暂未开放，敬请期待", toast());
    }

    /** Taps the tick box of the bill row that shows this name. */
    private static void tapTick(View screen, String bill) {
        // Climbs from the text view to the first ancestor that holds a tick box, which is the
        // bill's row.
        View row = find(screen, bill);
        while (row.findViewById(R.id.iv_state) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.iv_state));
    }

    @Test
    public void thePaymentScreenSendsWeChatTheServersOrder() throws Exception {
        PayMoneyActivity pay = open(PayMoneyActivity.class);
        // Collects the payment requests meant for WeChat once PayEvents is handed this list.
        List<PayReq> sent = new ArrayList<>();
        PayEvents.acceptWxRequests(sent);
        // The presenter is private in XBaseActivity, so reflection reaches it to start a payment
        // without going through the fee screen.
        Field presenter = XBaseActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        ((PayMoneysPresenter) presenter.get(pay)).menuPay("1", gardenC, "42.5", "30");
        // Waits for the request, which follows the server's order reply.
        await("the WeChat request", () -> !sent.isEmpty());
        // The newest stored order is the one just created.
        Map<String, Object> order = CommunityServer.kept("payOrders").get(CommunityServer.kept("payOrders").size() - 1);
        // The request must carry the server's prepay id and the fixed package value that WeChat
        // app payments use.
        assertEquals(order.get("prepayid"), sent.get(0).prepayId);
        assertEquals("Sign=WXPay", sent.get(0).packageValue);
        assertEquals("wx-standin", sent.get(0).appId);
        // Sending the request does not mark the order paid, and nothing in this test confirms
        // payment.
        assertEquals(false, order.get("paid"));
    }

    @Test
    public void aParkingShareIsPublishedWithTheQrOfItsLink() throws Exception {
        ShareCarActivity lots = open(ShareCarActivity.class);
        View list = lots.getWindow().getDecorView();
        // Waits for the lot list to load with the lot's name and number.
        waitForText(list, "North lot B-07");
        tap(list, "分享");
        ShareSetActivity share = follow(ShareSetActivity.class);
        tap(share.findViewById(R.id.share_pic));
        // Sharing before a unit is picked is refused with the choose-unit toast.
        assertEquals("请选择单位", toast());
        tap(share.findViewById(R.id.llstart_time));
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tap(share.findViewById(R.id.llend_time));
        AlertDialog end = (AlertDialog) dialog();
        // The first NumberPicker in the dialog is taken as the year, and adding one year puts the
        // end after the start.
        NumberPicker year = findPicker(end.getWindow().getDecorView());
        year.setValue(year.getValue() + 1);
        end.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        type(share, R.id.edit_danjia, "15");
        tap(share.findViewById(R.id.ll_danwei));
        // This unit is stored on the server as "4" and appears as unit=4 in the link below.
        pick("元/年");
        // With every field set, sharing publishes the share and draws its QR.
        tap(share.findViewById(R.id.share_pic));
        ImageView qr = share.findViewById(R.id.pic);
        // The QR appears only after the server answers, so the test waits for a bitmap drawable.
        await("the QR", () -> qr.getDrawable() instanceof BitmapDrawable);

        Map<String, Object> kept = CommunityServer.kept("carShares").get(CommunityServer.kept("carShares").size() - 1);
        // Dates are read from the screen, so the test does not depend on today's date.
        String start = share.<TextView>findViewById(R.id.start_time).getText().toString();
        String end2 = share.<TextView>findViewById(R.id.end_time).getText().toString();
        assertEquals(start, kept.get("startDate"));
        assertEquals(end2, kept.get("endDate"));
        assertEquals("4", kept.get("unit"));
        // The expected link has its parameters in alphabetical order, the dates URL-encoded as
        // UTF-8, price 15 and unit 4.
        String link = CommunityServer.url() + "platform/carShare/carParkShareOut?carlotID=" + kept.get("carlotID") + "&endDate=" + URLEncoder.encode(end2, "UTF-8")
                + "&money=15&orgID=" + gardenC + "&startDate=" + URLEncoder.encode(start, "UTF-8") + "&unit=4";
        assertEquals(link, decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    private static NumberPicker findPicker(View view) {
        // Depth-first search: returns the view itself, else the first NumberPicker among its
        // descendants, else null.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static String decode(Bitmap bitmap) throws Exception {
        // Copies the ARGB pixels row by row, because RGBLuminanceSource takes an int array of
        // width x height.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // zxing throws NotFoundException when it finds no code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), // a drawn code, not a photo
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
