// Stand-in for the Branch SDK (io.branch.referral; an attribution service not rebuilt here): the
// instance exists and reports nothing to any network.
package io.branch.referral;

import android.content.Context;

public class Branch {
    private static Branch instance;

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }
}
