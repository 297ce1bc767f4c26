/*
 * Polls the server in the background for the translation status of one running document at a time.
 * startThread starts a thread only while the shared syncServer flag is false. run sets the flag
 * and calls requestStatus. requestStatus waits, picks a task with getNextTaskId and queries it,
 * and both of its callbacks call it again. The chain ends when no running document is left, which
 * clears the flag. Results go out over RxBus.
 */
package com.peltero.aitrans;

import com.peltero.aitrans.api.ApiHelper;
import com.peltero.aitrans.data.EventDocInfo;
import com.peltero.aitrans.data.EventTransStatusFailed;
import com.peltero.aitrans.data.ResponseDocList;
import com.peltero.aitrans.data.ResponseSelectTaskStatus;
import com.peltero.library.LibraryInit;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadUpdateTaskStatus extends Thread {

    private final long SLEEP_DELTA = 1000 * 60;
    private static AtomicBoolean syncServer = new AtomicBoolean(false);
    //休眠时长
    private long sleepTime = SLEEP_DELTA;
    private Disposable disposable;
    private ResponseDocList.DocInfo docInfo;

    public ThreadUpdateTaskStatus() {
        super();
    }

    public static void startThread() {
        if (syncServer.get()) {
            return;
        }
        ThreadUpdateTaskStatus thread = new ThreadUpdateTaskStatus();
        thread.start();
    }

    @Override
    public void run() {
        syncServer.set(true);
        requestStatus();
    }

    private void requestStatus() {
        try {
            // The wait comes before each request, so even the first poll happens only after 60000
            // ms. An interrupt cuts the wait short and the poll goes ahead.
            sleep(sleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Drops the previous round's subscription before a new one takes its place.
        if (disposable != null) {
            disposable.dispose();
        }
        docInfo = getNextTaskId();
        if (null == docInfo) {
            syncServer.set(false);
            return;
        }
        disposable = ApiHelper.getApiTrans().selectTaskStatus(LibraryInit.getInstance().getAppSetting().getOaid(),
                docInfo.task_id)
                .subscribe(new Consumer<ResponseSelectTaskStatus>() {
                    @Override
                    public void accept(ResponseSelectTaskStatus responseSelectTaskStatus) throws Exception {
                        String status = responseSelectTaskStatus.data.status;
                        if (docInfo != null) {
                            docInfo.updateStatus(responseSelectTaskStatus.data);
                            if (ResponseDocList.isSuccess(status)) {
                                App.getInstance().addSuccessfulDoc(docInfo);
                            }
                            RxBus.getInstance().send(new EventDocInfo(docInfo, ResponseDocList.isSuccess(status)));
                        }
                        requestStatus();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLogUtil.eLog(throwable.getMessage());
                        RxBus.getInstance().send(new EventTransStatusFailed());
                        // docInfo is kept on error, so a task that is still running is polled
                        // again after a longer wait.
                        requestStatus();
                    }
                });
    }

    /**
     * Also sets the next sleep length in sleepTime. It is 0 once nothing is left to poll.
     */
    private ResponseDocList.DocInfo getNextTaskId() {
        // While the same document stays running, each round waits 120000 ms longer than the last:
        // 60000, then 180000, then 300000.
        if (docInfo != null && ResponseDocList.isRunning(docInfo.status)) {
            sleepTime = sleepTime + SLEEP_DELTA * 2;
            return docInfo;
        }
        List<ResponseDocList.DocInfo> docs = App.getInstance().getUserOtherDocs().getValue();
        if (docs == null) {
            sleepTime = 0L;
            return null;
        }
        // The scan runs over a copy of the list. The first running document wins and resets the
        // wait to 60000 ms.
        List<ResponseDocList.DocInfo> snapshot = new ArrayList<>(docs);
        if (snapshot.size() > 0) {
            for (int i = 0; i < snapshot.size(); i++) {
                ResponseDocList.DocInfo docInfo = snapshot.get(i);
                if (ResponseDocList.isRunning(docInfo.status)) {
                    this.docInfo = docInfo;
                    sleepTime = SLEEP_DELTA;
                    return docInfo;
                }
            }
        }
        sleepTime = 0L;
        return null;
    }
}
