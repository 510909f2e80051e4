/*
 * Shows the start screen and opens Detail with a "lang" extra of english, hindi or gurmukhi, one
 * method per choice; Detail picks its page from that value.
 */
package com.MiriLix.chaupaisahib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.c;
import android.view.View;

public class MainActivity extends c {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * The public signature with one View parameter is the form Android requires for click handlers
     * named in a layout.
     */
    public void openEnglish(View view){
        Intent intent = new Intent(MainActivity.this,Detail.class);
        intent.putExtra("lang","english");
        startActivity(intent);
    }

    public void openHindi(View view){
        Intent intent = new Intent(MainActivity.this,Detail.class);
        intent.putExtra("lang","hindi");
        startActivity(intent);
    }

    public void openGurmukhi(View view){
        Intent intent = new Intent(MainActivity.this,Detail.class);
        intent.putExtra("lang","gurmukhi");
        startActivity(intent);
    }

}
