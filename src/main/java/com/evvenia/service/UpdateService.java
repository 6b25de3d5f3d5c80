package com.evvenia.service;

import com.evvenia.update.AppUpdateService;

/**
 * The older screens' update download: started with the extra "url" only, it downloads the new
 * version into the default file (EvveNia.apk in the app's own files) and opens the installer, as
 * AppUpdateService does.
 */
public class UpdateService extends AppUpdateService {

    public UpdateService() {
        super("UpdateService");
    }
}
