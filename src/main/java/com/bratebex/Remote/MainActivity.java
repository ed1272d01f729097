package com.bratebex.Remote;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

/**
 * Launcher: holds frame_container and opens the device list in it.
 */
public class MainActivity extends Activity {
    public static Context context;
    public static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        fragmentManager = getFragmentManager();
        setContentView(R.layout.home);
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, new FragmentSearchDevice()).commit();
        }
    }
}
