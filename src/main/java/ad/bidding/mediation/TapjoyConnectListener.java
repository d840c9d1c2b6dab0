/*
 * Listener passed to Tapjoy.connect by TapjoySdk; it declares no callbacks of its own.
 */
package ad.bidding.mediation;

import com.tapjoy.TJConnectListener;

final class TapjoyConnectListener implements TJConnectListener {
    public TapjoyConnectListener() {
    }
}
