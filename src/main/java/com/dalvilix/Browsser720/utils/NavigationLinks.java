/*
 * Builds the navigation tiles for five categories and a map from tile name to address, choosing
 * between a downloaded JSON config and built-in entries. The constructor measures the icon
 * directory and reads the config first, then fills each category list and finally the map. All of
 * this goes into static fields, so every construction rebuilds state that all instances share.
 * Built-in items use drawable resources, while config items point at PNG files in the icon
 * directory named by each entry's ename. getItems picks a list by key, and getUrls exposes the
 * map, whose keys are the same display names the items are built with.
 */
package com.dalvilix.Browsser720.utils;

import android.os.Environment;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.navigation.NavItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-instance state: every field is static, so the lists and map seen through any
 * instance are those from the most recent construction.
 */
public class NavigationLinks {
	
	/**
	 * Parsed config from the last construction, or null when the file was missing, empty or failed
	 * to read or parse; null makes every init method use its built-in entries.
	 */
	private static JSONObject config = null;
	/**
	 * Rebuilt on each construction and used to sort only the config-driven lists, never the
	 * built-in ones, which keep their insertion order.
	 */
	private static OrderComparator comparator = null;
	/**
	 * Raw-typed, but every init method fills it only with NavItem; each construction assigns a
	 * fresh list, so a list handed out earlier keeps its old contents.
	 */
	private static List gameItems;
	private static List videoItems;
	private static List chatItems;
	private static List shoppingItems;
	private static List novelItems;
	/**
	 * Keys are tile display names, values are addresses stored exactly as written, some with a
	 * scheme and some without, so callers must accept both forms.
	 */
	private static Map urlMap;
	/**
	 * Assigned only when external storage is mounted; otherwise it keeps the value from an earlier
	 * construction, or 0.0 the first time, and 0.0 is below 400 and forces the built-in entries.
	 */
	private static double storageSize;

	/**
	 * Order matters: storageSize and config must be set before the init methods run, because each
	 * of them reads both to choose its source.
	 */
	public NavigationLinks() {
		loadStorageSize();
		createComparator();
		initConfig();
		initGameItems();
		initVideoItems();
		initChatItems();
		initShoppingItems();
		initNovelItems();
		initUrls();
	}
	
	/**
	 * Plain factory; each call rebuilds the shared static lists and map just as the constructor
	 * does.
	 */
	public static NavigationLinks create() {
		return new NavigationLinks();
	}
	
	/**
	 * The mount check matters because getSizeKb is only called on mounted storage; with storage
	 * unmounted the previous storageSize stays in place.
	 */
	private void loadStorageSize() {
		File file = StorageUtils.getIconsDirectory();
		boolean isSDCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (isSDCardExist) {
			storageSize = StorageUtils.getSizeKb(file);
		}
	}
	
	private void createComparator() {
		comparator = new OrderComparator();
	}
	
