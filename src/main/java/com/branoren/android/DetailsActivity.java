/*
 * Displays one entry's introduction: the "id" extra is its list position, the shared manager loads
 * its text on first request, and web addresses in that text become tappable links.
 */
package com.branoren.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

public class DetailsActivity extends Activity {
	
	private TrainInfo trainInfo;
	
	private int id;
	
	private TextView txtIntro;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
		 
			super.onCreate(savedInstanceState);
			setContentView(R.layout.details);
		
			Intent intent = getIntent();
			// An absent extra falls back to 0, which is the first entry.
			id = intent.getIntExtra("id", 0);
			trainInfo = TranInfoManager.getInstance(this).getTrainInfoDetails(id);
			
			txtIntro = findViewById(R.id.txtIntro);
			txtIntro.setText(trainInfo.getIntroduce()); 
			Linkify.addLinks(txtIntro, Linkify.WEB_URLS);
		
    }
	
}
