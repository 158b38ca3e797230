/*
 * Plain mutable holder for sku fields; state starts at 0, ready starts false and the details list
 * starts null.
 */
package app.billing.client;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class SkuDetailsHolder {
    public int state = 0;
    public boolean ready = false;
    public boolean enabled;
    public String type;
    public String sku;
    public String title;
    public ArrayList<SkuDetails> skuDetailsList;
}
