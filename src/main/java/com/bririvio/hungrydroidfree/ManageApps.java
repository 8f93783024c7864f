package com.bririvio.hungrydroidfree;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TabHost;

import java.util.HashMap;

/**
 * Two-tab screen. Each tab's fragment is created the first time the tab is selected and is kept in
 * its TabInfo, looked up in tabs by tag.
 */
public class ManageApps extends android.support.v4.app.FragmentActivity implements TabHost.OnTabChangeListener
{
	private TabHost tabHost;
	private HashMap tabs = new HashMap();
	private TabInfo currentTab = null;
	private void setupTabs(Bundle savedInstanceState)
	{
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();

		// The tags "Rack1Apps" and "Rack2Apps" key the tabs map, the saved "tab" state and the
		// check in onTabChanged; all of these must agree.
		TabInfo tabInfo = null;
		// setting up the first tab
		TabHost.TabSpec firstTabSpec = tabHost.newTabSpec("Rack1Apps").setIndicator("Manage Favorites");
		tabInfo = new TabInfo(this, "Rack1Apps", LauncherAppsFragment.class, savedInstanceState);
		addTab(this, tabHost, firstTabSpec, tabInfo);
		tabs.put(tabInfo.tag, tabInfo);

		// setting up the second tab
		TabHost.TabSpec secondTabSpec = tabHost.newTabSpec("Rack2Apps").setIndicator("Sort Apps");
		tabInfo = new TabInfo(this, "Rack2Apps", SortFragment.class,savedInstanceState);
		addTab(this, tabHost, secondTabSpec, tabInfo);
		tabs.put(tabInfo.tag, tabInfo);

		// Called directly because the listener is only set afterward; this sets up the first tab
		// once.
		onTabChanged("Rack1Apps");
		tabHost.setOnTabChangedListener(this);
	}// end of setuptabs()

	private static void addTab(ManageApps activity, TabHost tabhost, TabHost.TabSpec name, TabInfo tabinfo) 
	{
		name.setContent(new EmptyTabContentFactory(activity, activity));
		String tag = name.getTag();

		tabinfo.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		if (tabinfo.fragment != null && !tabinfo.fragment.isDetached()) 
		{
			android.support.v4.app.FragmentTransaction fragTransaction = activity.getSupportFragmentManager().beginTransaction();
			fragTransaction.detach(tabinfo.fragment);
			fragTransaction.commit();
			activity.getSupportFragmentManager().executePendingTransactions();
		}

		tabhost.addTab(name);
	}// end of addtab();

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// set the content view
		setContentView(R.layout.activity_manage_apps);

		// set up the tabs
		setupTabs(savedInstanceState);

		if (savedInstanceState != null) 
		{
			// Runs after setupTabs, so the saved tab switches away from the first tab through the
			// listener.
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab")); // set's
																				// from
																				// bundle
		}
	}// end of oncreate()

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		outState.putString("tab",tabHost.getCurrentTabTag()); // save the tab
																// selected
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onTabChanged(String tabId) 
	{
		// getting the tabinfo metadata
		TabInfo newTab = (TabInfo) tabs.get(tabId);

		// if current tab is not equal to new tab
		if (currentTab != newTab)
		{
			// begin the fragment transaction
			android.support.v4.app.FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();

			// if current tab is not null detach the previous tabs fragment
			if (currentTab != null && currentTab.fragment != null)
			{
				fragTransaction.detach(currentTab.fragment);
			}// end of currenttab!=null

			// if new tab is not null add the fragment to new tab
			if (newTab != null)
			{
				// if it's the first time for the new tab initialize the fragment and add it to
				// the tab
				if (newTab.fragment == null)
				{// fragment is not initialised. initialize it
					newTab.fragment = Fragment.instantiate(this,
							newTab.clazz.getName(), newTab.args);

					fragTransaction.add(R.id.realtabcontent, newTab.fragment, newTab.tag);
					fragTransaction.attach(newTab.fragment);
				}// end of newtab.fragmnet==null
				else
				{
					if (tabId.equals("Rack2Apps")) // this will be executed only
													// when the sort fragment
													// has been instanciated
													// before
					{
						// Racks are reloaded on every return to an existing sort tab; on first
						// creation this branch is skipped, and a restored fragment with no view yet
						// loads them when attaching builds its view.
						SortFragment sortFragment = (SortFragment) newTab.fragment;
						if (sortFragment.contentView != null)
							sortFragment.loadRacks();
					}// end of if condition

					// tab already initialised simply attach it
					fragTransaction.attach(newTab.fragment);
				}// end of else
			}// end of newTab!=null

			// finally current tab should be assigned with new tab
			currentTab = newTab;
			fragTransaction.commit(); // commit the transaction
			getSupportFragmentManager().executePendingTransactions(); // to forcibly execute the fragment operations
		}// end of newtab!=currenttab
	}// end of ontabchanged()
}
