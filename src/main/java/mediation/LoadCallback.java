/*
 * A single-method callback that receives the failure as a Cp value.
 */
package mediation;

import com.google.android.gms.internal.ads.Cp;

// Told when a mediation ad fails to load.
public interface LoadCallback {
    void onFailure(Cp error);
}
