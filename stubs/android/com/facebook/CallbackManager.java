// Stand-in for the Facebook SDK (com.facebook, not served; sign-in is a service not rebuilt): the
// activity-result router. No Facebook screen is ever started, so it handles no result.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
