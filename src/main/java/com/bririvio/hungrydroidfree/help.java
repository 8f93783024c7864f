package com.bririvio.hungrydroidfree;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows the help text, rendered from HTML in a string resource.
 */
public class help extends Activity {
	/** Called when the activity is first created. 
	 *  */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout for this activity
        setContentView(R.layout.help);
        TextView textViewHelp=(TextView)findViewById(R.id.textView1);
        // Html.fromHtml turns the tags in the help string into styled text.
        textViewHelp.setText(Html.fromHtml(getString(R.string.help_text)));
    }

}
