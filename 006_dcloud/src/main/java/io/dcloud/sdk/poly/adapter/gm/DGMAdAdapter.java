/*
 * Reports the adapter SDK version from BuildConfig.V; other behaviour comes from BaseAdAdapter.
 */
package io.dcloud.sdk.poly.adapter.gm;

import io.dcloud.sdk.poly.adapter.csj.BaseAdAdapter;

public class DGMAdAdapter extends BaseAdAdapter {
  @Override
  public String getAdapterSDKVersion() {
    return BuildConfig.V;
  }
}
