package com.norneto.javaprogramming;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.norneto.javaprogramming.activities.HomeMainActivity;

import org.junit.Test;

/**
 * Starts the app in its host: Robolectric opens the launcher activity that the manifest names, and
 * this prints what the home screen shows. The README's start command runs it.
 */
public class StartApp extends Launcher {

    @Test
    public void start() {
        HomeMainActivity home = startHome();
        System.out.println(text(home, R.id.toolbar_title));
        ExpandableListView list = home.findViewById(R.id.expandableListView);
        ExpandableListAdapter categories = list.getExpandableListAdapter();
        for (int i = 0; i < categories.getGroupCount(); i++) {
            System.out.println(text(categories.getGroupView(i, false, null, list), R.id.listTitle));
        }
    }
}
