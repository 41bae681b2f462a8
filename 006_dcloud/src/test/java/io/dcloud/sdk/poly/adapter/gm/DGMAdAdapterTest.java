/*
 * Plays DGMAdAdapter through Host with slot 100 and app app-1, expecting load, show, click and
 * close in that order, then checks that AdGMHandler's onCreateSplash returns null.
 */
package io.dcloud.sdk.poly.adapter.gm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.dcloud.example.Host;
import io.dcloud.feature.ad.gm.AdGMHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DGMAdAdapterTest {
    @Test
    public void theCsjLoadersAndNoLegacySplash() throws Exception {
        List<String> events = Host.play(DGMAdAdapter.class.getName(), "1", "100", "app-1");
        assertEquals(List.of("onLoaded 1", "onShow", "onClick", "onClose"), events);
        assertNull(new AdGMHandler().onCreateSplash(Host.start(), "app-1", null));
    }
}
