/*
 * Holds one tab's tag, fragment class and arguments for ManageApps, together with a slot for the
 * fragment instance.
 */
package com.bririvio.hungrydroidfree;

import android.os.Bundle;
import android.support.v4.app.Fragment;

class TabInfo {
                    /* package */String            tag;
                    /* package */Class<?>          clazz;
                    /* package */Bundle            args;
                    /* package */Fragment          fragment;
					final ManageApps owner;

                    /**
                     * Only tag, class and arguments are set here. The fragment field stays null
                     * until something assigns it.
                     */
                    TabInfo(ManageApps manageApps,final String _tag, final Class<?> _class, final Bundle _args) {
                        super();
                    	owner=manageApps;
                        tag = _tag;
                        clazz = _class;
                        args = _args;
                    }

}
