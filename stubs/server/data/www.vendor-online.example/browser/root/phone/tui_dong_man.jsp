[{"img":"http://www.vendor-online.example/browser/images/dongman.png","title":"小熊过冬","jishu":"全26集","href":"http://www.vendor-online.example/v/dongman/401.html"},
{"img":"http://www.vendor-online.example/browser/images/dongman.png","title":"星际少年","jishu":"更新至8集","href":"http://www.vendor-online.example/v/dongman/402.html"}]
