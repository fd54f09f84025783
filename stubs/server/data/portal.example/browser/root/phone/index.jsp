{"games":[
{"name": "\u6bcf\u65e5\u9886\u5956", "ename": "vip", "order": 0, "url": "http://game.browser.example/main/index.jsp", "icourl": "http://portal.example/browser/icons/vip.png"},
{"name": "\u65f6\u7a7a\u730e\u4eba", "ename": "shikonglieren", "order": 2, "url": "http://www.9669.com/wy/sklr/index.html?720", "icourl": "http://portal.example/browser/icons/shikonglieren.png"},
{"name": "\u7ade\u731c\u4e2d\u5fc3", "ename": "jingcai", "order": 1, "url": "http://quiz.browser.example/android/index.shtml", "icourl": "http://portal.example/browser/icons/jingcai.png"},
{"name": "\u4ed9\u56fd\u5fd7", "ename": "xianguozhi", "order": 3, "url": "http://www.9669.com/wy/xgz/index.html", "icourl": "http://portal.example/browser/icons/xianguozhi.png"}
],
"videos":[
{"name": "\u6bcf\u65e5\u9886\u5956", "ename": "vip", "order": 0, "url": "http://game.browser.example/main/index.jsp", "icourl": "http://portal.example/browser/icons/vip.png"},
{"name": "\u4f18\u9177\u89c6\u9891", "ename": "youku", "order": 2, "url": "www.youku.com", "icourl": "http://portal.example/browser/icons/youku.png"},
{"name": "\u817e\u8baf\u89c6\u9891", "ename": "tengxun", "order": 1, "url": "m.v.qq.com", "icourl": "http://portal.example/browser/icons/tengxun.png"},
{"name": "\u7231\u5947\u827a", "ename": "iqiyi", "order": 3, "url": "m.iqiyi.com", "icourl": "http://portal.example/browser/icons/iqiyi.png"}
],
"chats":[
{"name": "\u6bcf\u65e5\u9886\u5956", "ename": "vip", "order": 0, "url": "http://game.browser.example/main/index.jsp", "icourl": "http://portal.example/browser/icons/vip.png"},
{"name": "\u77e5\u4e4e", "ename": "zhihu", "order": 2, "url": "http://m.zhihu.com", "icourl": "http://portal.example/browser/icons/zhihu.png"},
{"name": "QQ\u7a7a\u95f4", "ename": "qzone", "order": 1, "url": "m.qzone.com", "icourl": "http://portal.example/browser/icons/qzone.png"},
{"name": "\u5929\u6daf", "ename": "tianya", "order": 3, "url": "m.tianya.cn", "icourl": "http://portal.example/browser/icons/tianya.png"}
],
"shopings":[
{"name": "\u6bcf\u65e5\u9886\u5956", "ename": "vip", "order": 0, "url": "http://game.browser.example/main/index.jsp", "icourl": "http://portal.example/browser/icons/vip.png"},
{"name": "\u4eac\u4e1c", "ename": "jingdong", "order": 2, "url": "m.jd.com", "icourl": "http://portal.example/browser/icons/jingdong.png"},
{"name": "\u5929\u732b", "ename": "tianmao", "order": 1, "url": "m.tmall.com", "icourl": "http://portal.example/browser/icons/tianmao.png"},
{"name": "\u6dd8\u5b9d", "ename": "taobao", "order": 3, "url": "ai.m.taobao.com", "icourl": "http://portal.example/browser/icons/taobao.png"}
],
"novel":[
{"name": "\u6bcf\u65e5\u9886\u5956", "ename": "vip", "order": 0, "url": "http://game.browser.example/main/index.jsp", "icourl": "http://portal.example/browser/icons/vip.png"},
{"name": "17K\u5c0f\u8bf4\u7f51", "ename": "17k", "order": 2, "url": "http://m.17k.com", "icourl": "http://portal.example/browser/icons/17k.png"},
{"name": "\u8d77\u70b9\u4e2d\u6587\u7f51", "ename": "qidian", "order": 1, "url": "http://m.qidian.com", "icourl": "http://portal.example/browser/icons/qidian.png"},
{"name": "\u7eb5\u6a2a\u4e2d\u6587\u7f51", "ename": "zongheng", "order": 3, "url": "http://m.zongheng.com", "icourl": "http://portal.example/browser/icons/zongheng.png"}
]}
