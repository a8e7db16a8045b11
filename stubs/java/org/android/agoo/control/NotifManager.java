// Stand-in for Aliyun push's vendor channel (org.android.agoo.control), not served by the registry: there is
// no push server to report a vendor token to, so nothing is sent.
package org.android.agoo.control;

import android.content.Context;

public class NotifManager {
    public void init(Context context) {
    }

    public void reportThirdPushToken(String token, String type, boolean force) {
    }
}
