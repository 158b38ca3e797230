package app.viewmodel;

import app.data.FragmentSwitcher;

// Holds the current position and FragmentSwitcher
public final class StateViewModel extends androidx.lifecycle.ViewModel {
    public int position;
    public FragmentSwitcher session;
}
