package com.peltero.library.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus: send from any thread, observe per event class until the owner is destroyed.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        subject.onNext(event);
    }

    /**
     * Call on the main thread; the events of cls sent from now on, ending at the owner's ON_DESTROY.
     */
    public <T> Observable<T> toObservable(LifecycleOwner owner, Class<T> cls) {
        return subject.ofType(cls)
                .compose(AndroidLifecycle.createLifecycleProvider(owner).<T>bindUntilEvent(Lifecycle.Event.ON_DESTROY));
    }
}
