[{"img":"http://www.videosite.example/browser/images/dianshiju.png","title":"青石巷","jishu":"更新至12集","href":"http://www.videosite.example/v/dianshiju/201.html"},
{"img":"http://www.videosite.example/browser/images/dianshiju.png","title":"海边的小城","jishu":"全30集","href":"http://www.videosite.example/v/dianshiju/202.html"}]
