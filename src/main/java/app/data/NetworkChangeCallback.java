/*
 * Forwards both network availability and network loss to NetworkMonitor.refreshState, so the
 * monitor recomputes its state on either event without being told which network changed.
 */
package app.data;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
  
  public final NetworkMonitor viewModel;
  
  public NetworkChangeCallback(final NetworkMonitor viewModel) {

    this.viewModel = viewModel;
  }
  
  @Override
  public void onAvailable(Network network) {
    this.viewModel.refreshState();
  }
  
  @Override
  public void onLost(Network network) {
    this.viewModel.refreshState();
  }
}
