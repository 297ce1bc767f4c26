/*
 * Drives the document screens end to end: it creates tasks on the local server, starts
 * MainActivity, moves between the bottom tabs and pages through the navigation controller, and
 * checks the rows, texts, files, intents, dialogs and toasts the app produces. The row helpers
 * read the page currently shown by the nav host, so each check runs after idleUntil has seen the
 * expected destination. Tests that need finished tasks lower successDelayMs to 0 once seeding is
 * done; the first test instead ages the delay so that exactly one task is still running.
 */
package com.peltero.aitrans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltero.aitrans.activity.MainActivity;
import com.peltero.aitrans.api.ApiHelper;
import com.peltero.aitrans.data.ResponseDocList;
import com.peltero.aitrans.download.FileDownLoadObserver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

/** The document lists (Home, Dashboard), the translated page with its download, and the download-success page. */
public class DocumentsTest extends AppTestBase {
    /**
     * Every test stores this id and seeds its tasks under it.
     */
    private static final String ID = "docs-user";

    /** The current page's view. */
    private static View page(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        // The primary navigation fragment inside the nav host is the page now on screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /** The row views of the current page's list. */
    private static List<View> rows(MainActivity main) {
        RecyclerView recycler = page(main).findViewById(R.id.recycler);
        // Gives the RecyclerView time to lay out; findViewHolderForAdapterPosition returns null
        // for a row that is not laid out, so this only holds while every row fits on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            rows.add(recycler.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Each bottom-tab view id doubles as its destination id, which is what this wait compares.
        idleUntil("the tab", () -> nav(main).getCurrentDestination().getId() == id);
    }

    private static void clickInDialog(MainActivity main, int id) {
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CommonDialog")).requireView()
                .findViewById(id).performClick();
        // Waits until the CommonDialog fragment is gone, so the next step sees the screen behind
        // the dialog.
        idleUntil("the dialog to close", () -> main.getSupportFragmentManager().findFragmentByTag("CommonDialog") == null);
    }

    @Test
    public void historyFillsBothListsAndStartsPolling() throws Exception {
        seed(ID, "a.docx", DOCX);
        seed(ID, "b.docx", DOCX);
        // Puts at least 1.5 seconds between the two older tasks and the newest.
        Thread.sleep(1500);
        // However long the start takes, the newest task stays running and the two older ones have succeeded.
        long seeded = System.currentTimeMillis();
        seed(ID, "c.docx", DOCX);
        Thread aging = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                // Keeps the success delay half a second beyond c's age. Example: if starting the
                // app takes 3 s, the delay is 3.5 s, so c at 3 s old is still running while a and
                // b, at least 4.5 s old, are done.
                server.successDelayMs = System.currentTimeMillis() - seeded + 500;
                LockSupport.parkNanos(20_000_000);
            }
        });
        aging.start();
        MainActivity main = startMain(ID);
        // Stops moving the delay once the history has loaded.
        aging.interrupt();

        List<View> home = rows(main);
        // Home lists only the running task, with its languages shown for the zh to en pair that
        // seed sends.
        assertEquals(1, home.size());
        assertEquals("c.docx", text(home.get(0), R.id.doc_title));
        assertEquals("翻译中", text(home.get(0), R.id.doc_status));
        assertEquals("中文>英文", text(home.get(0), R.id.doc_from_to));

        tab(main, R.id.navigation_dashboard);
        List<View> done = rows(main);
        // Dashboard lists finished tasks newest first.
        assertEquals(2, done.size());
        assertEquals("b.docx", text(done.get(0), R.id.doc_title));
        assertEquals("a.docx", text(done.get(1), R.id.doc_title));

        boolean polling = false;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            polling |= t instanceof ThreadUpdateTaskStatus && t.isAlive();
        }
        // A running task keeps the poll thread alive.
        assertTrue(polling);
    }

    @Test
    public void offlineStartThenLeavingMainRaisesNothing() throws Exception {
        // Stopped before the app starts, so the history request fails.
        server.stop();
        setting(ID, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A dialog that has been shown and then closed marks the end of the failed load.
        idleUntil("the failed history", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(App.getInstance().getUserSucDocs().getValue());
        // Destroying MainActivity after the failed load must not throw.
        controller.destroy();
    }

    @Test
    public void translatedPageDownloadsAndOpensTheFolder() throws Exception {
        byte[] bytes = {'P', 'K', 3, 4, 'd', 'o', 'w', 'n'};
        seed(ID, "report.docx", bytes);
        // Lowered only after seeding, so the one task is already finished when the app loads.
        server.successDelayMs = 0;
        MainActivity main = startMain(ID);
        tab(main, R.id.navigation_dashboard);
        rows(main).get(0).performClick();
        idleUntil("the translated page", () -> nav(main).getCurrentDestination().getId() == R.id.navigation_transed);
        String screen = Screen.joined(main);
        // The translated page shows the file name, the language pair and the status text.
        assertTrue(screen, screen.contains("report.docx") && screen.contains("中文>英文") && screen.contains("翻译成功"));

        // Without storage permission the download is explained first; granted through the notice, it downloads.
        View download = page(main).findViewById(R.id.btn_background);
        download.performClick();
        idleUntil("the permission notice", () -> Screen.joined(main).contains("申请权限提示"));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Taken from the translated page before the confirm, since the page changes afterwards and
        // its views leave the screen.
        SeekBar seekBar = page(main).findViewById(R.id.seek_bar);
        clickInDialog(main, com.peltero.library.R.id.img_ok);
        idleUntil("the download-success page",
                () -> nav(main).getCurrentDestination().getId() == R.id.navigation_down_success);
        assertEquals(100, seekBar.getProgress());
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()
                + FileDownLoadObserver.APP_DIR;
        // Only the end of the file name is checked, so the saved name may carry something before
        // it.
        File[] files = new File(folder).listFiles((dir, name) -> name.endsWith("report.docx"));
        assertNotNull(files);
        assertEquals(1, files.length);
        // The saved file holds exactly the bytes that seed uploaded.
        assertArrayEquals(bytes, Files.readAllBytes(files[0].toPath()));
        screen = Screen.joined(main);
        assertTrue(screen, screen.contains("下载成功") && screen.contains("report.docx"));

        // On the success page the same button id opens the download folder.
        page(main).findViewById(R.id.btn_background).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent's data is the folder's absolute path.
        assertEquals(folder, view.getData().toString());
        // With no app to show the folder, the hint names it instead.
        shadowOf(main.getApplication()).checkActivities(true);
        page(main).findViewById(R.id.btn_background).performClick();
        idleUntil("the folder hint", () -> Screen.joined(main).contains("[文件管理器-文档-" + FileDownLoadObserver.APP_DIR + "]"));
        clickInDialog(main, com.peltero.library.R.id.i_known);
        // Switched back so later intents are only recorded again.
        shadowOf(main.getApplication()).checkActivities(false);

        // A failed download offers its link.
        nav(main).navigateUp();
        idleUntil("the list", () -> nav(main).getCurrentDestination().getId() == R.id.navigation_dashboard);
        rows(main).get(0).performClick();
        idleUntil("the translated page", () -> nav(main).getCurrentDestination().getId() == R.id.navigation_transed);
        ResponseDocList.DocInfo doc = App.getInstance().getUserSucDocs().getValue().get(0);
        // Points the first finished task at a download path that names no task on the server, so
        // the download fails.
        doc.translation_url = "http://127.0.0.1:" + PORT + "/translate/file/download/nope/report.docx";
        page(main).findViewById(R.id.btn_background).performClick();
        idleUntil("the failure dialog", () -> Screen.joined(main).contains("下载失败"));
        clickInDialog(main, com.peltero.library.R.id.img_ok);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Confirming the failure dialog has put the download link on the clipboard.
        assertEquals(doc.translation_url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void dashboardSharesAndDeletesInEditMode() throws Exception {
        seed(ID, "a.docx", DOCX);
        // The task ids of b and c are kept to check the share text and the server after deleting.
        String b = seed(ID, "b.docx", DOCX);
        String c = seed(ID, "c.docx", DOCX);
        server.successDelayMs = 0;
        MainActivity main = startMain(ID);
        tab(main, R.id.navigation_dashboard);
        List<View> rows = rows(main);
        // All three tasks are finished; rows run newest first, so row 0 is c and row 2 is a.
        assertEquals(3, rows.size());

        rows.get(0).findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries the file name and a download path built from the task id.
        assertTrue(text, text.contains("c.docx") && text.contains("/translate/file/download/" + c));

        // Long press enters edit mode; cancel leaves it.
        rows.get(0).performLongClick();
        // The delete bar exists only in edit mode, so the wait is on its view being found at all.
        idleUntil("edit mode", () -> page(main).findViewById(R.id.stub_btn_del) != null);
        // The bar is the delete button's parent, kept to check its visibility afterwards.
        View bar = (View) page(main).findViewById(R.id.stub_btn_del).getParent();
        assertEquals(View.VISIBLE, rows(main).get(2).findViewById(R.id.btn_checkbox).getVisibility());
        page(main).findViewById(R.id.stub_btn_cancel).performClick();
        idleUntil("the rows to drop their checkboxes",
                () -> rows(main).get(0).findViewById(R.id.btn_checkbox).getVisibility() == View.GONE);
        assertEquals(View.GONE, bar.getVisibility());

        rows(main).get(0).performLongClick();
        idleUntil("edit mode", () -> bar.getVisibility() == View.VISIBLE);
        page(main).findViewById(R.id.stub_btn_del).performClick();
        // Delete with nothing ticked only shows a toast.
        assertEquals("您没选择删除项", ShadowToast.getTextOfLatestToast());

        rows(main).get(0).findViewById(R.id.btn_checkbox).performClick();
        // Ticks c and a.
        rows(main).get(2).findViewById(R.id.btn_checkbox).performClick();
        page(main).findViewById(R.id.stub_btn_del).performClick();
        idleUntil("the deletion", () -> bar.getVisibility() == View.GONE);
        rows = rows(main);
        assertEquals(1, rows.size());
        assertEquals("b.docx", text(rows.get(0), R.id.doc_title));
        // Asks the server directly, so the deletion is checked there and not only in the list.
        List<ResponseDocList.DocInfo> left = ApiHelper.getApiTrans().file_list(ID).blockingFirst().data.info;
        assertEquals(1, left.size());
        assertEquals(b, left.get(0).task_id);

        // A server error keeps the list and says so.
        rows.get(0).performLongClick();
        idleUntil("edit mode", () -> bar.getVisibility() == View.VISIBLE);
        rows(main).get(0).findViewById(R.id.btn_checkbox).performClick();
        // With the server stopped, the delete request fails.
        server.stop();
        page(main).findViewById(R.id.stub_btn_del).performClick();
        idleUntil("the error toast", () -> "删除失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(main).size());
    }
}
