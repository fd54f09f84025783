/*
 * Before each test, copies the portal's JSON into the JSON folder as mweblinks.json. Each test
 * then builds NavigationLinks and reads the tiles of one category and the name-to-URL map. Whether
 * the portal list or the built-in list is used turns on the size of the icons folder, which
 * padIcons raises to 400 KB. Every category list, even an empty one, starts with the 每日领奖 reward
 * tile.
 */
package com.dalvilix.Browsser720.utils;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.navigation.NavItem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Home tiles (B2): the portal's list once its icons are cached, the built-in list otherwise. */
@RunWith(RobolectricTestRunner.class)
public class NavigationLinksTest {

    @Before
    public void mountWithPortalJson() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Files.copy(Paths.get("stubs/server/data/portal.example/browser/root/phone/index.jsp"),
                new File(StorageUtils.getJsonDirectory(), "mweblinks.json").toPath());
    }

    private static NavItem tile(List items, int i) {
        return (NavItem) items.get(i);
    }

    private static void padIcons() throws Exception {
        FileOutputStream pad = new FileOutputStream(new File(StorageUtils.getIconsDirectory(), "pad"));
        // 400 × 1024 = 409,600 zero bytes, exactly the 400 KB named in the test names.
        pad.write(new byte[400 * 1024]);
        pad.close();
    }

    @Test
    public void portalTilesAreSortedWhenIconsHold400Kb() throws Exception {
        padIcons();
        NavigationLinks links = NavigationLinks.create();
        List shops = links.getItems("navigate_love_shopping");
        // There are four tiles: the reward tile first, then the portal's entries, with 天猫 second
        // and 淘宝 fourth.
        assertEquals(4, shops.size());
        assertEquals("每日领奖", tile(shops, 0).getName());
        assertEquals(R.drawable.vip, tile(shops, 0).getIconResId());
        assertEquals("天猫", tile(shops, 1).getName());
        // Portal tiles point at an icon file in the icons folder, while the reward tile uses a
        // drawable.
        assertEquals(StorageUtils.getIconsDirectory() + "/tianmao.png", tile(shops, 1).getIconPath());
        assertEquals("淘宝", tile(shops, 3).getName());
        // URLs are kept as the portal gives them, here with no scheme, unlike the built-in 知乎
        // link.
        assertEquals("m.tmall.com", links.getUrls().get("天猫"));
    }

    @Test
    public void builtInTilesWhileIconsAreFewerThan400Kb() {
        NavigationLinks links = NavigationLinks.create();
        List games = links.getItems("navigate_love_game");
        assertEquals(20, games.size());
        assertEquals("每日领奖", tile(games, 0).getName());
        assertEquals(R.drawable.game_xianguozhi, tile(games, 2).getIconResId());
        assertEquals("http://m.zhihu.com", links.getUrls().get("知乎"));
    }

    @Test
    public void emptyPortalCategoryStillGetsTheRewardTile() throws Exception {
        FileOutputStream out = new FileOutputStream(new File(StorageUtils.getJsonDirectory(), "mweblinks.json"));
        out.write("{\"games\":[]}".getBytes("UTF-8"));
        out.close();
        padIcons();
        List games = NavigationLinks.create().getItems("navigate_love_game");
        assertEquals(1, games.size());
        assertEquals("每日领奖", tile(games, 0).getName());
    }
}
