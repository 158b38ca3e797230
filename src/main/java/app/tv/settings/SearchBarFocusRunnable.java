package app.tv.settings;

import android.view.ViewGroup;

import com.melnetec.vpn.tv.fragment.SearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBarFocusRunnable implements Runnable {
    public final SearchFragment fragment;

    public SearchBarFocusRunnable(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        g.p.n.n_2 searchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        g.p.n.a searchBar = searchFragment.m_3;
        if (searchBar != null) {
            ViewGroup viewGroup = searchBar.f;
            if (viewGroup != null) {
                viewGroup.requestFocus();
            }
        }
    }
}
