/*
 * Builds the location picker list and publishes it through LiveData. It shows either sections of
 * best, fastest, nearest, recent and all locations, or a flat list of title matches. Repositories
 * and prefs come from the application component in init. A repository listener rebuilds the
 * unfiltered list whenever locations update. setSelectedKey starts the first refresh.
 * selectLocation records the user's choice, and that updates the recent keys used by later
 * searches.
 */
package app.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.data.AppPrefs
import app.data.LocationRepository
import app.di.AppComponent
import com.melnetec.vpn.wifi.list.HeaderItem
import com.melnetec.vpn.wifi.list.ListItem
import com.melnetec.v2.R
import com.melnetec.vpn.MyApplication
import com.melnetec.vpn.model.response.ChooseLocationDataItem
import com.melnetec.vpn.model.response.LocationDataItem
import java.util.LinkedHashSet
import java.util.Locale

class LocationListViewModel : LoadingViewModel() {
    /**
     * Pairs the query with the rows built for it, so an observer can tell which search a list
     * belongs to.
     */
    class SearchResult(@JvmField val searchText: String, @JvmField val items: List<ListItem>)

    val searchResults = MutableLiveData<SearchResult>()
    val searchTextData = MutableLiveData<String>()
    @JvmField val selectedLocation = MutableLiveData<LocationDataItem>()

    private lateinit var context: Context
    /**
     * Insertion-ordered set of recently chosen location keys, seeded from prefs and written back
     * after each current-location choice.
     */
    private val recentKeys = LinkedHashSet<String>()
    lateinit var vpnLocationHelper: LocationRepository
    private lateinit var prefs: AppPrefs
    private var searchText = ""
    /**
     * The list is cleared and refilled in place by every search call, and that same object is
     * handed to the SearchResult.
     */
    private var items: MutableList<ListItem> = mutableListOf()
    /**
     * Guards setSelectedKey, so that only its first call triggers a location refresh.
     */
    private var firstLoad = true
    private var selectedKey = ""
    private lateinit var locationListener: LocationRepository.LocationListener

    init {
        val appComponent = MyApplication.instance.component as AppComponent
        context = appComponent.context.get()
        vpnLocationHelper = appComponent.locationRepository.get()
        prefs = appComponent.settings.get()

        // The loading indicator stays visible until the listener reports either success or
        // failure.
        loadingState.value = View.VISIBLE

        recentKeys.addAll(prefs.recentLocationKeys)

        // Any successful update rebuilds the unfiltered list, whatever query was active. A failure
        // only hides the loading indicator.
        locationListener = object : LocationRepository.LocationListener {
            override fun onLocationsUpdated() {
                search("")
                loadingState.value = View.GONE
            }

            override fun onLocationsFailed() {
                loadingState.value = View.GONE
            }
        }

        vpnLocationHelper.addListener(locationListener)
    }

