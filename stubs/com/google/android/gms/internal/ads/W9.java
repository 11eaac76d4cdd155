// Stand-in for the ads SDK's query-info listener: told the signals found when a query completes.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface W9 {
    void d3(List signals);
}
