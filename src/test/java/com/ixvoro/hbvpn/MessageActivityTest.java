/*
 * Checks the message page that MainActivity opens when the message_page entry is "true": its
 * WebView loads link_message_page or, with no data entries, a built-in link, and its button
 * finishes it. The first test goes through MainActivityTest.start and Launcher.follow. The second
 * fills Constant directly and builds MessageActivity on its own.
 */
package com.ixvoro.hbvpn;

import com.ixvoro.hbvpn.activitys.MessageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** message_page = true opens MessageActivity on link_message_page; its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void messagePageOpensOnItsLinkAndCloses() throws Exception {
        JSONObject config = TestSupport.setData(TestSupport.config(), "message_page", "true");
        TestSupport.setData(config, "link_message_page", "https://example.com/news");
        MainActivity main = MainActivityTest.start(config).get();

        // follow builds whatever activity MainActivity started last, so this cast holds only if
        // that was MessageActivity.
        MessageActivity message = (MessageActivity) Launcher.follow(main);
        assertEquals("https://example.com/news", shadowOf(message.webView).getLastLoadedUrl());
        message.imgBtn.performClick();
        assertTrue(message.isFinishing());
    }

    // Without a link_message_page entry the page opens the built-in link.
    @Test
    public void messagePageDefaultLink() throws Exception {
        // An empty data array leaves Constant.Datalist without any entries, so the page has no
        // link_message_page to read.
        TestSupport.fill(TestSupport.config().put("data", new JSONArray()));
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("https://google.com", shadowOf(message.webView).getLastLoadedUrl());
    }
}
