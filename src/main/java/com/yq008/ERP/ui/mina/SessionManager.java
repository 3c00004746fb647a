/*
 * Process-wide holder of the current chat session: MinaService sets it on open and clears it on
 * close, and writeToServer sends over whatever is held.
 */
package com.yq008.ERP.ui.mina;

import org.apache.mina.core.session.IoSession;

/**
 * Holds the one chat connection MinaService opened; writeToServer sends a JSON text line over it.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private IoSession mSession;

    public static SessionManager getInstance() {
        return instance;
    }

    public void setSession(IoSession session) {
        mSession = session;
    }

    /** Sends msg when connected; without a connection nothing is sent. */
    public void writeToServer(String msg) {
        // Reading the field once keeps the check and the write on the same session even if it is
        // cleared meanwhile.
        IoSession session = mSession;
        if (session != null && session.isConnected()) {
            session.write(msg);
        }
    }

    public void closeSession() {
        if (mSession != null) {
            mSession.closeNow();
        }
        mSession = null;
    }
}
