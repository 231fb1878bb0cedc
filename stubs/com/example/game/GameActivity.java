// Stand-in for the game that embeds the SDK: it starts the SDK on create and tells it on destroy.
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import cn.norrovia.core.NorroViaManager;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NorroViaManager.init(this);
    }

    @Override
    protected void onDestroy() {
        NorroViaManager.onDestroy();
        super.onDestroy();
    }
}
