/*
 * Singleton list of native ad sources, using only the shared AdBaseMgr behaviour.
 */
package com.taltanor.sdk.ad.mgrs;

import com.taltanor.sdk.ad.able.AdBaseMgr;

public class NativeMgr extends AdBaseMgr {
    private static NativeMgr inst = null;

    public static NativeMgr getInstance() {
        if (inst == null) inst = new NativeMgr();
        return inst;
    }
}
