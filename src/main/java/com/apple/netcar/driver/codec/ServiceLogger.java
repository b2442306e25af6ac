/*
 * Listens to MINA service and session lifecycle events and only writes one line per event to the
 * Android log under a fixed tag; it keeps no state and takes no action on the service or its
 * sessions.
 */
package com.apple.netcar.driver.codec;

import android.util.Log;

import org.apache.mina.core.service.IoService;
import org.apache.mina.core.service.IoServiceListener;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * Every callback ignores its arguments, including the idle status and the session.
 */
public class ServiceLogger implements IoServiceListener {

    @Override
    public void serviceActivated(IoService ioService) {
        Log.i("TAGG", "----serviceActivated-------");
    }

    @Override
    public void serviceDeactivated(IoService ioService) {
        Log.i("TAGG", "----serviceDeactivated-------");
    }

    @Override
    public void serviceIdle(IoService ioService, IdleStatus idleStatus) {
        Log.i("TAGG", "----serviceIdle-------");
    }

    @Override
    public void sessionClosed(IoSession ioSession) {
        Log.i("TAGG", "----sessionClosed-------");
    }

    @Override
    public void sessionCreated(IoSession ioSession) {
        Log.i("TAGG", "----sessionCreated-------");
    }

    @Override
    public void sessionDestroyed(IoSession ioSession) {
        Log.i("TAGG", "----sessionDestroyed-------");
    }
}