    /**
     * Rebuilds items for the given query and publishes them. An empty query produces the sectioned
     * list and any other text produces a flat filtered list.
     */
    fun search(searchText: String) {
        this.searchText = searchText
        items.clear()

        val protocolType = prefs.getCurrentProtocolType()

        if (this.searchText.isEmpty()) {
            val locations = vpnLocationHelper.cachedLocations

            // The "best" header depends only on the first cached location being usable with the
            // current protocol type.
            val topItem = locations?.firstOrNull()

            if (topItem != null) {
                val topLocation = vpnLocationHelper.findLocationByKey(topItem.key)

                // Protocol type 3 accepts locations flagged wireguard, and any other type accepts
                // locations flagged openvpn. The same test is repeated for every row below.
                if (topLocation != null && ((protocolType == 3 && topLocation.wireguard) || (protocolType != 3 && topLocation.openvpn))) {
                    items.add(HeaderItem(R.drawable.ic_location_best, context.getString(R.string.choose_location_best)))
                }
            }

            var fastLocation: LocationDataItem? = null
            var nearLocation: LocationDataItem? = null

            // The strict comparison keeps the earliest of equal maxima. For downloads 5, 9, 9 the
            // second item wins, and if no download exceeds 0 there is no fast entry.
            locations?.let {
                for (item in it) {
                    if ((fastLocation?.download
                            ?: 0F
                                    ) < item.download
                    ) {
                        fastLocation = item
                    }
                }

                // The nearest location starts from Float.MAX_VALUE, so any finite distance
                // replaces it, and ties keep the earlier item.
                for (item in it) {
                    if ((nearLocation?.distance
                            ?: Float.MAX_VALUE
                                    ) > item.distance
                    ) {
                        nearLocation = item
                    }
                }
            }

            fastLocation?.let {
                val fastItem = vpnLocationHelper.findLocationByKey(it.key)

                if (fastItem != null && ((protocolType == 3 && fastItem.wireguard) || (protocolType != 3 && fastItem.openvpn))) {
                    val fastLocationTitle =
                        it.copy(name = "${it.name} ${context.getString(R.string.best_speed_location)}")
                    items.add(ChooseLocationDataItem(fastLocationTitle, false))
                }
            }

            nearLocation?.let {
                val near = vpnLocationHelper.findLocationByKey(it.key)

                if (near != null && ((protocolType == 3 && near.wireguard) || (protocolType != 3 && near.openvpn))) {
                    val nearLocationTitle =
                        it.copy(name = "${it.name} ${context.getString(R.string.best_nearest_location)}")
                    items.add(ChooseLocationDataItem(nearLocationTitle, false))
                }
            }

            val recentItems = mutableListOf<ChooseLocationDataItem>()
            val allItems = mutableListOf<ChooseLocationDataItem>()

            vpnLocationHelper.locations?.let { list ->
                 for (item in list) {
                     // Skips every location that fails the protocol test, so neither section lists
                     // unusable entries.
                     if ((protocolType != 3 || !item.wireguard) && (protocolType == 3 || !item.openvpn)) {
                         continue
                     }
                     val key = item.key
                     val selected = selectedKey == key

                     // A recent location carries the selection mark only in the recent section
                     if (recentKeys.contains(key)) {
                         recentItems.add(ChooseLocationDataItem(item, selected))
                         allItems.add(ChooseLocationDataItem(item, false))
                     } else {
                         allItems.add(ChooseLocationDataItem(item, selected))
                     }
                }
            }

            if (recentItems.isNotEmpty()) {
                items.add(
                    HeaderItem(
                        R.drawable.ic_location_recent,
                        context.getString(R.string.choose_location_recent)
                    )
                )
                items.addAll(recentItems)
            }

            items.add(
                HeaderItem(
                    R.drawable.ic_location_all,
                    context.getString(R.string.choose_location_all)
                )
            )
            items.addAll(allItems)
        } else {
            vpnLocationHelper.locations?.let { list ->
                for (item in list) {
                    if ((protocolType == 3 && item.wireguard) || (protocolType != 3 && item.openvpn)) {
                        // Titles are lowercased with the default locale before the substring test
                        // against the query.
                        val name = item.title.lowercase(Locale.getDefault())

                        if (name.contains(this.searchText)) {
                            items.add(ChooseLocationDataItem(item, false))
                        }
                    }
                }
            }
        }

        // Publishing the same items object each time means observers see the list rebuilt in place
        // on the next search.
        searchResults.value = SearchResult(this.searchText, items)
    }

    /**
     * Only the first call refreshes locations. Later calls just store the key, which takes effect
     * on the next empty-query search.
     */
    fun setSelectedKey(locationKey: String) {
        selectedKey = locationKey
        if (firstLoad) {
            firstLoad = false
            vpnLocationHelper.refreshLocations(false)
        }
    }

    /**
     * Re-emits the query after the base state, so a recreated view can restore its search field.
     */
    override fun republishState() {
        super.republishState()
        searchTextData.value = searchText
    }

    /**
     * A current choice becomes the saved current location and is added to recents. Any other
     * choice is saved as the auto-connect location. Both are published.
     */
    fun selectLocation(location: LocationDataItem, isCurrent: Boolean) {
        if (isCurrent) {
            prefs.setCurrentLocationKey(location.key)
            // Re-adding a key already in the LinkedHashSet keeps its original position rather than
            // moving it to the end.
            recentKeys.add(location.key)
            prefs.recentLocationKeys = recentKeys
        } else {
            vpnLocationHelper.saveAutoConnectLocation(location)
        }
        selectedLocation.value = location
    }

    /**
     * Detaches the listener so the repository stops calling into this cleared model.
     */
    override fun onCleared() {
        vpnLocationHelper.removeListener(locationListener)
        super.onCleared()
    }
}
