/*
 * Shows the about layout and nothing more; the screen keeps no state and handles no input of its
 * own.
 */
package com.galtania.tiago.jennajuliengame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A short text about the app.
 */
public class AboutMenu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
