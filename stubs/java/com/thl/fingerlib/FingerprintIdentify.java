// Stand-in for fingerlib (not served): a fingerprint device; this stand-in reports no hardware, so identifying never starts.
package com.thl.fingerlib;

import android.content.Context;

import com.thl.fingerlib.base.BaseFingerprint;

public class FingerprintIdentify {
    public FingerprintIdentify(Context context, BaseFingerprint.FingerprintIdentifyExceptionListener exceptionListener) {
    }

    /**
     * Always false in this stub, whereas the library asks the device's fingerprint hardware.
     */
    public boolean isHardwareEnable() {
        return false;
    }

    public boolean isRegisteredFingerprint() {
        return false;
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.FingerprintIdentifyListener listener) {
    }

    public void cancelIdentify() {
    }

    public void resumeIdentify() {
    }
}
