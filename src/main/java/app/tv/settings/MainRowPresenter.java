/*
 * Row presenter selector for MainFragment that ignores the item and returns a new
 * MainRowViewHolder, an inner class of the held fragment, on every call.
 */
package app.tv.settings;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.melnetec.vpn.tv.fragment.MainFragment;

public final class MainRowPresenter extends PresenterSelector {
    public final MainFragment fragment;

    public MainRowPresenter(MainFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public Presenter getPresenter(Object item) {
        return fragment.new MainRowViewHolder();
    }
}
