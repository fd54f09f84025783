{"items":[{"version":"2","url":"http://portal.example/browser/adblock/lazy.txt","md5":"ec4a76bd0ce2bf3b4de247593a159f42"}]}
