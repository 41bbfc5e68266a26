/*
 * Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout, served by no registry): one tab of
 * CommonTabLayout, its title and its icons when selected and when not.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
