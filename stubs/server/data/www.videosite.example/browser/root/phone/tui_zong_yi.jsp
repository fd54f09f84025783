[{"img":"http://www.videosite.example/browser/images/zongyi.png","title":"周末欢乐会","jishu":"第18期","href":"http://www.videosite.example/v/zongyi/301.html"},
{"img":"http://www.videosite.example/browser/images/zongyi.png","title":"一起去旅行","jishu":"第6期","href":"http://www.videosite.example/v/zongyi/302.html"}]
