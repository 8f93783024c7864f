/*
 * Supplies each tab with a blank View of zero minimum size, built from the stored context.
 */
package com.bririvio.hungrydroidfree;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

class EmptyTabContentFactory implements TabHost.TabContentFactory {
	
	private final Context context;

	                    public EmptyTabContentFactory(ManageApps apps,Context context) {
	                        super();
	                        this.apps = apps;
	                        this.context = context;
	                    }

	                    public View createTabContent(final String _tag) {
	                        final View v = new View(context);
	                        v.setMinimumWidth(0);
	                        v.setMinimumHeight(0);
	                        return v;
	                    }
	final ManageApps apps;
}
