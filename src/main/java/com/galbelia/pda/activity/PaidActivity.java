/*
 * Shows the activity_paid layout only, extending AppCompatActivity directly rather than
 * BaseActivity like the other screens.
 */
package com.galbelia.pda.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galbelia.pda.R;

public class PaidActivity extends AppCompatActivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid);
    }
}
