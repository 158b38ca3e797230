// Stand-in for the AIDL interface de.blinkt.openvpn.core.IOpenVPNServiceInternal of ics-openvpn
// (app fork with stopVPN(boolean, boolean), pauseVpn, getConnectedDuration, getStatus); local binder only.
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNServiceInternal extends IInterface {
    boolean stopVPN(boolean replaceConnection, boolean isNeedDelay) throws RemoteException;

    void pauseVpn(boolean pause, boolean userPause) throws RemoteException;

    long getConnectedDuration() throws RemoteException;

    int getStatus() throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNServiceInternal {
        public static IOpenVPNServiceInternal asInterface(IBinder obj) {
            if (obj instanceof IOpenVPNServiceInternal) {
                return (IOpenVPNServiceInternal) obj;
            }
            // A binder that does not itself implement the interface gives null here, whereas a
            // generated AIDL stub wraps such a binder in a proxy.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
