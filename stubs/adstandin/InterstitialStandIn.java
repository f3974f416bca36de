/*
 * A stand-in for an ad network's interstitial ad. The real network can't be had here and is not
 * rebuilt: showing only puts up a plain toast that says it is an ad.
 */
package adstandin;

import android.content.Context;
import android.widget.Toast;

public class InterstitialStandIn {

    private final Context context;

    public InterstitialStandIn(Context context) {
        this.context = context;
    }

    public void show() {
        Toast.makeText(context, "Ad", Toast.LENGTH_LONG).show();
    }
}
