/*
 * Initializes the utility library and the OkGo HTTP client with the application context once, when
 * the process starts, before any screen uses them.
 */
package com.belneto.pixiaomao;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        OkGo.getInstance().init(this);
    }
}
