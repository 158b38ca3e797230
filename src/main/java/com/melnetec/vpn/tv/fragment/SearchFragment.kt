/*
 * Provides a TV search screen that filters the repository's locations by a case-insensitive match
 * on their titles and shows the matches as location cards in a single row. Queries from the search
 * bar listener go to filterLocations, which rebuilds the shared resultsAdapter and mRowsAdapter,
 * while the framework's query callbacks only return true. onCreate must run before any filtering
 * because it sets the lateinit repository. onViewCreated sets mContext, which getResultsAdapter
 * reads. Dismissing the keyboard schedules a focus runnable after a delay.
 */
package com.melnetec.vpn.tv.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.SearchEditText
import androidx.leanback.widget.SpeechOrbView
import androidx.leanback.widget.SpeechRecognitionCallback
import com.melnetec.v2.R
import com.melnetec.vpn.MyApplication
import app.ids.ViewIds
import app.di.AppComponent
import app.data.LocationRepository
import com.melnetec.vpn.model.response.LocationDataItem
import app.ui.cards.view.LocationCardView
import app.tv.settings.SearchBarFocusRunnable
import app.tv.settings.SearchFocusListener
import app.tv.settings.SearchResultClickListener
import com.melnetec.vpn.view.CustomTextView
import java.util.Locale

class SearchFragment : SearchSupportFragment(), SearchSupportFragment.SearchResultProvider {
    companion object {
        const val INITIAL_VALUE = 0

        fun filterLocations(
            fragment: SearchFragment,
            text: String
        ) {
            // Both adapters are cleared first, so each call rebuilds from scratch and
            // resultsAdapter ends with exactly one row.
            fragment.resultsAdapter.clear()
            fragment.mRowsAdapter.clear()
            // An empty query adds no cards and gets the default title. It does not list every
            // location.
            if (text.isNotEmpty()) {
                // If locations is null, nothing is added. For example, the title "Paris"
                // lowercases to "paris" and matches the query "PAR", which lowercases to "par".
                fragment.mVpnLocationHelper.locations?.forEach {
                    val title = it.title
                    val lowerCase = title.lowercase(Locale.getDefault())
                    if (lowerCase.contains(text.lowercase(Locale.getDefault()))) {
                        fragment.mRowsAdapter.add(it)
                    }
                }
            }
            // The "empty" title, filled in with the query, appears only when a non-empty query
            // matches nothing.
            val headerTitle = if (fragment.mRowsAdapter.size() == INITIAL_VALUE && text.isNotEmpty()) {
                fragment.getString(R.string.tv_search_empty_title, text)
            } else {
                fragment.getString(R.string.tv_search_title)
            }
            val header = HeaderItem(INITIAL_VALUE.toLong(), headerTitle)
            fragment.resultsAdapter.add(ListRow(header, fragment.mRowsAdapter))
        }
    }

    /**
     * Shared by getResultsAdapter and filterLocations, so both change the same list of rows the
     * framework displays.
     */
    private val resultsAdapter: ArrayObjectAdapter = ArrayObjectAdapter(ListRowPresenter())
    /**
     * Reused across queries. Its contents are replaced on each filter rather than a new adapter
     * being made.
     */
    val mRowsAdapter: ArrayObjectAdapter = ArrayObjectAdapter(LocationCardPresenter())
    private lateinit var mVpnLocationHelper: LocationRepository
    private val handler = Handler()
    private lateinit var mContext: Context
    var searchBar: SearchBar? = null
    @JvmField var searchEditText: SearchEditText? = null

    inner class LocationCardPresenter : Presenter() {
        override fun onBindViewHolder(
            viewHolder: ViewHolder,
            item: Any
        ) {
            // Items that are not LocationDataItem leave the card as created, with nothing bound.
            if (item is LocationDataItem) {
                val locationCardView = viewHolder.view as LocationCardView
                val flagImageView = locationCardView.findViewById<AppCompatImageView>(ViewIds.flagImageView)
                flagImageView.setImageResource(item.imageResId)
                val countryTextView = locationCardView.findViewById<CustomTextView>(ViewIds.countryTextView)
                countryTextView.text = item.country?.name
                val cityTextView = locationCardView.findViewById<CustomTextView>(ViewIds.cityTextView)
                cityTextView.text = item.name
                // Search results always show the disconnected state, whatever the current
                // connection is.
                locationCardView.showDisconnectedState()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val cardView = LocationCardView(parent.context)
            // Cards must be focusable so the D-pad can move to them and click them.
            cardView.isFocusable = true
            cardView.isFocusableInTouchMode = true
            return ViewHolder(cardView)
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this assignment, filterLocations would throw when it reads the lateinit
        // repository.
        mVpnLocationHelper = (MyApplication.instance.component as AppComponent).locationRepository.get()
        setSearchResultProvider(this)
        setOnItemViewClickedListener(SearchResultClickListener(this))
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        searchBar = view.findViewById(R.id.lb_search_bar)
        searchEditText = searchBar?.findViewById(R.id.lb_search_text_editor)
        val isAmazon = "release".contains("amazon")
        if (isAmazon) {
            // Voice search is switched off: the speech orb is hidden and recognition does nothing
            setSpeechRecognitionCallback(object : SpeechRecognitionCallback {
                override fun recognizeSpeech() {}
            })
            searchBar?.setPermissionListener(null)
            searchBar?.setSpeechRecognitionCallback(null)
            searchBar?.findViewById<SpeechOrbView>(R.id.lb_search_bar_speech_orb)
                ?.apply {
                    onFocusChangeListener = SearchFocusListener(this@SearchFragment)
                    visibility = View.INVISIBLE
                }
        }
        // This is the only place mContext is assigned, and getResultsAdapter reads it.
        mContext = view.context
        searchBar?.setSearchBarListener(object : SearchBar.SearchBarListener {
            override fun onKeyboardDismiss(query: String?) {
                // Waits 400 ms before running the focus runnable.
                handler.postDelayed(SearchBarFocusRunnable(this@SearchFragment), 400)
            }

            override fun onSearchQueryChange(query: String?) {
                // A null query is treated as empty, which clears the row and restores the default
                // title.
                filterLocations(this@SearchFragment, query ?: "")
            }

            override fun onSearchQuerySubmit(query: String?) {
                filterLocations(this@SearchFragment, query ?: "")
            }
        })
    }

    override fun getResultsAdapter(): ObjectAdapter {
        val headerTitle = mContext.getString(R.string.tv_search_title)
        val header = HeaderItem(0, headerTitle)
        val rowsAdapter = ArrayObjectAdapter(LocationCardPresenter())
        // This row uses a new empty adapter, not mRowsAdapter. The first filterLocations call
        // clears it and adds a row backed by mRowsAdapter instead. Each call here appends one more
        // row.
        resultsAdapter.add(ListRow(header, rowsAdapter))
        return resultsAdapter
    }

    override fun onQueryTextChange(
        newQuery: String?
    ): Boolean {
        // Always returns true without filtering. Results are updated through the search bar
        // listener instead.
        return true
    }

    override fun onQueryTextSubmit(
        query: String?
    ): Boolean {
        return true
    }
}
