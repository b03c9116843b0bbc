/*
 * Checks the lottery tab's WebView. Switching to the tab loads a fixed lottery page. The page's
 * extra request headers carry the signed-in user's token, or are absent when nobody is signed in.
 */
package com.garviza.cn.one.ui;

import android.webkit.WebView;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GameFragmentTest extends AppTestSupport {

    /**
     * Starts MainActivity, switches to the lottery tab and asserts the loaded URL. It then returns
     * the WebView's shadow for the header checks.
     */
    private static ShadowWebView lotteryTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_fragment_game);
        ShadowWebView web = shadowOf((WebView) main.findViewById(R.id.webview));
        assertEquals("https://203.0.113.1/index/lottery", web.getLastLoadedUrl());
        return web;
    }

    @Test
    public void lotteryPageCarriesTokenWhenLoggedIn() throws Exception {
        String token = signIn(newUser());
        assertEquals(token, lotteryTab().getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void lotteryPageWithoutHeadersWhenLoggedOut() {
        // When logged out, the page loads with no headers map at all, not an empty one.
        assertNull(lotteryTab().getLastAdditionalHttpHeaders());
    }
}
