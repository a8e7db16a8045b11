/*
 * TabHost whose tabs each stand for a fragment class; setup has to run before addTab, which needs
 * the context and FragmentManager. Each tab change hides the previous fragment and either shows
 * the stored one or creates it once and adds it under the tab's tag. addTab looks up a fragment
 * already held by the manager under that tag, so a recreated screen reuses it rather than adding a
 * second one.
 */
package cn.zennevan.www.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-tab host whose tabs are fragments in a container. Unlike FragmentTabHost it keeps every
 * fragment it has created and only hides the others, so a tab keeps its state when revisited.
 */
public class TabFragmentHost extends TabHost implements TabHost.OnTabChangeListener {
    /**
     * Tabs in adding order, searched by tag on each change.
     */
    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * Tab whose fragment is shown; null before the first change and after clearAllTabs.
     */
    private TabInfo lastTab;

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final android.os.Bundle args;
        /**
         * Null until the tab is first shown, unless addTab found an existing fragment by tag.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, android.os.Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /** Tab content is empty: the fragments live in the separate container. */
    private static final class DummyTabFactory implements TabContentFactory {
        private final Context context;

        DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public TabFragmentHost(Context context) {
        super(context, null);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // The listener is set here so every tab change reaches onTabChanged.
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        setOnTabChangedListener(this);
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, android.os.Bundle args) {
        // Each tab gets an empty view as content; the fragment shows in containerId instead.
        tabSpec.setContent(new DummyTabFactory(context));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // Picks up a fragment the manager already holds under this tag.
        info.fragment = fragmentManager.findFragmentByTag(info.tag);
        tabs.add(info);
        // Must follow tabs.add: adding the first tab makes it current and fires onTabChanged,
        // which looks it up in the list.
        addTab(tabSpec);
    }

    @Override
    public void clearAllTabs() {
        super.clearAllTabs();
        tabs.clear();
        // Reset so the next selection hides nothing.
        lastTab = null;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Changes before setup are ignored.
        if (fragmentManager == null) {
            return;
        }
        TabInfo newTab = null;
        // No break, so with duplicate tags the last match wins.
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // Reselecting the shown tab does nothing.
        if (newTab == null || newTab == lastTab) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (lastTab != null && lastTab.fragment != null) {
            ft.hide(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            // Built by class name through the manager's FragmentFactory; the arguments are set
            // before it is added under the tab tag.
            newTab.fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        lastTab = newTab;
        // Lets the switch run even after the activity state is saved; such a switch may be lost if
        // that saved state is restored.
        ft.commitAllowingStateLoss();
    }
}
