/*
 * Robolectric tests of translating a document on Home: picking a file through the content picker,
 * the language sheet and swap, the checks made before a start, the progress page with its success,
 * failure, expiry and poll-error outcomes, and the failure page's retry. Each test starts
 * MainActivity into the main field, which every helper clicks, reads and drives. Each helper click
 * idles the main looper so its posted work has run. Files are written to a TemporaryFolder and
 * handed back to Home as a picker result through the shadow activity, and the tests change the
 * server's settings to steer how a task ends.
 */
package com.peltero.aitrans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltero.aitrans.activity.MainActivity;
import com.peltero.aitrans.activity.TransingFailedFragment;
import com.peltero.aitrans.data.DataFileTrans;
import com.peltero.aitrans.data.ResponseDocList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Picking a document on Home, its languages, and a translation from start to its result page. */
public class TranslateTest extends AppTestBase {
    /**
     * A new folder for each test, removed afterwards; pick creates its files in it by name.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set at the start of each test; the helpers read it, so calling them before it is set throws
     * NullPointerException.
     */
    private MainActivity main;

    @Test
    public void pickDocumentFillsTheCardOrExplainsTheError() throws Exception {
        main = startMain("pick-id");
        DataFileTrans data = App.getInstance().getDataFileTrans();
        data.from = "zh";
        data.to = "en";
        // pick returns the intent Home started for a result: a GET_CONTENT request limited to the
        // app's accepted mime types.
        Intent picker = pick("a.docx", DOCX, "开始翻译");
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertArrayEquals(MimeType.mimeTypes, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // The picked bytes are kept Base64-encoded with NO_WRAP, so the whole file compares as one
        // string without line breaks.
        assertEquals(Base64.encodeToString(DOCX, Base64.NO_WRAP), data.getContent_Base64());
        assertEquals("a.docx", text(R.id.tv_file_name));
        // The card shows the chosen codes by display name, so zh and en read 中文>英文.
        assertEquals("中文>英文", text(R.id.tv_from_to));
        // resId reports which resource the shown drawable was loaded from, so a .docx card is
        // expected to show ic_word.
        assertEquals(R.mipmap.ic_word, resId(((ImageView) main.findViewById(R.id.layout_img)).getDrawable()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_doc).getVisibility());

        click(R.id.layout_del);
        assertEquals("上传文档", text(R.id.btn_upload));
        assertEquals(View.GONE, main.findViewById(R.id.layout_doc).getVisibility());
        // The deleted file stays gone when Home's view is rebuilt; the languages stay.
        click(R.id.navigation_dashboard);
        click(R.id.navigation_home);
        assertEquals("上传文档", text(R.id.btn_upload));
        // The file name and content are cleared in the shared data as well, not only on screen.
        assertNull(data.file_name);
        assertNull(data.getContent_Base64());
        assertEquals("zh>en", data.from + ">" + data.to);

        // Each bad pick gets its own answer: a .txt is refused by type, 11 × 1024 × 1024 =
        // 11,534,336 bytes is refused as too large, and a name with no file behind it cannot be
        // read; after all three the button still reads 上传文档.
        pick("a.txt", "hello".getBytes(StandardCharsets.UTF_8), "文档格式不支持");
        pick("big.pdf", new byte[11 * 1024 * 1024], "文档过大不支持");
        pick("missing.pdf", null, "文档解析出错");
        assertEquals("上传文档", text(R.id.btn_upload));
    }

    @Test
    public void languageSheetSetsAndExchangeSwaps() {
        main = startMain("lang-id");
        DataFileTrans data = App.getInstance().getDataFileTrans();
        // The sheet lists exactly 中文 and 英文, in that order; choosing 英文 from tv_from stores the
        // code en.
        assertEquals(List.of("中文", "英文"), chooseLanguage(R.id.tv_from, "英文"));
        assertEquals("en", data.from);
        chooseLanguage(R.id.tv_to, "中文");
        assertEquals("zh", data.to);
        assertEquals("英文", text(R.id.tv_from));
        // tv_to's left compound drawable follows the target language, so choosing 中文 shows ic_zh.
        assertEquals(R.mipmap.ic_zh, resId(((TextView) main.findViewById(R.id.tv_to)).getCompoundDrawables()[0]));

        // Exchange swaps the codes, the labels and the icons: en>zh becomes zh>en, and tv_to's
        // icon turns to ic_en.
        click(R.id.ic_exchange);
        assertEquals("zh", data.from);
        assertEquals("en", data.to);
        assertEquals("中文", text(R.id.tv_from));
        assertEquals("英文", text(R.id.tv_to));
        assertEquals(R.mipmap.ic_en, resId(((TextView) main.findViewById(R.id.tv_to)).getCompoundDrawables()[0]));
    }

    @Test
    public void startTranslationChecksLanguagesThenOpensProgress() throws Exception {
        // Two documents added before the history has set the list both stay, newest first.
        ResponseDocList.DocInfo first = new ResponseDocList.DocInfo();
        ResponseDocList.DocInfo second = new ResponseDocList.DocInfo();
        first.name_type = second.name_type = "docx";
        // Both adds happen before Main starts, while the history list has no value yet; the idle
        // runs the pending main-thread work before the list is read, and the later add comes
        // first.
        App.getInstance().addUnsuccessfulDocs(first);
        App.getInstance().addUnsuccessfulDocs(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(second, first), App.getInstance().getUserOtherDocs().getValue());
        main = startMain("start-id");
        pick("s.docx", DOCX, "开始翻译");
        DataFileTrans data = App.getInstance().getDataFileTrans();
        // The start checks run in order, source missing, then target missing, then equal
        // languages; each shows a toast and leaves Home as the destination.
        click(R.id.btn_upload);
        assertEquals("请选择源语言", ShadowToast.getTextOfLatestToast());
        data.from = "zh";
        click(R.id.btn_upload);
        assertEquals("请选择目标语言", ShadowToast.getTextOfLatestToast());
        data.to = "zh";
        click(R.id.btn_upload);
        assertEquals("源语言与目标语言一致，不需要翻译", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.navigation_home, nav(main).getCurrentDestination().getId());

        data.to = "en";
        // With two different languages the start opens the progress page and puts the task, marked
        // running, at the head of the other-docs list.
        click(R.id.btn_upload);
        idleUntil("the progress page", () -> nav(main).getCurrentDestination().getId() == R.id.navigation_transing);
        ResponseDocList.DocInfo doc = App.getInstance().getUserOtherDocs().getValue().get(0);
        assertEquals("s.docx", doc.name);
        assertEquals("running", doc.status);
        assertEquals("s.docx", text(R.id.doc_title));
        assertEquals("中文>英文", text(R.id.doc_from_to));

        // btn_background returns to Home while the task continues; the list's first row then shows
        // it as 翻译中.
        click(R.id.btn_background);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_home, nav(main).getCurrentDestination().getId());
        // findViewHolderForAdapterPosition finds only rows that are laid out, so this relies on
        // row 0 being on screen after the idle.
        View row = ((RecyclerView) main.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("s.docx", ((TextView) row.findViewById(R.id.doc_title)).getText().toString());
        assertEquals("翻译中", ((TextView) row.findViewById(R.id.doc_status)).getText().toString());

        // Leaving Home before the server answers: the task joins the list, the page stays, and a
        // loading shown meanwhile by another call stays up.
        main.findViewById(R.id.btn_upload).performClick();
        // The click above is not idled, so the upload is still pending when the tab changes;
        // executePendingTransactions shows the 我的 fragment at once.
        nav(main).navigate(R.id.navigation_notifications);
        main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().executePendingTransactions();
        // This loading dialog belongs to another caller; the task's answer must not dismiss it, so
        // it stays up until disLoadingDialog.
        main.showLoadingDialog();
        // Four entries: the two added at the start, s.docx, and this second task.
        idleUntil("the second task", () -> App.getInstance().getUserOtherDocs().getValue().size() == 4);
        assertEquals(R.id.navigation_notifications, nav(main).getCurrentDestination().getId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.disLoadingDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void progressPageFollowsSuccessAndFailure() throws Exception {
        main = startMain("status-id");
        // With no success delay the task succeeds on its first poll; success opens the translated
        // page and puts the document at the head of the successful list.
        server.successDelayMs = 0;
        translate("good.docx", DOCX);
        skipPollWait();
        idleUntil("the translated page", () -> nav(main).getCurrentDestination().getId() == R.id.navigation_transed);
        assertEquals("good.docx", App.getInstance().getUserSucDocs().getValue().get(0).name);
        assertEquals("success", App.getInstance().getUserSucDocs().getValue().get(0).status);

        nav(main).navigateUp();
        shadowOf(Looper.getMainLooper()).idle();
        // Plain-text bytes under a .pdf name end on the failure page with the parse error, and the
        // successful list keeps its single entry.
        translate("bad.pdf", "hello".getBytes(StandardCharsets.UTF_8));
        skipPollWait();
        idleUntil("the failure page", () -> nav(main).getCurrentDestination().getId() == R.id.navigation_trans_failed);
        assertEquals("解析错误，请重试", text(R.id.tv_error_msg));
        assertEquals(1, App.getInstance().getUserSucDocs().getValue().size());
    }

    @Test
    public void expiredTaskAndFailedPollShowTheirDialogs() throws Exception {
        main = startMain("expire-id");
        // With expireAgeMs at 0 the poll brings up the 任务已过期 dialog, while the progress page stays
        // the destination.
        server.expireAgeMs = 0;
        translate("old.docx", DOCX);
        skipPollWait();
        idleUntil("the expired dialog", () -> Screen.joined(main).contains("任务已过期"));
        assertEquals(R.id.navigation_transing, nav(main).getCurrentDestination().getId());

        click(R.id.btn_background);
        // Long.MAX_VALUE lifts expiry for the next task; stopping the server after that task has
        // started makes the poll fail, which shows the progress-error dialog instead.
        server.expireAgeMs = Long.MAX_VALUE;
        translate("new.docx", DOCX);
        server.stop();
        skipPollWait();
        idleUntil("the poll error dialog", () -> Screen.joined(main).contains("更新翻译进度出错了"));
    }

    @Test
    public void failurePageShowsErrorAndRetryGoesBack() throws Exception {
        main = startMain("fail-id");
        pick("f.pdf", "%PDF-1.4".getBytes(StandardCharsets.UTF_8), "开始翻译");
        App.getInstance().getDataFileTrans().from = "en";
        App.getInstance().getDataFileTrans().to = "zh";
        // The server is stopped before the start, so the upload itself fails; the failure page
        // shows the generic 未知错误 message with the document's name, its languages and ic_ptf.
        server.stop();
        click(R.id.btn_upload);
        idleUntil("the failure page", () -> nav(main).getCurrentDestination().getId() == R.id.navigation_trans_failed);
        assertEquals("未知错误,请重试", text(R.id.tv_error_msg));
        assertEquals("f.pdf", text(R.id.doc_title));
        assertEquals("英文>中文", text(R.id.doc_from_to));
        assertEquals(R.mipmap.ic_ptf, resId(((ImageView) main.findViewById(R.id.doc_img)).getDrawable()));

        // On the failure page btn_background returns to Home with TRANS_FAIL_RETRY set to true in
        // Home's saved state, and the card still holds the file, so the button reads 开始翻译.
        click(R.id.btn_background);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_home, nav(main).getCurrentBackStackEntry().getDestination().getId());
        assertEquals(Boolean.TRUE, nav(main).getCurrentBackStackEntry().getSavedStateHandle().get(TransingFailedFragment.TRANS_FAIL_RETRY));
        assertEquals("开始翻译", text(R.id.btn_upload));
    }

    /** Picks a file through Home's picker (bytes null: no file) and waits for the text that answers it. */
    private Intent pick(String name, byte[] bytes, String answer) throws Exception {
        File file = new File(tmp.getRoot(), name);
        // With null bytes no file is written, so the picker result points to a path that does not
        // exist.
        if (bytes != null) {
            Files.write(file.toPath(), bytes);
        }
        // layout_del clears any earlier pick first, because with a file chosen btn_upload starts a
        // translation instead of opening the picker.
        click(R.id.layout_del);
        click(R.id.btn_upload);
        // getNextStartedActivityForResult takes the picker request from the queue; receiveResult
        // answers it with the file's Uri as if the user had chosen it.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waits for the answering text rather than one idle, since reading the file may finish
        // later.
        idleUntil(answer, () -> Screen.joined(main).contains(answer));
        return picker;
    }

    /** Picks a file, chooses zh to en and starts it, waiting for the progress page. */
    private void translate(String name, byte[] bytes) throws Exception {
        pick(name, bytes, "开始翻译");
        App.getInstance().getDataFileTrans().from = "zh";
        App.getInstance().getDataFileTrans().to = "en";
        click(R.id.btn_upload);
        // The title check makes a later call wait for this file's page, not for a progress page
        // left over from an earlier task.
        idleUntil("the progress page", () -> nav(main).getCurrentDestination().getId() == R.id.navigation_transing
                && name.equals(text(R.id.doc_title)));
    }

    /** Opens the language sheet from a label, taps the row named name and returns the rows' names. */
    private List<String> chooseLanguage(int label, String name) {
        click(label);
        // The sheet is taken to be the latest dialog shown, so no other dialog may open between
        // the click and this line.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView list = sheet.findViewById(R.id.sheet_recycler);
        List<String> names = new ArrayList<>();
        View pick = null;
        // Rows are read through their view holders, so every row must be laid out; pick keeps the
        // last row whose name matches, and a name with no row leaves it null, so the click throws.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.item_name)).getText().toString());
            pick = name.equals(names.get(i)) ? row.findViewById(R.id.item_ir) : pick;
        }
        pick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row closes the sheet.
        assertFalse(sheet.isShowing());
        return names;
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Compares icons by the resource id the shadow recorded when the drawable was loaded.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
