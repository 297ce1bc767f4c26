/*
 * Holds process-wide state: the single App instance, two LiveData lists of document records split
 * by translation status, and a replaceable DataFileTrans. setUserAllDocs sorts a fetched batch
 * into the successful and other lists, and the add methods put single records at the front. clear
 * and removeDocByIds change the held lists in place without notifying observers. getInstance
 * returns null until onCreate has run.
 */
package com.peltero.aitrans;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDex;

import com.peltero.aitrans.data.DataFileTrans;
import com.peltero.aitrans.data.ResponseDocList;
import com.peltero.library.LibraryInit;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    private static App app;
    private MutableLiveData<List<ResponseDocList.DocInfo>> userOtherDocs = new MutableLiveData<>();
    private MutableLiveData<List<ResponseDocList.DocInfo>> userSucDocs = new MutableLiveData<>();
    private DataFileTrans dataFileTrans = new DataFileTrans();

    public static App getInstance() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here so the extra dex files are loaded before onCreate and before
        // other classes are used.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        LibraryInit.init(getApplicationContext());
        LibraryInit.getInstance().getAppSetting();
    }

    public MutableLiveData<List<ResponseDocList.DocInfo>> getUserOtherDocs() {
        return userOtherDocs;
    }

    public MutableLiveData<List<ResponseDocList.DocInfo>> getUserSucDocs() {
        return userSucDocs;
    }

    public void addUnsuccessfulDocs(ResponseDocList.DocInfo data) {
        addDocToList(data, userOtherDocs);
    }

    public void addSuccessfulDoc(ResponseDocList.DocInfo data) {
        addDocToList(data, userSucDocs);
    }

    /**
     * Inserts at index 0 so the newest record comes first, and ignores null data. When the
     * LiveData holds no list yet, a new list is created and set. Otherwise the existing list is
     * changed in place and observers are not notified.
     */
    public void addDocToList(ResponseDocList.DocInfo data, MutableLiveData<List<ResponseDocList.DocInfo>> other) {
        if (data == null) return;

        List<ResponseDocList.DocInfo> value = other.getValue();
        if (value == null) {
            List<ResponseDocList.DocInfo> list = new ArrayList<>();
            list.add(0, data);
            // On the main thread the list is set at once, so a second add sees it; postValue delivers
            // on the main thread later, and until then getValue still returns null.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                other.setValue(list);
            } else {
                other.postValue(list);
            }
        } else {
            value.add(0, data);
        }
    }

    public void setUserAllDocs(List<ResponseDocList.DocInfo> docs) {
        // Null or empty input still reaches the posts below, so observers receive the current
        // lists again.
        if (docs == null || docs.size() == 0) docs = new ArrayList<>();

        // New records are appended to the lists already held rather than replacing them. Index 0
        // holds successes and index 1 the rest. Example: held lists [a] and [b] plus a success s
        // and a failure f give [a, s] and [b, f].
        List<ResponseDocList.DocInfo>[] lists = splitSucOtherDocs(docs, userOtherDocs.getValue(), userSucDocs.getValue());
        // postValue allows a call off the main thread. Only when a list was null is a fresh one
        // posted, and getValue stays null until it is delivered.
        userOtherDocs.postValue(lists[1]);
        userSucDocs.postValue(lists[0]);
    }

    /**
     * 分割列表按文件翻译状态
     */
    private List<ResponseDocList.DocInfo>[] splitSucOtherDocs(List<ResponseDocList.DocInfo> docs, List<ResponseDocList.DocInfo> otherDocs, List<ResponseDocList.DocInfo> sucDocs) {
        // A held list is reused and mutated directly; only a null list is replaced by a new one.
        List<ResponseDocList.DocInfo> success = sucDocs != null ? sucDocs : new ArrayList<>();
        List<ResponseDocList.DocInfo> other = otherDocs != null ? otherDocs : new ArrayList<>();

        if (docs != null && docs.size() > 0) {
            for (ResponseDocList.DocInfo info : docs) {
                if (ResponseDocList.isSuccess(info.status)) {
                    success.add(info);
                } else {
                    other.add(info);
                }
            }
        }
        // The array is created raw because Java does not allow creating a generic array such as
        // new List<DocInfo>[].
        return new List[]{success, other};
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public DataFileTrans getDataFileTrans() {
        return dataFileTrans;
    }

    public void resetDataFileTrans() {
        // Replaces the object rather than emptying it, so references taken earlier from
        // getDataFileTrans keep the old data.
        dataFileTrans = new DataFileTrans();
    }

    public int getDataBaseVersion() {
        return 0;
    }

    public void clear() {
        resetDataFileTrans();
        // Clears only the lists that have been set.
        if (userOtherDocs.getValue() != null) userOtherDocs.getValue().clear();
        if (userSucDocs.getValue() != null) userSucDocs.getValue().clear();
    }

    public void removeDocByIds(List<ResponseDocList.DocInfo> docsList) {
        if (docsList == null || docsList.size() == 0) return;
        List<ResponseDocList.DocInfo> value = userSucDocs.getValue();
        if (value != null) {
            // removeAll matches with DocInfo.equals, and it removes only from the successful list,
            // never from the other list.
            value.removeAll(docsList);
        }
    }
}
