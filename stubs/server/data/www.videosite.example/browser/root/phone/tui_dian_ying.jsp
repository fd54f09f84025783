[{"img":"http://www.videosite.example/browser/images/dianying.png","title":"山海之间","href":"http://www.videosite.example/v/dianying/101.html"},
{"img":"http://www.videosite.example/browser/images/dianying.png","title":"长夜行","href":"http://www.videosite.example/v/dianying/102.html"},
{"img":"http://www.videosite.example/browser/images/dianying.png","title":"下架影片","href":""},
{"img":"http://www.videosite.example/browser/images/dianying.png","title":"归途","href":"http://www.videosite.example/v/dianying/103.html"}]
