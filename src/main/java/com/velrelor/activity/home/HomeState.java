/*
 * Holds the selected home tab index as one static value shared process-wide, starting at 0.
 */
package com.velrelor.activity.home;

public final class HomeState {

    private static int selectedTab = 0;

    public static final int getSelectedTab() {
        return selectedTab;
    }

    public static final void setSelectedTab(int selectedTab) {
        HomeState.selectedTab = selectedTab;
    }
}
