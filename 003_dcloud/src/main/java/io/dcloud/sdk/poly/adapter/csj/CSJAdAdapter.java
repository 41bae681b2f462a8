/*
 * Concrete CSJ adapter that inherits all behaviour from BaseAdAdapter and reports an empty adapter
 * SDK version.
 */
package io.dcloud.sdk.poly.adapter.csj;

public class CSJAdAdapter extends BaseAdAdapter {
    public String getAdapterSDKVersion() {
        return "";
    }
}
