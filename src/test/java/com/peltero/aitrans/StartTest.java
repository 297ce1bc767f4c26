/*
 * Robolectric tests of the app's start path and main screen: the splash timer, the consent
 * dialog's steps and stored agreement, the two policy pages, the device id made on first start,
 * the 我的 tab's links and withdrawal, and the bottom navigation. Main-looper work runs only when a
 * test idles it, so each test idles after clicks or starts before it checks views, dialogs or
 * started intents. The helpers find views inside dialog fragments by tag, read the title of the
 * fragment the nav host currently shows, and take started intents from the shadow activity in the
 * order they were started.
 */
package com.peltero.aitrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peltero.aitrans.activity.MainActivity;
import com.peltero.aitrans.activity.SplashActivity;
import com.peltero.aitrans.activity.privacy.PrivacyActivity;
import com.peltero.aitrans.dialog.PrivacyDialogFragment;
import com.peltero.library.util.SharedPreferencesUtil;
import com.peltero.library.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.UUID;

/** Start, consent, device id, the 我的 tab and the bottom navigation. */
public class StartTest extends AppTestBase {
    /**
     * Cancel and confirm button ids from the library module's R, looked up inside a dialog
     * fragment's own view.
     */
    private static final int LIB_ID_CANCEL = com.peltero.library.R.id.btn_cancel;
    private static final int LIB_ID_OK = com.peltero.library.R.id.btn_right;

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Throws NullPointerException when no fragment has the tag, and requireView throws
     * IllegalStateException when that fragment has no view yet.
     */
    private static View dialogView(FragmentActivity activity, String tag, int id) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f.requireView().findViewById(id);
    }

    /**
     * Idles the main looper after the click, so posted work such as dialog changes and fragment
     * transactions has run before the next assertion.
     */
    private static void click(FragmentActivity activity, String tag, int id) {
        dialogView(activity, tag, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so consecutive calls
     * check consecutive starts; a negative uiType skips the extra check, and an intent without the
     * extra reads as -1 and fails a real check.
     */
    private static void assertStarts(Activity from, Class<?> what, int uiType) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(what.getName(), next.getComponent().getClassName());
        if (uiType >= 0) {
            assertEquals(uiType, next.getIntExtra("uiType", -1));
        }
    }

    /**
     * The title view belongs to the fragment the NavHostFragment shows as its primary navigation
     * fragment, so the text changes with each destination.
     */
    private static String barTitle(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return ((TextView) shown.requireView().findViewById(com.peltero.library.R.id.llloginsdk_nav_title)).getText().toString();
    }

    @Test
    public void splashOpensMainAfterOneSecondWhenAgreed() {
        setting("id1", true);
        // The splash timer runs on the main looper's clock here, so the second is counted exactly.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        // The scheduler handler is global to RxJava, so the finally block restores the defaults
        // for the tests that follow.
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // At 900 ms nothing has started and the splash is still open; the next 100 ms reaches
            // 1000 ms, where it finishes and starts MainActivity, so the delay is exactly one
            // second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
            assertNull(shadowOf(splash).peekNextStartedActivity());
            assertFalse(splash.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(splash.isFinishing());
            assertStarts(splash, MainActivity.class, -1);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void consentDialogStepsAndStoresAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The idle lets the dialog fragment's transaction commit, so it can be found by its tag
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        String tag = "PrivacyDialogFragment";
        // Screen.joined includes the showing dialog's texts; the message argument prints the whole
        // screen when the check fails.
        String text = Screen.joined(splash);
        assertTrue(text, text.contains("用户协议与隐私政策") && text.contains("感谢您的信任下载并使用文档翻译 APP"));
        assertEquals("同意", ((TextView) dialogView(splash, tag, LIB_ID_OK)).getText().toString());
        assertEquals("拒绝", ((TextView) dialogView(splash, tag, LIB_ID_CANCEL)).getText().toString());
        TextView content = (TextView) dialogView(splash, tag, com.peltero.library.R.id.content);
        // The body is Spanned text with exactly two ClickableSpans: the first opens the license
        // agreement page (uiType 0), the second opens the privacy policy (uiType 1).
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertStarts(splash, PrivacyActivity.class, 0);
        links[1].onClick(content);
        assertStarts(splash, PrivacyActivity.class, 1);

        // Each cancel moves one step on: first a prompt that agreement is needed, with 查看协议, then
        // a last prompt offering 放弃使用.
        click(splash, tag, LIB_ID_CANCEL);
        text = Screen.joined(splash);
        assertTrue(text, text.contains("您需要同意本隐私权政策") && text.contains("查看协议"));
        click(splash, tag, LIB_ID_CANCEL);
        text = Screen.joined(splash);
        assertTrue(text, text.contains("亲，要不要再想想？") && text.contains("放弃使用"));
        // OK on the last prompt goes back to the first step, so three cancels in a row are needed
        // again to leave.
        click(splash, tag, LIB_ID_OK);
        assertTrue(Screen.joined(splash).contains("用户协议与隐私政策"));
        click(splash, tag, LIB_ID_CANCEL);
        click(splash, tag, LIB_ID_CANCEL);
        click(splash, tag, LIB_ID_CANCEL);
        // After the third cancel the splash finishes, nothing else is started and no agreement is
        // stored.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SharedPreferencesUtil.getAppSetting(ctx()).userAgreementInited());

        // A fresh splash shows the dialog again because nothing was stored; OK stores the
        // agreement right away, while MainActivity opens only later.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(again, tag, LIB_ID_OK);
        assertTrue(SharedPreferencesUtil.getAppSetting(ctx()).userAgreementInited());
        idleUntil("main to open", again::isFinishing);
        assertStarts(again, MainActivity.class, -1);
    }

    @Test
    public void consentDialogKeepsItsCallerAcrossRecreation() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; exactly one PrivacyDialogFragment
        // afterwards shows the restored dialog was not added twice, and its OK still leads the new
        // activity to open MainActivity.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        SplashActivity splash = controller.get();
        assertEquals(1, splash.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PrivacyDialogFragment).count());
        click(splash, "PrivacyDialogFragment", LIB_ID_OK);
        idleUntil("main to open", splash::isFinishing);
        assertStarts(splash, MainActivity.class, -1);
    }

    @Test
    public void privacyPagesShowTheirTitleAndText() {
        // The row index equals uiType: the expected nav-bar title, then a passage the page text
        // must contain.
        String[][] pages = {{"文档翻译用户许可授权协议", "请文档翻译用户仔细阅读以下用户许可授权协议"},
                {"文档翻译用户隐私政策", "文档翻译（以下简称“本应用”）重视您的隐私"}};
        for (int uiType = 0; uiType < 2; uiType++) {
            Intent intent = new Intent(ctx(), PrivacyActivity.class).putExtra("uiType", uiType);
            PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            TextView title = page.findViewById(com.peltero.library.R.id.llloginsdk_nav_title);
            assertEquals(pages[uiType][0], title.getText().toString());
            String text = Screen.joined(page);
            assertTrue(text, text.contains(pages[uiType][1]));
            // The library nav bar's back view finishes the page.
            page.findViewById(com.peltero.library.R.id.llloginsdk_nav_back).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void firstMainStartMakesAndSavesDeviceIdThenLoadsHistory() {
        // The id starts as null, so the oaid read below must have been made during this first
        // start.
        setting(null, true);
        // Reading the day both before and after the start brackets it, so a run across midnight
        // still passes.
        String before = StringUtil.getToday();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until both history lists hold a value, even an empty list.
        idleUntil("the history", () -> App.getInstance().getUserSucDocs().getValue() != null
                && App.getInstance().getUserOtherDocs().getValue() != null);
        String oaid = SharedPreferencesUtil.getAppSetting(ctx()).getOaid();
        // The oaid is a 14-digit day stamp followed by a UUID; string comparison orders such
        // stamps as numbers, provided getToday uses the same 14-digit form.
        String day = oaid.substring(0, 14);
        assertTrue(oaid, day.matches("\\d{14}") && day.compareTo(before) >= 0
                && day.compareTo(StringUtil.getToday()) <= 0);
        // The round trip through UUID.fromString and toString equals the input only for a
        // canonical lower-case UUID; any other form either throws or prints differently.
        assertEquals(oaid.substring(14), UUID.fromString(oaid.substring(14)).toString());
    }

    @Test
    public void mineTabLinksAndWithdrawal() {
        // The returned setting is saved before Main starts, so the withdrawal below begins from a
        // stored agreement.
        SharedPreferencesUtil.saveAppSetting(ctx(), setting("id15", true));
        MainActivity main = startMain("id15");
        // Opens the 我的 tab; the idle lets navigation show its fragment, whose views are then found
        // through the activity.
        main.findViewById(R.id.navigation_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_xieyi).performClick();
        assertStarts(main, PrivacyActivity.class, 0);
        main.findViewById(R.id.tv_yinsi).performClick();
        assertStarts(main, PrivacyActivity.class, 1);

        // Withdrawal asks in a CommonDialog; confirming with img_ok finishes Main and clears the
        // agreement, and a new splash then shows the consent dialog again.
        main.findViewById(R.id.tv_rollback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.joined(main).contains("是否确定撤回同意隐私协议?"));
        click(main, "CommonDialog", com.peltero.library.R.id.img_ok);
        assertTrue(main.isFinishing());
        assertFalse(SharedPreferencesUtil.getAppSetting(ctx()).userAgreementInited());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.joined(splash).contains("用户协议与隐私政策"));
    }

    @Test
    public void bottomBarSwitchesTabsAndHidesOnDetailPages() {
        MainActivity main = startMain("id16");
        View bar = main.findViewById(R.id.nav_view);
        // Home is the start tab. The loop visits dashboard, notifications and home in turn,
        // checking the destination, the shown fragment's title and that the bar stays visible.
        assertEquals("文档翻译", barTitle(main));
        int[] tabs = {R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_home};
        String[] titles = {"已翻译文档", "我的", "文档翻译"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], nav(main).getCurrentDestination().getId());
            assertEquals(titles[i], barTitle(main));
            assertEquals(View.VISIBLE, bar.getVisibility());
        }
        // Navigating straight to the progress page hides the bar; back returns to home and shows
        // the bar again.
        nav(main).navigate(R.id.navigation_transing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_home, nav(main).getCurrentDestination().getId());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
