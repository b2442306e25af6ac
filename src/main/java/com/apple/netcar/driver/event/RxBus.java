/*
 * A process-wide event bus: post pushes any object into one serialized publish subject.
 * toObservable gives a subscriber only the events of one class that are posted after it
 * subscribes.
 */
package com.apple.netcar.driver.event;

import rx.Observable;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    private static volatile RxBus instance;

    /**
     * The serializing wrapper lets post be called from several threads without onNext calls
     * overlapping.
     */
    private final Subject subject = new SerializedSubject<>(rx.subjects.PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }
}