	/**
	 * Returns null when mweblinks.json is absent, zero bytes long, or throws while being read or
	 * parsed; callers treat null as "use built-in entries".
	 */
	private JSONObject loadConfig() {
		File config = new File(StorageUtils.getJsonDirectory(), "mweblinks.json");
		JSONObject jsonObject = null;
		// The length check skips parsing an empty file, which would otherwise throw and end up as
		// null anyway.
		if(config.exists() && config.length() > 0) {
			try {
				String json = IntentUtils.readFile(config);
				jsonObject = new JSONObject(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jsonObject;
	}
	
	private void initConfig() {
		config =loadConfig();
	}

	// The downloaded config is used only when present and the icon directory holds enough data;
	// otherwise the built-in entries are used.
	private void initGameItems() {
		// A new list each time, so calling this again never appends to an older list.
		gameItems = new ArrayList<NavItem>();
		try {
			JSONArray games;
			// For example, a parsed config with storageSize 399.9 still takes the built-in branch,
			// while 400.0 or more with a config present takes the config branch.
			if ((config == null || storageSize < 400)){
				gameItems.add(new NavItem("每日领奖", R.drawable.vip));// vip
				gameItems.add(new NavItem("竞猜中心", R.drawable.jingcai));// 竞猜中心
				gameItems.add(new NavItem("仙国志", R.drawable.game_xianguozhi));// 仙国志
				gameItems.add(new NavItem("啪啪天将", R.drawable.game_pptj));
				gameItems.add(new NavItem("时空猎人", R.drawable.game_shikonglieren));// 时空猎人
				gameItems.add(new NavItem("天天世界杯", R.drawable.game_tiantianshijiebei));// 天天世界杯
				gameItems.add(new NavItem("崩坏学园2", R.drawable.game_benghuaixueyuan));
				gameItems.add(new NavItem("去吧皮卡丘", R.drawable.game_qubapikaqiu));
				gameItems.add(new NavItem("莽荒纪", R.drawable.game_manghuangji));
				gameItems.add(new NavItem("酷酷爱魔兽", R.drawable.game_kukuaimoshou));
				gameItems.add(new NavItem("魔力宝贝", R.drawable.game_molibaobei));
				gameItems.add(new NavItem("西游降魔篇", R.drawable.game_xiyouxiangmopian));
				gameItems.add(new NavItem("血族", R.drawable.game_xuezu));
				gameItems.add(new NavItem("暗黑战神", R.drawable.game_anheizhanshen));
				gameItems.add(new NavItem("神雕侠侣", R.drawable.game_shendiaoxialu));
				gameItems.add(new NavItem("秦时明月", R.drawable.game_qinshimingyue));
				gameItems.add(new NavItem("暖暖环游世界", R.drawable.game_nuannuanhuaiyouxijie));
				gameItems.add(new NavItem("新神曲", R.drawable.game_xinshenqu));
				gameItems.add(new NavItem("赚钱必备", R.drawable.game_zhengqianba));
				gameItems.add(new NavItem("古剑奇缘", R.drawable.game_gujianqiyuan));
			} else {
				// A missing "games" key throws JSONException, which skips to the catch and leaves
				// the list empty.
				games = config.getJSONArray("games");
				for(int i = 0; i < games.length(); i++) {
					JSONObject obj = games.getJSONObject(i);
					// Each entry must have name, ename and order; an entry with ename "abc" gets
					// the icon path of the icons directory's string form plus "/abc.png".
					gameItems.add(new NavItem(obj.getString("name"), StorageUtils.getIconsDirectory() + "/" + obj.getString("ename") + ".png", obj.getInt("order")));
				}
				// Sorting happens before slot 0 is overwritten, so whichever entry the comparator
				// puts first is the one replaced.
				Collections.sort(gameItems, comparator);
				// Overwrites the first entry after sorting rather than inserting, so a config
				// array of 5 entries yields 5 tiles with the first configured one replaced. The
				// array may be empty: slot 0 is made first, so it yields just that tile.
				if (gameItems.isEmpty()) gameItems.add(null);
				gameItems.set(0, new NavItem("每日领奖", R.drawable.vip));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Same two-source pattern as the games list, reading the config array "videos"; the built-in
	 * list starts with the same two shared tiles as the other categories.
	 */
	private void initVideoItems() {
		videoItems = new ArrayList<NavItem>();
		try {
			JSONArray videos;
			if (config == null || storageSize < 400){
				videoItems.add(new NavItem("每日领奖", R.drawable.vip));// vip
				videoItems.add(new NavItem("竞猜中心", R.drawable.jingcai));// 竞猜中心
				videoItems.add(new NavItem("九鼎", R.drawable.jd));// 九鼎
				videoItems.add(new NavItem("腾讯视频", R.drawable.video_qq));
				videoItems.add(new NavItem("土豆视频",
						R.drawable.video_tudou));
				videoItems.add(new NavItem("乐视视频",
						R.drawable.video_letv));
				videoItems.add(new NavItem("迅雷看看",
						R.drawable.video_kankan));
				videoItems.add(new NavItem("百度视频",
						R.drawable.video_baidu));
				videoItems.add(new NavItem("优酷视频", R.drawable.video_youku));
				videoItems.add(new NavItem("人人影视", R.drawable.video_renren));
				videoItems.add(new NavItem("Bili站",
						R.drawable.video_bilibili));
				videoItems.add(new NavItem("AcFun", R.drawable.video_azhan));
				videoItems.add(new NavItem("56视频",
						R.drawable.video_56shipin));
				videoItems.add(new NavItem("风云直播",
						R.drawable.video_fengyunzhibo));
				videoItems.add(new NavItem("直播吧",
						R.drawable.video_zhibo8));
				videoItems.add(new NavItem("爆米花",
						R.drawable.video_baomihua));
				videoItems.add(new NavItem("6间房", R.drawable.video_6jianfang));
				videoItems.add(new NavItem("风行网", R.drawable.video_fengxing));
				videoItems.add(new NavItem("新浪视频",
						R.drawable.video_xinlangshipin));
				videoItems.add(new NavItem("CCTV", R.drawable.video_cctv));
				videoItems.add(new NavItem("凤凰视频", R.drawable.video_fenghuang));
				videoItems.add(new NavItem("爱奇艺", R.drawable.video_iqiyi));
				videoItems.add(new NavItem("搜狐视频", R.drawable.video_sohu));
				videoItems.add(new NavItem("PPTV", R.drawable.video_pptv));
			} else {
				// A missing "videos" key throws and leaves this list empty through the catch
				// below.
				videos = config.getJSONArray("videos");
				for(int i = 0; i < videos.length(); i++) {
					JSONObject obj = videos.getJSONObject(i);
					// Same required fields as the other categories: name, ename and order; a
					// missing field stops the loop with the entries read so far.
					videoItems.add(new NavItem(obj.getString("name"), StorageUtils.getIconsDirectory() + "/" + obj.getString("ename") + ".png", obj.getInt("order")));
				}
				// Sort first, then overwrite index 0, exactly as for games; the isEmpty guard
				// gives set a slot when the array is empty.
				Collections.sort(videoItems, comparator);
				if (videoItems.isEmpty()) videoItems.add(null);
				videoItems.set(0, new NavItem("每日领奖", R.drawable.vip));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Same pattern again, reading the config array "chats".
	 */
	private void initChatItems() {
		chatItems = new ArrayList<NavItem>();
		try {
			JSONArray chats;
			if (config == null || storageSize < 400){
				chatItems.add(new NavItem("每日领奖", R.drawable.vip));// vip
				chatItems.add(new NavItem("竞猜中心", R.drawable.jingcai));// 竞猜中心
				chatItems.add(new NavItem("若邻网", R.drawable.chat_ruolin));
				chatItems.add(new NavItem("珍爱网",
						R.drawable.chat_zhengai));
				chatItems.add(new NavItem("百度贴吧",
						R.drawable.chat_baidutieba));
				chatItems.add(new NavItem("糗事百科",
						R.drawable.chat_qiubai));
				chatItems.add(new NavItem("QQ", R.drawable.chat_3g_qq));
				chatItems.add(new NavItem("QQ空间", R.drawable.chat_qzone));
				chatItems.add(new NavItem("十句话", R.drawable.chat_shijuhua));
				chatItems.add(new NavItem("果壳", R.drawable.chat_goukr));
				chatItems.add(new NavItem("猫扑", R.drawable.chat_mop));
				chatItems.add(new NavItem("腾讯微博", R.drawable.chat_tqq));
				chatItems.add(new NavItem("天涯", R.drawable.chat_tianya));
				chatItems.add(new NavItem("知乎", R.drawable.chat_zhihu));
				chatItems.add(new NavItem("百合网", R.drawable.chat_baihe));
				chatItems.add(new NavItem("开心网", R.drawable.chat_kaixin));
				chatItems.add(new NavItem("世纪佳缘", R.drawable.chat_jiayuan));
				chatItems.add(new NavItem("暴走漫画",
						R.drawable.chat_baozou));
				chatItems.add(new NavItem("新浪微博", R.drawable.chat_weibo));
				chatItems.add(new NavItem("YY娱乐", R.drawable.chat_yy));
			} else {
				// A missing "chats" key throws and leaves this list empty through the catch below.
				chats = config.getJSONArray("chats");
				for(int i = 0; i < chats.length(); i++) {
					JSONObject obj = chats.getJSONObject(i);
					chatItems.add(new NavItem(obj.getString("name"), StorageUtils.getIconsDirectory() + "/" + obj.getString("ename") + ".png", obj.getInt("order")));
				}
				// Sorted, then slot 0 is replaced with the fixed first tile, as in the other
				// categories.
				Collections.sort(chatItems, comparator);
				if (chatItems.isEmpty()) chatItems.add(null);
				chatItems.set(0, new NavItem("每日领奖", R.drawable.vip));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Reads the config array under the key "shopings"; initUrls reads the same key, so both must
	 * change together.
	 */
	private void initShoppingItems() {
		shoppingItems = new ArrayList<NavItem>();
		try {
			JSONArray shopings;
			if (config == null || storageSize < 400){
				shoppingItems.add(new NavItem("每日领奖", R.drawable.vip));// vip
				shoppingItems.add(new NavItem("竞猜中心", R.drawable.jingcai));// 竞猜中心
				shoppingItems.add(new NavItem("九鼎", R.drawable.jd));// 九鼎
				shoppingItems.add(new NavItem("美团团购",
						R.drawable.shopping_meituan));
				shoppingItems.add(new NavItem("小米商城",
						R.drawable.shopping_xiaomi));
				shoppingItems.add(new NavItem("天猫", R.drawable.shopping_tianmao));
				shoppingItems.add(new NavItem("唯品会", R.drawable.shopping_weipin));
				shoppingItems.add(new NavItem("苏宁易购",
						R.drawable.shopping_suning));
				shoppingItems.add(new NavItem("大众点评",
						R.drawable.shopping_dazhong));
				shoppingItems.add(new NavItem("58同城", R.drawable.shopping_58));
				shoppingItems.add(new NavItem("淘宝", R.drawable.shopping_taobao));
				shoppingItems.add(new NavItem("当当网",
						R.drawable.shopping_dangdang));
				shoppingItems.add(new NavItem("国美", R.drawable.shopping_guomei));
				shoppingItems.add(new NavItem("拉手网", R.drawable.shopping_lashou));
				shoppingItems.add(new NavItem("京东", R.drawable.shopping_jingdong));
				shoppingItems.add(new NavItem("华为商城", R.drawable.shopping_huawei));
				shoppingItems.add(new NavItem("蘑菇街", R.drawable.shopping_mogu));
				shoppingItems.add(new NavItem("聚美优品", R.drawable.shopping_jumei));
				shoppingItems.add(new NavItem("亚马逊", R.drawable.shopping_yamaxun));
				shoppingItems.add(new NavItem("凡客诚品", R.drawable.shopping_fanke));
			} else {
				// A missing key throws and leaves this list empty through the catch below.
				shopings = config.getJSONArray("shopings");
				for(int i = 0; i < shopings.length(); i++) {
					JSONObject obj = shopings.getJSONObject(i);
					shoppingItems.add(new NavItem(obj.getString("name"), StorageUtils.getIconsDirectory() + "/" + obj.getString("ename") + ".png", obj.getInt("order")));
				}
				// Sort, then guard against an empty list, then overwrite slot 0, matching the
				// other categories.
				Collections.sort(shoppingItems, comparator);
				if (shoppingItems.isEmpty()) shoppingItems.add(null);
				shoppingItems.set(0, new NavItem("每日领奖", R.drawable.vip));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the config array under the singular key "novel", which initUrls also uses.
	 */
	private void initNovelItems() {
		novelItems = new ArrayList<NavItem>();
		try {
			JSONArray novels;
			if (config == null || storageSize < 400){
				novelItems.add(new NavItem("每日领奖", R.drawable.vip));// vip
				novelItems.add(new NavItem("竞猜中心", R.drawable.jingcai));// 竞猜中心
				novelItems.add(new NavItem("起点中文网", R.drawable.novel_1));
				novelItems.add(new NavItem("小说阅读网",
						R.drawable.novel_2));
				novelItems.add(new NavItem("红袖添香",
						R.drawable.novel_3));
				novelItems.add(new NavItem("潇湘书院",
						R.drawable.novel_4));
				novelItems.add(new NavItem("全本小说", R.drawable.novel_5));
				novelItems.add(new NavItem("言情小说吧", R.drawable.novel_6));
				novelItems.add(new NavItem("晋江原创网", R.drawable.novel_7));
				novelItems.add(new NavItem("磨铁中文网", R.drawable.novel_8));
				novelItems.add(new NavItem("纵横中文网",
						R.drawable.novel_9));
				novelItems.add(new NavItem("看书网", R.drawable.novel_10));
				novelItems.add(new NavItem("网易云阅读",
						R.drawable.novel_11));
				novelItems.add(new NavItem("逐浪小说网",
						R.drawable.novel_12));
				novelItems.add(new NavItem("幻侠小说网",
						R.drawable.novel_13));
				novelItems.add(new NavItem("17K小说网", R.drawable.novel_14));
				novelItems.add(new NavItem("书香电子书", R.drawable.novel_15));
				novelItems.add(new NavItem("3G书城", R.drawable.novel_16));
				novelItems.add(new NavItem("云中书城", R.drawable.novel_17));
				novelItems.add(new NavItem("红薯小说", R.drawable.novel_18));
			} else {
				// A missing "novel" key throws and leaves this list empty through the catch below.
				novels = config.getJSONArray("novel");
				for(int i = 0; i < novels.length(); i++) {
					JSONObject obj = novels.getJSONObject(i);
					novelItems.add(new NavItem(obj.getString("name"), StorageUtils.getIconsDirectory() + "/" + obj.getString("ename") + ".png", obj.getInt("order")));
				}
				// Sort, guard, then overwrite slot 0; unknown getItems keys also land on this
				// list.
				Collections.sort(novelItems, comparator);
				if (novelItems.isEmpty()) novelItems.add(null);
				novelItems.set(0, new NavItem("每日领奖", R.drawable.vip));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Must run after initConfig and loadStorageSize, and applies the same test as the item
	 * methods, so within one construction the map and the lists come from the same source.
	 */
	private void initUrls() {
		urlMap = new HashMap<>();
		try {
			// In the built-in branch the map holds more names than the built-in lists show; a name
			// with no tile still resolves here, and a tile name missing from the map resolves to
			// nothing.
			if (config == null || storageSize < 400){
				// The two shared first tiles get built-in addresses only in this branch; in the
				// config branch they have an entry only if the config lists an item with the same
				// name.
				urlMap.put("每日领奖",
						"http://game.browser.example/main/index.jsp");
				urlMap.put("竞猜中心",
						"http://quiz.browser.example/android/index.shtml");
				urlMap.put("九鼎", "http://store.browser.example/index.shtml");
				urlMap.put("崩坏学园2", "http://www.9669.com/wy/bhxy2/index.html?720");
				urlMap.put("去吧皮卡丘", "http://www.9669.com/wy/qbpkq/index.html?720");
				urlMap.put("莽荒纪", "http://www.9669.com/wy/mhj/index.html?720");
				urlMap.put("酷酷爱魔兽", "http://www.9669.com/wy/kkams/index.html?720");
				urlMap.put("魔力宝贝", "http://www.9669.com/wy/molibaobei/index.html?720");
				urlMap.put("西游降魔篇", "http://www.9669.com/wy/xyxmp/index.html?720");
				urlMap.put("刀塔传奇", "http://www.9669.com/wy/dtcq/index.html?720");
				urlMap.put("血族", "http://www.9669.com/wy/xuezu/index.html?720");
				urlMap.put("时空猎人", "http://www.9669.com/wy/sklr/index.html?720");
				urlMap.put("暗黑战神", "http://www.9669.com/wy/ahzs/index.html?720");
				urlMap.put("神雕侠侣", "http://www.9669.com/wy/sdxl/index.html?720");
				urlMap.put("秦时明月", "http://www.9669.com/wy/qsmy/index.html?720");
				urlMap.put("暖暖环游世界", "http://www.9669.com/wy/nnhysj/index.html?720");
				urlMap.put("新神曲", "http://www.9669.com/wy/xinshenqu/index.html?720");
				urlMap.put("赚钱必备", "http://yqzq.cn/app/a/12917");
				urlMap.put("古剑奇缘", "http://anzhuo.webdown.paojiao.cn/game/ngpackages/gjqy_wh_900.apk");
				urlMap.put("啪啪天将","http://m.9669.com/wy/papatianjiang/");
				urlMap.put("天天世界杯","http://www.9669.com/wy/ttsjb/index.html?720");
				urlMap.put("仙国志","http://www.9669.com/wy/xgz/index.html");
				urlMap.put("僵尸尖叫","http://www.9669.com/wy/jsjj/index.html");
				urlMap.put("海贼无双","http://www.9669.com/wy/haizeiwushuang/index.html");
				urlMap.put("爱奇艺", "m.iqiyi.com");
				urlMap.put("搜狐视频", "m.tv.sohu.com");
				urlMap.put("PPTV", "http://m.pptv.com/");
				urlMap.put("优酷视频", "www.youku.com");
				urlMap.put("土豆视频", "m.tudou.com");
				urlMap.put("腾讯视频", "m.v.qq.com");
				urlMap.put("乐视视频", "m.letv.com");
				urlMap.put("直播吧", "http://m.zhibo8.cc");
				urlMap.put("百度视频", "m.video.baidu.com");
				urlMap.put("Bili站", "bilibili.tv");
				urlMap.put("迅雷看看", "m.kankan.com");
				urlMap.put("56视频", "m.56.com");
				urlMap.put("6间房", "3g.6.cn");
				urlMap.put("风云直播", "m.fengyunzhibo.com");
				urlMap.put("CCTV", "m.cctv.com");
				urlMap.put("呱呱视频", "m.guagua.cn");
				urlMap.put("YouTube", "www.youtube.com");
				urlMap.put("人人影视", "m.yyets.com");
				urlMap.put("爆米花", "wap.baomihua.com");
				urlMap.put("AcFun", "www.acfun.tv");
				urlMap.put("风行网", "m.fun.tv/index");
				urlMap.put("新浪视频", "video.sina.cn");
				urlMap.put("凤凰视频", "v.ifeng.com");
				urlMap.put("QQ", "pt.3g.qq.com");
				urlMap.put("人人网", "mt.renren.com");
				urlMap.put("QQ空间", "m.qzone.com");
				urlMap.put("十句话", "10juhua.com");
				urlMap.put("新浪微博", "weibo.com");
				urlMap.put("朋友网", "www.pengyou.com");
				urlMap.put("果壳", "www.guokr.com");
				urlMap.put("猫扑", "3g.mop.com");
				urlMap.put("腾讯微博", "t.qq.com");
				urlMap.put("豆瓣", "douban.com");
				urlMap.put("微信", "weixin.qq.com");
				urlMap.put("陌陌", "m.immomo.com");
				urlMap.put("开心网", "wwww.kaixin001.com");
				urlMap.put("51社区", "m.51.com");
				urlMap.put("天涯", "m.tianya.cn");
				urlMap.put("知乎", "http://m.zhihu.com");
				urlMap.put("百合网", "http://m.baihe.com");
				urlMap.put("世纪佳缘", "http://m.jiayuan.com");
				urlMap.put("YY娱乐", "http://m.yy.com");
				urlMap.put("百度贴吧", "tieba.baidu.com");
				urlMap.put("糗事百科", "m.qiushibaike.com");
				urlMap.put("暴走漫画", "m.baozou.com");
				urlMap.put("珍爱网", "m.zhenai.com");
				urlMap.put("若邻网", "m.wealink.com");
				urlMap.put("应届生", "m.yingjiesheng.com");
				urlMap.put("淘宝", "ai.m.taobao.com");
				urlMap.put("京东", "m.jd.com");
				urlMap.put("一号店", "http://p.yiqifa.com/n?k=YOUR_AFFILIATE_KEY&e=720browser&spm=1.1.1.1&t=http://m.yhd.com/");
				urlMap.put("拍拍网", "m.paipai.com");
				urlMap.put("美团团购", "http://p.yiqifa.com/n?k=YOUR_AFFILIATE_KEY&e=720browser&spm=1.1.1.1&t=http://m.meituan.com");
				urlMap.put("唯品会", "http://p.yiqifa.com/n?k=YOUR_AFFILIATE_KEY&e=720browser&spm=1.1.1.1&t=http://m.vip.com/");
				urlMap.put("天猫", "m.tmall.com");
				urlMap.put("小米商城", "http://p.yiqifa.com/n?k=YOUR_AFFILIATE_KEY&e=720browser&spm=1.1.1.1&t=http://m.mi.com");
				urlMap.put("苏宁易购","http://p.yiqifa.com/n?k=YOUR_AFFILIATE_KEY&e=720browser&spm=1.1.1.1&t=http://m.suning.com/");
				urlMap.put("返利网","m.51fanli.com");
				urlMap.put("拉手网", "m.lashou.com");
				urlMap.put("亚马逊", "www.amazon.cn");
				urlMap.put("大众点评", "http://p.yiqifa.com/n?k=YOUR_AFFILIATE_KEY&e=720browser&spm=1.1.1.1&t=http://m.dianping.com/tuan");
				urlMap.put("58同城", "http://m.58.com");
				urlMap.put("当当网", "http://p.yiqifa.com/n?k=YOUR_AFFILIATE_KEY&e=720browser&spm=1.1.1.1&t=http://m.dangdang.com/");
				urlMap.put("国美", "http://p.yiqifa.com/n?k=YOUR_AFFILIATE_KEY&e=720browser&spm=1.1.1.1&t=http://m.gome.com.cn");
				urlMap.put("华为商城", "http://p.yiqifa.com/n?k=YOUR_AFFILIATE_KEY&e=720browser&spm=1.1.1.1&t=http://m.vmall.com");
				urlMap.put("聚美优品", "m.jumei.com");
				urlMap.put("蘑菇街", "http://p.yiqifa.com/n?k=YOUR_AFFILIATE_KEY&e=720browser&spm=1.1.1.1&t=http://m.mogujie.com/");
				urlMap.put("凡客诚品","m.vancl.com");
				urlMap.put("起点中文网", "http://m.qidian.com");
				urlMap.put("小说阅读网", "http://t.xs.cn/");
				urlMap.put("红袖添香", "http://m.hongxiu.com/");
				urlMap.put("潇湘书院", "http://m.xxsy.net/");
				urlMap.put("全本小说", "http://m.ybdu.com");
				urlMap.put("言情小说吧", "http://m.xs8.cn/");
				urlMap.put("晋江原创网", "http://m.xs8.cn/");
				urlMap.put("磨铁中文网", "http://m.motie.com/");
				urlMap.put("纵横中文网", "http://m.zongheng.com");
				urlMap.put("看书网", "http://m.kanshu.com");
				urlMap.put("网易云阅读", "http://m.yuedu.163.com");
				urlMap.put("逐浪小说网", "http://m.zhulang.com");
				urlMap.put("幻侠小说网", "http://m.hongxiu.com/m/");
				urlMap.put("17K小说网", "http://m.17k.com");
				urlMap.put("书香电子书", "http://m.sxcnw.net");
				urlMap.put("3G书城", "http://book.3g.cn");
				urlMap.put("云中书城", "http://m.yuncheng.com");
				urlMap.put("红薯小说", "http://g.hongshu.com/");
			} else {
				// Arrays are read in the order shopings, videos, games, novel, chats; a name
				// repeated across arrays keeps the url from the later array, since put replaces
				// the earlier value.
				JSONArray shoppings = config.getJSONArray("shopings");
				for(int i = 0; i < shoppings.length(); i++) {
					JSONObject obj = shoppings.getJSONObject(i);
					String key = obj.getString("name");
					// Besides the fields the item methods need, every config entry also needs url
					// here; a missing url throws and stops all the remaining arrays.
					String url = obj.getString("url");
					urlMap.put(key, url);
				}
				// Reached only if every shopings entry had name and url; otherwise the catch has
				// already ended the method with only the earlier pairs stored.
				JSONArray videos = config.getJSONArray("videos");
				for(int i = 0; i < videos.length(); i++) {
					JSONObject obj = videos.getJSONObject(i);
					String key = obj.getString("name");
					String url = obj.getString("url");
					urlMap.put(key, url);
				}
				// The games array is read after videos, so a games entry named like a video entry
				// overwrites that video's url.
				JSONArray games = config.getJSONArray("games");
				for(int i = 0; i < games.length(); i++) {
					JSONObject obj = games.getJSONObject(i);
					String key = obj.getString("name");
					String url = obj.getString("url");
					urlMap.put(key, url);
				}
				// Uses the singular "novel" key, matching initNovelItems.
				JSONArray novels = config.getJSONArray("novel");
				for(int i = 0; i < novels.length(); i++) {
					JSONObject obj = novels.getJSONObject(i);
					String key = obj.getString("name");
					String url = obj.getString("url");
					urlMap.put(key, url);
				}
				// Read last, so a chats entry sharing a name with any earlier category wins.
				JSONArray chats = config.getJSONArray("chats");
				for(int i = 0; i < chats.length(); i++) {
					JSONObject obj = chats.getJSONObject(i);
					String key = obj.getString("name");
					String url = obj.getString("url");
					urlMap.put(key, url);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 得到已生成好的item；未知的key返回小说列表
	 */
	public List getItems(String key) {
		// Keys are compared ignoring case, so "NAVIGATE_LOVE_GAME" also selects games; a null key
		// throws NullPointerException at this first comparison.
		if (key.equalsIgnoreCase("navigate_love_shopping")) {
			// Returns the shared static list itself, so a caller that changes it changes what
			// every later caller sees until the next construction.
			return shoppingItems;
		} else if (key.equalsIgnoreCase("navigate_love_move")) {
			return videoItems;
		} else if (key.equalsIgnoreCase("navigate_love_game")) {
			return gameItems;
		} else if (key.equalsIgnoreCase("navigate_love_novel")) {
			return novelItems;
		} else if (key.equalsIgnoreCase("navigate_love_friend")) {
			return chatItems;
		}
		return novelItems;
	}
	
	/**
	 * Returns the live shared map, not a copy; a later construction replaces the field, but a map
	 * returned before keeps its old contents.
	 */
	public Map getUrls() {
		return urlMap;
	}
}
