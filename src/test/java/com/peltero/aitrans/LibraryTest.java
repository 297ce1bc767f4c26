/*
 * Checks the library layer through small focused tests: the counted loading dialog, the
 * CommonDialog and CommonTextDialog listener and button rules, AvoidLeakDialog's listener
 * forwarding, the StringUtil, MimeType, LanguageCons and IconConstant rules, settings storage,
 * permission checks, whole-file reading, and RxBus filtering and lifecycle binding. Tests that
 * need an activity start MainActivity under their own stored id; the others use the application or
 * plain files.
 */
package com.peltero.aitrans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.peltero.aitrans.activity.MainActivity;
import com.peltero.aitrans.baidu.FileUtil;
import com.peltero.aitrans.dialog.LoadingDialog;
import com.peltero.library.AppSetting;
import com.peltero.library.ui.dialog.CommonDialog;
import com.peltero.library.ui.dialog.CommonTextDialog;
import com.peltero.library.ui.leak.AvoidLeakDialog;
import com.peltero.library.util.ErrorReportUtil;
import com.peltero.library.util.PermUtil;
import com.peltero.library.util.RxBus;
import com.peltero.library.util.SharedPreferencesUtil;
import com.peltero.library.util.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.Reference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public class LibraryTest extends AppTestBase {
    /**
     * Ids of the dialogs' confirm, close and single-button views.
     */
    private static final int OK = com.peltero.library.R.id.img_ok;
    private static final int CLOSE = com.peltero.library.R.id.img_close;
    private static final int KNOWN = com.peltero.library.R.id.i_known;

    /** The dialog of the shown CommonDialog / CommonTextDialog, or null. */
    private static Dialog shown(MainActivity main) {
        // Idles first so a dialog just shown or dismissed has reached the fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        return f == null ? null : f.getDialog();
    }

    /**
     * Taps twice without idling in between, as a quick double tap arrives, to check that a
     * listener runs once.
     */
    private static void tapTwice(Dialog dialog, int id) {
        View v = dialog.findViewById(id);
        v.performClick();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadingDialogClosesOnLastDismissOnly() {
        MainActivity main = startMain("lib-loading");
        // startMain waited for the history, which showed the loading dialog, so the latest dialog
        // is that one.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertFalse("closed after the history loaded", loading.isShowing());
        // Shows are counted, so each one needs its own dismiss before the dialog closes.
        main.showLoadingDialog();
        main.showLoadingDialog();
        main.disLoadingDialog();
        assertTrue("one of two dismisses keeps it", loading.isShowing());
        main.disLoadingDialog();
        assertFalse(loading.isShowing());
        // An extra dismiss at a count of zero: the following two shows still need two dismisses.
        main.disLoadingDialog();
        main.showLoadingDialog();
        main.showLoadingDialog();
        main.disLoadingDialog();
        assertTrue("an unpaired dismiss is not carried over", loading.isShowing());
        main.disLoadingDialog();
        assertFalse(loading.isShowing());
        main.finish();
        // After finish, showing again displays nothing.
        main.showLoadingDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    public void commonDialogsRunEachListenerOnce() {
        MainActivity main = startMain("lib-dialog");
        // Slots 0 and 1 count OK and close taps, slot 2 the single-button tap, and slot 3 a second
        // listener of the one-button dialog that is never called.
        int[] runs = new int[4];
        CommonDialog.showDialog(main, "标题", "正文", v -> runs[0]++, v -> runs[1]++);
        Dialog d = shown(main);
        assertEquals(View.VISIBLE, d.findViewById(OK).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(CLOSE).getVisibility());
        assertEquals(View.GONE, d.findViewById(KNOWN).getVisibility());
        assertTrue(Screen.texts(main).containsAll(Arrays.asList("标题", "正文")));
        tapTwice(d, OK);
        // Two taps ran the OK listener once and closed the dialog.
        assertEquals("[1, 0, 0, 0]", Arrays.toString(runs));
        assertNull(shown(main));
        CommonDialog.showDialog(main, "标题", "正文", v -> runs[0]++, v -> runs[1]++);
        tapTwice(shown(main), CLOSE);
        assertEquals("[1, 1, 0, 0]", Arrays.toString(runs));
        assertNull(shown(main));

        // With an empty title and the trailing true, the dialog shows only the single button and
        // no title.
        CommonDialog.showDialog(main, "", "只读", v -> runs[2]++, v -> runs[3]++, true);
        d = shown(main);
        assertEquals(View.GONE, d.findViewById(OK).getVisibility());
        assertEquals(View.GONE, d.findViewById(CLOSE).getVisibility());
        assertEquals(View.GONE, d.findViewById(com.peltero.library.R.id.title).getVisibility());
        assertEquals("我知道了", ((TextView) d.findViewById(KNOWN)).getText().toString());
        tapTwice(d, KNOWN);
        // Only the first listener runs for the single button; slot 3 stays 0.
        assertEquals("[1, 1, 1, 0]", Arrays.toString(runs));
        assertNull(shown(main));

        // CommonTextDialog takes its own texts for the two buttons.
        CommonTextDialog.showDialog(main, "T", "C", "好的", "不要", v -> runs[0]++, v -> runs[1]++);
        d = shown(main);
        assertEquals("好的", ((TextView) d.findViewById(OK)).getText().toString());
        assertEquals("不要", ((TextView) d.findViewById(CLOSE)).getText().toString());
        tapTwice(d, OK);
        CommonTextDialog.showDialog(main, "T", "C", "好的", "不要", v -> runs[0]++, v -> runs[1]++);
        tapTwice(shown(main), CLOSE);
        assertEquals("[2, 2, 1, 0]", Arrays.toString(runs));
        assertNull(shown(main));
        // A null activity shows nothing and does not throw.
        CommonTextDialog.showDialog(null, "T", "C", "好的", "不要", null, null);
        assertNull(shown(main));
    }

    @Test
    public void avoidLeakDialogForwardsLiveListeners() {
        MainActivity main = startMain("lib-leak");
        List<String> calls = new ArrayList<>();
        DialogInterface.OnShowListener show = d -> calls.add("show");
        DialogInterface.OnDismissListener dismiss = d -> calls.add("dismiss");
        DialogInterface.OnCancelListener cancel = d -> calls.add("cancel");
        // cancel() is expected to fire the cancel listener before the dismiss one.
        AvoidLeakDialog dialog = new AvoidLeakDialog(main);
        dialog.setOnShowListener(show);
        dialog.setOnDismissListener(dismiss);
        dialog.setOnCancelListener(cancel);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("show", "cancel", "dismiss"), calls);
        // Keeps the listener objects reachable through the assertion, so a collection cannot clear
        // them if the dialog holds them only weakly.
        Reference.reachabilityFence(show);
        Reference.reachabilityFence(dismiss);
        Reference.reachabilityFence(cancel);
    }

    @Test
    public void stringUtilRules() {
        // Only null and "" count as empty; a single space does not.
        assertTrue(StringUtil.isEmpty(null) && StringUtil.isEmpty("") && !StringUtil.isEmpty(" "));
        assertTrue(StringUtil.isNotEmpty(" ") && !StringUtil.isNotEmpty("") && !StringUtil.isNotEmpty(null));
        // Each unit is 1024 of the one below: 512 B is 0.5KB, 1536 B is 1.5KB, 1572864 is 1.5 ×
        // 1048576 so 1.5MB, and 1610612736 is 1.5 × 1073741824 so 1.5GB.
        assertEquals("0.5KB", StringUtil.convertByte(512));
        assertEquals("1.5KB", StringUtil.convertByte(1536));
        assertEquals("1.5MB", StringUtil.convertByte(1572864));
        assertEquals("1.5GB", StringUtil.convertByte(1610612736L));
        // The second, minute and hour inputs stand in the ratio 1 : 60 : 3600, each giving 1.0 of
        // its unit.
        assertEquals("1.0秒", StringUtil.convertTime(10485760));
        assertEquals("1.0分钟", StringUtil.convertTime(629145600));
        assertEquals("1.0小时", StringUtil.convertTime(37748736000L));
        // One decimal place, with 2.25 rounding up to 2.3 and whole numbers keeping .0.
        assertEquals("2.3", StringUtil.formatDot(2.25));
        assertEquals("1.0", StringUtil.formatDot(1));
        // Removes each of ? / : * | > < \ " and the no-break space, char 160.
        assertEquals("abcdefghijk", StringUtil.removeSpecial("a?b/c:d*e|f>g<h\\i\"j" + (char) 160 + "k"));
        // Fourteen digits with no separators.
        assertTrue(StringUtil.getToday().matches("\\d{14}"));
        TimeZone zone = TimeZone.getDefault();
        try {
            // The zone is pinned for getTime and restored in finally, so later tests keep the
            // machine's own zone.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
            // 125000 ms is 2 min 5 s, shown as 02:05; zero gives an empty string.
            assertEquals("02:05", StringUtil.getTime(125000));
            assertEquals("", StringUtil.getTime(0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void settingsPermissionsAndReporting() {
        Application app = RuntimeEnvironment.getApplication();
        AppSetting fresh = SharedPreferencesUtil.getAppSetting(app);
        // Nothing is saved yet: there is no oaid and the agreement is not set.
        assertNull(fresh.getOaid());
        assertFalse(fresh.userAgreementInited());
        AppSetting saved = new AppSetting();
        saved.setOaid("id-1");
        saved.setUserAgreement(true);
        SharedPreferencesUtil.saveAppSetting(app, saved);
        AppSetting read = SharedPreferencesUtil.getAppSetting(app);
        // Reading builds a new object from storage with the saved values.
        assertNotSame(saved, read);
        assertEquals("id-1", read.getOaid());
        assertTrue(read.userAgreementInited());
        // A null context saves nothing, and reading with it returns a setting without an oaid.
        SharedPreferencesUtil.saveAppSetting(null, saved);
        assertNull(SharedPreferencesUtil.getAppSetting(null).getOaid());

        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String read2 = Manifest.permission.READ_EXTERNAL_STORAGE;
        assertFalse(PermUtil.hasPermissions(app, write));
        shadowOf(app).grantPermissions(write);
        assertTrue(PermUtil.hasPermissions(app, write));
        // hasPermissions needs every listed permission; one granted out of two is not enough.
        assertFalse(PermUtil.hasPermissions(app, write, read2));

        // The reporting calls only have to return without throwing here.
        ErrorReportUtil.reportError("x", new Exception("x"));
        ErrorReportUtil.umengEvent("e", "n", "t");
    }

    @Test
    public void mimeLanguageAndIconRules() {
        for (String s : new String[]{"XLSX", "xlsx", "PDF", "Docx", "doc", "xls", "ppt", "PPTX"}) {
            // The known office and PDF extensions pass in any letter case.
            assertTrue(s, MimeType.verifyMimeType(s));
        }
        assertFalse(MimeType.verifyMimeType("txt") || MimeType.verifyMimeType(null));
        // A name without an extension, or ending in a dot, gets the word icon; only the last
        // extension counts, so a.b.pptx gets the slide icon.
        assertEquals(R.mipmap.ic_word, MimeType.getFileDrawResByFileName("noext"));
        assertEquals(R.mipmap.ic_word, MimeType.getFileDrawResByFileName("a."));
        assertEquals(R.mipmap.ic_ppt, MimeType.getFileDrawResByFileName("a.b.pptx"));
        assertEquals(R.mipmap.ic_ptf, MimeType.getFileDrawResByFileName("x.pdf"));
        // getFileDrawRes gives the word icon for "PDF", while xlsx matches in either case.
        assertEquals(R.mipmap.ic_word, MimeType.getFileDrawRes("PDF"));
        assertEquals(R.mipmap.ic_excel, MimeType.getFileDrawRes("xlsx"));
        assertEquals(R.mipmap.ic_excel, MimeType.getFileDrawRes("XLSX"));
        // getMimeType ignores case and returns null for an extension it does not know.
        assertEquals("application/pdf", MimeType.getMimeType("PdF"));
        assertEquals("application/vnd.ms-excel", MimeType.getMimeType("xls"));
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", MimeType.getMimeType("xlsx"));
        assertNull(MimeType.getMimeType("txt"));

        assertEquals("中文>英文", LanguageCons.getLanguageFromTo("ZH", "en"));
        // Source code "ZH" is matched despite its case; an unknown target leaves the part after >
        // empty.
        assertEquals("中文>", LanguageCons.getLanguageFromTo("zh", "fr"));
        assertEquals(R.mipmap.ic_en, IconConstant.getLanguageDrawRes("en"));
        assertEquals(R.mipmap.ic_zh, IconConstant.getLanguageDrawRes("zh"));
        // Icon lookup by language is case-sensitive: "EN" falls back to the launcher icon.
        assertEquals(R.mipmap.ic_launcher, IconConstant.getLanguageDrawRes("EN"));
    }

    @Test
    public void fileUtilReadsWholeFiles() throws Exception {
        File file = File.createTempFile("lib", ".txt");
        file.deleteOnExit();
        byte[] bytes = new byte[3000];
        Arrays.fill(bytes, (byte) 'q');
        // A different last byte shows that the whole file was read, not just a leading part.
        bytes[2999] = 'z';
        Files.write(file.toPath(), bytes);
        assertArrayEquals(bytes, FileUtil.readFileByBytes(file.getPath()));
        assertArrayEquals(bytes, FileUtil.readFileByBytes(Uri.fromFile(file)));
        // A null Uri gives null rather than an exception.
        assertNull(FileUtil.readFileByBytes((Uri) null));
        assertEquals(new String(bytes, StandardCharsets.US_ASCII), FileUtil.readFileAsString(file.getPath()));
        // Characters that straddle a 10 KB read come back whole.
        String chinese = "中文".repeat(2000);
        // Each of the 4000 characters takes three UTF-8 bytes, 12000 in all; 10240 is not a
        // multiple of three, so the first 10 KB read ends inside a character.
        Files.write(file.toPath(), chinese.getBytes(StandardCharsets.UTF_8));
        assertEquals(chinese, FileUtil.readFileAsString(file.getPath()));
        try {
            // A missing path must raise FileNotFoundException.
            FileUtil.readFileByBytes(file.getPath() + ".missing");
            fail("no FileNotFoundException");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void rxBusDeliversOneClassUntilOwnerDestroyed() {
        setting("lib-rx", true);
        ActivityController<MainActivity> owner = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the history so the activity is fully started before subscribing.
        idleUntil("the history", () -> App.getInstance().getUserSucDocs().getValue() != null);
        List<String> got = new ArrayList<>();
        // Subscribed on the test's main thread, as toObservable requires.
        RxBus.getInstance().toObservable(owner.get(), String.class).subscribe(got::add);
        // An Integer is dropped by the String filter.
        RxBus.getInstance().send(1);
        RxBus.getInstance().send("a");
        // Destroying the owner ends the subscription, so "b" never arrives.
        owner.pause().stop().destroy();
        RxBus.getInstance().send("b");
        assertEquals(Arrays.asList("a"), got);
    }
}
