{"version":"1","md5":"780bbe52a1b2913ab281464182ca8fcd","url":"http://portal.example/browser/download/720browser.apk"}
