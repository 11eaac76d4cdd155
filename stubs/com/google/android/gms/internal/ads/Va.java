// Stand-in for the ads SDK's remote mediation callback.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Va {
    void Q0(Cp error) throws RemoteException;

    void P1(String message, int code) throws RemoteException;

    void x(int code) throws RemoteException;
}
