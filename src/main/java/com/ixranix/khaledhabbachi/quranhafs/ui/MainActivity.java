/*
 * Activity whose onCreate calls the superclass and then sets activity_main as its content.
 */
package com.ixranix.khaledhabbachi.quranhafs.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixranix.khaledhabbachi.quranhafs.R;

public final class MainActivity extends AppCompatActivity { @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
}

}
